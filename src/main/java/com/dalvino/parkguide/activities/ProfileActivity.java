/*
 * Edits the six stored profile values. Each input layout is prefilled from `Prefs` using
 * `ProfileUtils.PROFILE_KEYS` at the same index. Every edit calls `invalidateOptionsMenu`, which
 * rebuilds the menu and shows Save only while `canSave` holds. `saveProfile` writes valid values
 * to `Prefs` and sends them as attributes, and it deletes remote attributes for cleared fields.
 * Back asks for confirmation when any field differs from `Prefs`.
 */
package com.dalvino.parkguide.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.acoustic.mobile.push.sdk.api.MceSdk;
import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.attribute.StringAttribute;

import com.dalvino.parkguide.interfaces.ProfileInput;
import com.dalvino.parkguide.interfaces.ProfileInputChangedListener;
import com.dalvino.parkguide.service.Prefs;
import com.dalvino.parkguide.utils.ProfileUtils;
import com.dalvino.parkguide.views.ProfileEditTextFieldInputLayout;
import com.dalvino.parkguide.views.ProfileInputHelper;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.utils.Alerts;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity implements ProfileInputChangedListener {

	/**
	 * Assigned in `onCreateOptionsMenu`, and null until the menu is first created.
	 */
	public MenuItem saveMenuItem;

	@BindView(R.id.profileEmail)
	public ProfileEditTextFieldInputLayout email;
	@BindView(R.id.profileFirstName)
	public ProfileEditTextFieldInputLayout firstName;
	@BindView(R.id.profileLastName)
	public ProfileEditTextFieldInputLayout lastName;
	@BindView(R.id.profilePhone)
	public ProfileEditTextFieldInputLayout phone;
	@BindView(R.id.profileZip)
	public ProfileEditTextFieldInputLayout zip;
	@BindView(R.id.profileSeasonPass)
	public ProfileEditTextFieldInputLayout seasonPass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isFinishing()) {
			return;
		}

		setContentView(R.layout.activity_profile);
		ButterKnife.bind(this);

		setTitle(R.string.profile_title);

		setupFields();
	}

	/**
	 * This order must match the indexes of `ProfileUtils.PROFILE_KEYS` and `PROFILE_FIELD_RES`,
	 * which `setupFields`, `hasChanges` and `saveProfile` all rely on.
	 */
	public final ProfileEditTextFieldInputLayout[] getLayouts() {
		return new ProfileEditTextFieldInputLayout[] {
			email, firstName, lastName, phone, zip, seasonPass
		};
	}

	public final void setupFields() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ProfileEditTextFieldInputLayout[] inputs = getLayouts();
		for (int i = 0; i < inputs.length; ++i) {
			ProfileEditTextFieldInputLayout input = inputs[i];
			// Each layout's views are initialised before its stored value and listener are set.
			input.initViews(input.getContext());
			input.setValue(Prefs.getString(ProfileUtils.PROFILE_KEYS[i]));
			input.setListener(this);
		}

		email.setType(ProfileInputHelper.ProfileInputType.EMAIL);
		firstName.setType(ProfileInputHelper.ProfileInputType.NAME);
		lastName.setType(ProfileInputHelper.ProfileInputType.NAME);
		phone.setType(ProfileInputHelper.ProfileInputType.PHONE);
		zip.setType(ProfileInputHelper.ProfileInputType.ZIP);
		seasonPass.setType(ProfileInputHelper.ProfileInputType.SEASONPASS);

		firstName.setHint(R.string.personalize_firstname_placeholder);
		lastName.setHint(R.string.personalize_lastname_placeholder);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.profile, menu);
		saveMenuItem = menu.findItem(R.id.profileMenuSave);
		// Save appears only when no field is both non-empty and invalid, and at least one field
		// differs from `Prefs`.
		saveMenuItem.setVisible(canSave());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				onBackPressed();
				return true;
			}
			case R.id.profileMenuSave: {
				saveProfile();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		if (hasChanges()) {
			// The Kotlin callback runs on the "yes" button and finishes without saving. It returns
			// `Unit.INSTANCE` because a Kotlin function type expects a value.
			Alerts.INSTANCE.showPromptResources(
				this,
				R.string.profile_unsaved_changes_title,
				R.string.profile_unsaved_changes_text,
				R.string.generic_yes,
				R.string.generic_no,
				() -> {
					onDiscardConfirmed(null, 0);
					return Unit.INSTANCE;
				}, null);
		} else {
			finish();
		}
	}

	private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
		finish();
	}

	@Override
	public String getScreenName() {
		return "Profile";
	}

	@Override
	public void onProfileInputChanged(ProfileInput pi, boolean valid) {
		invalidateOptionsMenu();
	}

	public final boolean hasChanges() {
		ProfileEditTextFieldInputLayout[] input = getLayouts();
		for (int i = 0; i < input.length; ++i) {
			String valueP = Prefs.getString(ProfileUtils.PROFILE_KEYS[i]);
			// This is a plain string comparison. For example, a stored "" and an empty field count
			// as no change, while a stored "12345" and a field with "1234" count as a change.
			if (!input[i].getValue().equals(valueP)) {
				return true;
			}
		}
		return false;
	}

	public final boolean canSave() {
		return allFieldsValid() && hasChanges();
	}

	public final boolean allFieldsValid() {
		ProfileEditTextFieldInputLayout[] input = getLayouts();
		for (int i = 0; i < input.length; ++i) {
			// An empty field counts as acceptable. Only a field that is both non-empty and invalid
			// blocks saving.
			if (!input[i].isEmpty() && !input[i].isValid()) {
				return false;
			}
		}
		return true;
	}

	public void saveProfile() {
		final List<Attribute> attribs = new ArrayList<>();
		final List<String> deleteAttribs = new ArrayList<>();
		attribs.add(new StringAttribute(
			getString(R.string.config_ibm_app_key_field),
			MceSdk.getRegistrationClient().getAppKey(this)));
		ProfileEditTextFieldInputLayout[] inputLayouts = getLayouts();
		for (int i = 0; i < inputLayouts.length; ++i) {
			final String value = inputLayouts[i].getValue();
			// When a field is invalid or empty, the stored value and the remote attribute are
			// wiped only if the field is empty or nothing was stored before. For example, with
			// "12345" stored, typing "12" keeps "12345", but clearing the field deletes it.
			if (!inputLayouts[i].isValid() || inputLayouts[i].isEmpty()) {
				// check if previously saved
				final String prevvalue = Prefs.getString(ProfileUtils.PROFILE_KEYS[i]);
				if (value.isEmpty() || prevvalue.isEmpty()) {
					// cleared or never saved, wipe out stored value
					Prefs.putString2(ProfileUtils.PROFILE_KEYS[i], "");
					deleteAttribs.add(getString(ProfileUtils.PROFILE_FIELD_RES[i]));
				}
			} else {
				Prefs.putString2(ProfileUtils.PROFILE_KEYS[i], value);
				attribs.add(new StringAttribute(getString(ProfileUtils.PROFILE_FIELD_RES[i]), value));
			}
		}
		// The update is always sent, since it carries at least the app key. The delete call runs
		// only when some field was wiped.
		MceSdk.getAttributesClient(false).updateUserAttributes(this, attribs, null);
		if (deleteAttribs.size() > 0) {
			MceSdk.getAttributesClient(false).deleteUserAttributes(this, deleteAttribs, null);
		}
        InputMethodManager inputMethodManager =  (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard, then rebuilds the menu. With `Prefs` now matching the fields, or an
        // invalid field still present, `canSave` is false and Save disappears.
        inputMethodManager.hideSoftInputFromWindow(email.getWindowToken(),0);
		invalidateOptionsMenu();
	}
}
