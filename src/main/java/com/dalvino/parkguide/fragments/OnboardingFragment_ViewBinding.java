/*
 * Fills the seven view fields of OnboardingFragment from the inflated root when ButterKnife.bind
 * runs in onCreateView. Each lookup throws if the id is missing, and unbind leaves the fields as
 * they are.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    target.background = Utils.findRequiredViewAsType(source, R.id.onboardingBackground, "field 'background'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.onboardingImage, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.onboardingTitle, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.onboardingText, "field 'text'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.onboardingPhoneImage, "field 'phone'", ImageView.class);
    // textHolder is looked up without a type check because the field is a plain View.
    target.textHolder = Utils.findRequiredView(source, R.id.onboardingTextHolder, "field 'textHolder'");
    target.getStarted = Utils.findRequiredViewAsType(source, R.id.onboardingGetStartedButton, "field 'getStarted'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
