/*
 * Runs a two-step onboarding form. The first step shows the profile block with email, name, phone
 * and zip fields, and the second shows the season pass block. The `emailStep` flag decides which
 * field gates the Continue button and what Continue and Not now do. Leaving the second step by
 * either button copies every valid, non-empty field into `Prefs` and sends it as a string
 * attribute through `MceSdk`. It then opens `TabsActivity` and finishes.
 */
package com.dalvino.parkguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.acoustic.mobile.push.sdk.api.MceSdk;
import co.acoustic.mobile.push.sdk.api.attribute.Attribute;
import co.acoustic.mobile.push.sdk.api.attribute.StringAttribute;

import com.dalvino.parkguide.interfaces.ProfileInput;
import com.dalvino.parkguide.interfaces.ProfileInputChangedListener;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Prefs;
import com.dalvino.parkguide.utils.AnimationChangeVisibilityWhenFinished;
import com.dalvino.parkguide.views.ProfileEditTextField;
import com.dalvino.parkguide.views.ProfileInputHelper;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.extensions.StringKtKt;

import java.util.ArrayList;
import java.util.List;

public class PersonalizeActivity extends BaseActivity implements ProfileInputChangedListener {

	/**
	 * True while the profile block is showing. Only `showSeasonPassStep` changes it, and it never
	 * sets it back to true, so the flow only moves forward.
	 */
	public boolean emailStep = true;

	@BindView(R.id.personalizeContinue)
	public Button buttonContinue;
	@BindView(R.id.personalizeNotNow)
	public Button buttonNotNow;
	@BindView(R.id.personalizeEmailField)
	public ProfileEditTextField emailField;
	@BindView(R.id.personalizeFirstNameField)
	public ProfileEditTextField firstNameField;
	@BindView(R.id.personalizeLastNameField)
	public ProfileEditTextField lastNameField;
	@BindView(R.id.personalizePhoneField)
	public ProfileEditTextField phoneField;
	@BindView(R.id.personalizeZipCodeField)
	public ProfileEditTextField zipCodeField;
	@BindView(R.id.personalizeSeasonPassField)
	public ProfileEditTextField seasonPassField;
	@BindView(R.id.personalizeProfileLogo)
	public ImageView profileLogo;
	@BindView(R.id.personalizeProfileTitle)
	public TextView profileTitle;
	@BindView(R.id.personalizeProfileText)
	public TextView profileText;
	@BindView(R.id.personalizeProfileBlock)
	public View profileBlock;
	@BindView(R.id.personalizeSeasonPassBlock)
	public View seasonPassBlock;
	@BindView(R.id.personalizeSeasonPassCard)
	public ImageView seasonPassCard;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the activity is already finishing after `super.onCreate`, the layout is never
		// inflated and nothing is bound.
		if (isFinishing()) {
			return;
		}

		setContentView(R.layout.activity_personalize);

		// Binding has to follow `setContentView`. The `@BindView` fields stay null until this
		// call.
		ButterKnife.bind(this);

		// The season pass block starts hidden, and `showSeasonPassStep` reveals it.
		seasonPassBlock.setVisibility(View.GONE);
		emailField.setType(ProfileInputHelper.ProfileInputType.EMAIL);
		firstNameField.setType(ProfileInputHelper.ProfileInputType.NAME);
		lastNameField.setType(ProfileInputHelper.ProfileInputType.NAME);
		phoneField.setType(ProfileInputHelper.ProfileInputType.PHONE);
		zipCodeField.setType(ProfileInputHelper.ProfileInputType.ZIP);
		seasonPassField.setType(ProfileInputHelper.ProfileInputType.SEASONPASS);

		firstNameField.setHint(R.string.personalize_firstname_placeholder);
		lastNameField.setHint(R.string.personalize_lastname_placeholder);

		// Only these two fields get this listener, so edits to the name, phone or zip fields never
		// re-evaluate the Continue button.
		ProfileEditTextField[] editTexts = new ProfileEditTextField[]{
				emailField,
				seasonPassField,
		};
		for (ProfileEditTextField editText : editTexts) {
			editText.setListener(this);
		}

		buttonContinue.setOnClickListener(view -> onContinueClicked(view));
		buttonNotNow.setOnClickListener(view -> onNotNowClicked(view));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Marks onboarding as shown each time the screen resumes, not just the first time.
		Prefs.setShowedOnboarding();
	}

	@Override
	public void onProfileInputChanged(ProfileInput pi, boolean valid) {
		// Both arguments are ignored. Continue is recomputed from whichever field the current step
		// depends on, and it is enabled only when that field is non-empty and valid.
		if (emailStep) {
			buttonContinue.setEnabled(!emailField.isEmpty() && emailField.isValid());
		} else {
			buttonContinue.setEnabled(!seasonPassField.isEmpty() && seasonPassField.isValid());
		}
	}

	@Override
	public String getScreenName() {
		return "Personalize";
	}

	public final void onContinueClicked(View view) {
		// On the first step, Continue only advances and saves nothing. Values are saved when the
		// second step ends.
		if (emailStep) {
			showSeasonPassStep();
			Analytics.Builder builder = Analytics.Builder.forEvent("personalize_pressed_continue");
			builder.withString("screen", "email");
			builder.send();
		} else {
			final String value = seasonPassField.getValue();
			// Empty is accepted here. Any other value must pass isValidSeasonPass, otherwise the
			// press does nothing.
			if (value.length() == 0 || StringKtKt.isValidSeasonPass(value)) {
				Analytics.Builder builder = Analytics.Builder.forEvent("personalize_pressed_continue");
				builder.withString("screen", "season_pass");
				builder.send();
				saveProfileAttributes();
				goToTabs();
			}
		}
	}

	public final void onNotNowClicked(View view) {
		if (emailStep) {
			Analytics.Builder builder = Analytics.Builder.forEvent("personalize_pressed_not_now");
			builder.withString("screen", "email");
			builder.send();
			showSeasonPassStep();
			// Skipping the first step clears all six fields, including season pass, so that
			// anything typed on the first step is not saved later.
			for (ProfileEditTextField fld : getProfileFields()) {
				fld.setValue("");
			}
		} else {
			Analytics.Builder builder = Analytics.Builder.forEvent("personalize_pressed_not_now");
			builder.withString("screen", "season_pass");
			builder.send();
			// Only the season pass field is cleared here, so valid profile fields from the first
			// step are still saved.
			seasonPassField.setValue("");
			saveProfileAttributes();
			goToTabs();
		}
	}

	public final void showSeasonPassStep() {
		emailStep = false;
		// The profile block turns transparent at once. The `animate()` call below matters for its
		// end listener, which sets the block to GONE.
		profileBlock.setAlpha(0);
		// The season pass block starts 100 px above its place and slides down to 0 with a
		// decelerating curve while fading to alpha 1.
		seasonPassBlock.setTranslationY(-100);
		seasonPassBlock.setVisibility(View.VISIBLE);

		profileBlock.animate()
			.alpha(0)
			.setListener(new AnimationChangeVisibilityWhenFinished(profileBlock, View.GONE));

		seasonPassBlock.animate()
			.setInterpolator(new DecelerateInterpolator())
			.alpha(1)
			.translationY(0);
	}

	/**
	 * The order of this array is matched index by index by `dataKeys` and `dataFields` in
	 * `saveProfileAttributes`.
	 */
	public final ProfileEditTextField[] getProfileFields() {
		return new ProfileEditTextField[]{ emailField, firstNameField, lastNameField, phoneField, zipCodeField, seasonPassField };
	}

	public final void saveProfileAttributes() {
		ProfileEditTextField[] fields = getProfileFields();
		String[] dataKeys = new String[] { "emailAddress", "firstName", "lastName", "phone", "zipCode", "seasonPassId" };
		String[] dataFields = new String[] {
			getString(R.string.config_ibm_email_address_field),
			getString(R.string.config_ibm_first_name_field),
			getString(R.string.config_ibm_last_name_field),
			getString(R.string.config_ibm_phone_field),
			getString(R.string.config_ibm_zip_code_field),
			getString(R.string.config_ibm_season_pass_id_field)
		};

		// The app key from the registration client is always the first attribute. Each field that
		// is valid and non-empty follows, stored in `Prefs` under `dataKeys[i]` and sent under
		// `dataFields[i]`. Skipped fields leave any earlier `Prefs` value untouched.
		List<Attribute> attributes = new ArrayList<>();
		attributes.add(new StringAttribute(getString(R.string.config_ibm_app_key_field), MceSdk.getRegistrationClient().getAppKey(this)));
		for (int i = 0; i < fields.length; ++i) {
			if (fields[i].isValid() && !fields[i].isEmpty()) {
				String value = fields[i].getValue();
				Prefs.putString2(dataKeys[i], value);
				attributes.add(new StringAttribute(dataFields[i], value));
			}
		}
		MceSdk.getAttributesClient(false).updateUserAttributes(this, attributes, null);
	}

	public final void goToTabs() {
		Intent intent = new Intent(this, TabsActivity.class);
		// `CLEAR_TOP` together with `NEW_TASK`, plus the `finish()` call that follows, keeps Back
		// from returning to this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}
}
