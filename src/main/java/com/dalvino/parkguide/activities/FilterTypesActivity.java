/*
 * Shows one filter section's type options in a divided vertical list and hands the section back to
 * the caller. The section arrives Parceler-wrapped under "filterSection" and feeds the adapter
 * built in setupViews. On save, the same object is wrapped under "newSection" with RESULT_OK,
 * while the close button returns RESULT_CANCELED. FiltersActivity starts this screen with request
 * code 201 and reads "newSection" in its onActivityResult.
 */
package com.dalvino.parkguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.FilterTypesAdapter;
import com.dalvino.parkguide.model.filters.FilterSectionActivityListType;
import com.dalvino.parkguide.R;

import org.parceler.Parcels;

public class FilterTypesActivity extends BaseActivity {

	@BindView(R.id.filtersList)
	public RecyclerView list;

	public FilterSectionActivityListType section;
	public FilterTypesAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Skips all setup when the activity is already finishing, so no layout or binding work
		// runs.
		if (isFinishing()) {
			return;
		}
	
		setContentView(R.layout.activity_filters);
		ButterKnife.bind(this);

		final Bundle extras = getIntent().getExtras();
		// Without this extra, section stays null, and setupViews reads it for both the adapter and
		// the title.
		if (extras != null && extras.containsKey("filterSection")) {
			section = Parcels.unwrap(extras.getParcelable("filterSection"));
		}

		setupViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.filters, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The home button is drawn as a close icon, so it discards changes instead of saving them.
		if (id == android.R.id.home) {
			setResult(RESULT_CANCELED);
		} else if (id == R.id.filtersSave) {
			Intent intent = new Intent();
			intent.putExtra("newSection", Parcels.wrap(section));
			setResult(RESULT_OK, intent);
		} else {
			// Any other item is reported as handled but leaves the screen open.
			return true;
		}

		finish();
		return true;
	}

	@Override
	public String getScreenName() {
		return "FiltersTypes";
	}

	public final void setupViews() {
		adapter = new FilterTypesAdapter(this, section);

		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(adapter);

		DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		dividerDecoration.setDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.default_divider));
		list.addItemDecoration(dividerDecoration);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.icons_nav_close);
		// The title comes from the section itself, so it differs for each filter section.
		setTitle(section.getTypesTitle(this));
	}

}
