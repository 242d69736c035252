/*
 * Assigns the error view and retry button of SplashActivity by looking up their required ids in
 * the given view hierarchy.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    // The error view is kept as a plain View, so no cast is needed, while the button is checked as
    // a Button.
    target.error = Utils.findRequiredView(source, R.id.splashScreenError, "field 'error'");
    target.errorButton = Utils.findRequiredViewAsType(source, R.id.splashScreenErrorButton, "field 'errorButton'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
