/*
 * Wires the six profile input layouts of `ProfileActivity` to their views by resource id. Each is
 * a required, type-checked ButterKnife lookup, so a missing view or a wrong type throws when the
 * screen is bound.
 */
package com.dalvino.parkguide.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.views.ProfileEditTextFieldInputLayout;
import com.dalvino.parkguide.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    target.email = Utils.findRequiredViewAsType(source, R.id.profileEmail, "field 'email'", ProfileEditTextFieldInputLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.profileFirstName, "field 'firstName'", ProfileEditTextFieldInputLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.profileLastName, "field 'lastName'", ProfileEditTextFieldInputLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.profilePhone, "field 'phone'", ProfileEditTextFieldInputLayout.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.profileZip, "field 'zip'", ProfileEditTextFieldInputLayout.class);
    target.seasonPass = Utils.findRequiredViewAsType(source, R.id.profileSeasonPass, "field 'seasonPass'", ProfileEditTextFieldInputLayout.class);
  }

  /**
   * Does nothing, so the activity's layout fields stay set after unbinding.
   */
  @Override
  public void unbind() {
  }
}
