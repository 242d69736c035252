/*
 * Shows the park map fragment on its own screen, fed from the launching intent's extras. A null
 * extras bundle finishes the activity; otherwise a new ParkMapFragment replaces the content of
 * standaloneMapFragmentHolder.
 */
package com.dalvino.parkguide.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.fragments.ParkMapFragment;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.R;

public class MapActivity extends BaseActivity {

	@BindView(R.id.mapActivityRootView)
	public View rootView;

	public ParkMapFragment mapFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isFinishing()) {
			return;
		}

		setContentView(R.layout.activity_map_standalone);
		ButterKnife.bind(this);

		Bundle extras = getIntent().getExtras();

		if (extras == null) {
			finish();
			return;
		}

		// The cast yields null when no "activityForDirections" extra was given.
		HFEActivity activity = (HFEActivity) extras.getSerializable("activityForDirections");
		boolean viewOnMap = false;

		if (extras.containsKey("viewOnMap")) {
			viewOnMap = extras.getBoolean("viewOnMap");
		}

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		mapFragment = ParkMapFragment.newInstance();
		Bundle args = new Bundle();
		args.putSerializable("activityForDirections", activity);
		args.putBoolean("viewOnMap", viewOnMap);

		// The fragment gets the intent's whole extras bundle as its arguments, with whatever keys
		// the caller put there.
		mapFragment.setArguments(extras);

		transaction.replace(R.id.standaloneMapFragmentHolder, mapFragment);
		transaction.commit();
	}

	@Override
	public String getScreenName() {
		return null;
	}

	public View getRootView() {
		return rootView;
	}

}
