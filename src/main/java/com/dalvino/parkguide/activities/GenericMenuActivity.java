/*
 * Hosts one of several menu fragments full-screen, chosen by the integer extra "whichMenu". A
 * value of 1 shows the contact-us information menu, 2 shows account info, 3 shows account
 * preferences, and any other value shows the default information screen. The chosen fragment
 * replaces whatever is in standaloneFragment, and the home button simply finishes.
 */
package com.dalvino.parkguide.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dalvino.parkguide.fragments.InformationFragment;
import com.dalvino.parkguide.fragments.account.AccountInfoFragment;
import com.dalvino.parkguide.fragments.account.AccountPreferencesFragment;
import com.dalvino.parkguide.model.InfoMenuGroup;
import com.dalvino.parkguide.R;

public class GenericMenuActivity extends BaseActivity {

	public Fragment currentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isFinishing()) {
			return;
		}

		setContentView(R.layout.activity_generic_menu);
		ButterKnife.bind(this);

		Bundle extras = getIntent().getExtras();

		// A launch without extras closes at once, before any fragment transaction is started.
		if (extras == null) {
			finish();
			return;
		}

		// A missing key reads as 0 and so falls through to the default case.
		int whichMenu = extras.getInt("whichMenu", 0);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		switch(whichMenu) {
			case 1:
				currentFragment = InformationFragment.createWithMenu(InfoMenuGroup.getContactUs());
				setTitle(R.string.info_park_contact_us);
				break;
			case 2:
				currentFragment = AccountInfoFragment.Companion.createInstance();
				setTitle(R.string.info_title);
				break;
			case 3:
				currentFragment = AccountPreferencesFragment.Companion.createInstance();
				setTitle(R.string.account_group_preferences);
				break;
			default:
				// This case sets no title, so the activity keeps its default one.
				currentFragment = InformationFragment.newInstance();
				break;
		}

		transaction.replace(R.id.standaloneFragment, currentFragment);
		transaction.commit();

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getScreenName() {
		return null;
	}

}
