/*
 * Wires the title, text, error label, input and input layout of `ProfileEmailActivity` by resource
 * id. Each is a required, type-checked ButterKnife lookup that throws if the view is missing or of
 * another type.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.dalvino.parkguide.R;

public class ProfileEmailActivity_ViewBinding implements Unbinder {
  public ProfileEmailActivity_ViewBinding(ProfileEmailActivity target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.personalizeTitle, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.personalizeText, "field 'text'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.personalizeError, "field 'error'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.personalizeInput, "field 'input'", EditText.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.personalizeInputLayout, "field 'inputLayout'", TextInputLayout.class);
  }

  /**
   * Does nothing, so the bound views stay referenced by the activity after unbinding.
   */
  @Override
  public void unbind() {
  }
}
