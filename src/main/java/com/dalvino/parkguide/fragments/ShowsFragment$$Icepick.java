/*
 * Writes the fragment's currentDay into a state Bundle and reads it back, so the selected day
 * survives the fragment being recreated.
 */
package com.dalvino.parkguide.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ShowsFragment$$Icepick<T extends com.dalvino.parkguide.fragments.ShowsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper helper = new Injector.Helper("com.dalvino.parkguide.fragments.ShowsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle the field keeps its initial value, which is the current time.
    if (state == null) {
      return;
    }

    // The key read here must match the key written in save.
    target.currentDay = (Calendar) helper.getSerializable(state, "currentDay");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // The Calendar is stored as a Serializable.
    helper.putSerializable(state, "currentDay", target.currentDay);
  }
}
