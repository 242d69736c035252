/*
 * Wires each `@BindView` field of `PersonalizeActivity` to its view in the source hierarchy by
 * resource id. Each lookup is a required ButterKnife lookup, so a missing view, or one of the
 * wrong type, throws when the screen is bound. The quoted field string names that field in the
 * error.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.views.ProfileEditTextField;
import com.dalvino.parkguide.R;

public class PersonalizeActivity_ViewBinding implements Unbinder {
  public PersonalizeActivity_ViewBinding(PersonalizeActivity target, View source) {
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.personalizeContinue, "field 'buttonContinue'", Button.class);
    target.buttonNotNow = Utils.findRequiredViewAsType(source, R.id.personalizeNotNow, "field 'buttonNotNow'", Button.class);
		// The profile and season pass blocks are typed as plain `View`, so they use
		// `findRequiredView` without a type check.
		target.profileBlock = Utils.findRequiredView(source, R.id.personalizeProfileBlock, "field 'profileBlock'");
    target.profileLogo = Utils.findRequiredViewAsType(source, R.id.personalizeProfileLogo, "field 'profileLogo'", ImageView.class);
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.personalizeProfileTitle, "field 'profileTitle'", TextView.class);
    target.profileText = Utils.findRequiredViewAsType(source, R.id.personalizeProfileText, "field 'profileText'", TextView.class);
		target.emailField = Utils.findRequiredViewAsType(source, R.id.personalizeEmailField, "field 'emailField'", ProfileEditTextField.class);
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.personalizeFirstNameField, "field 'firstNameField'", ProfileEditTextField.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.personalizeLastNameField, "field 'lastNameField'", ProfileEditTextField.class);
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.personalizePhoneField, "field 'phoneField'", ProfileEditTextField.class);
    target.zipCodeField = Utils.findRequiredViewAsType(source, R.id.personalizeZipCodeField, "field 'zipCodeField'", ProfileEditTextField.class);
    target.seasonPassBlock = Utils.findRequiredView(source, R.id.personalizeSeasonPassBlock, "field 'seasonPassBlock'");
    target.seasonPassCard = Utils.findRequiredViewAsType(source, R.id.personalizeSeasonPassCard, "field 'seasonPassCard'", ImageView.class);
    target.seasonPassField = Utils.findRequiredViewAsType(source, R.id.personalizeSeasonPassField, "field 'seasonPassField'", ProfileEditTextField.class);
  }

  /**
   * Does nothing, so the activity's view fields keep their references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
