/*
 * Saves MyListActivity.selectedTab into a Bundle under the key "selectedTab" and reads it back,
 * going through HELPER, which is built with this class's name prefix. The superclass injector runs
 * after the field on restore and before it on save.
 */
package com.dalvino.parkguide.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MyListActivity$$Icepick<T extends MyListActivity> extends Injector.Object<T> {
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
	private static final Injector.Helper HELPER = new Injector.Helper("com.dalvino.parkguide.activities.MyListActivity$$Icepick.", BUNDLERS);

	@Override
	public void restore(T target, Bundle state) {
		// A null bundle means there is no saved state, so the field keeps its current value.
		if (state == null) {
			return;
		}
		target.selectedTab = HELPER.getInt(state, "selectedTab");
		super.restore(target, state);
	}

	@Override
	public void save(T target, Bundle state) {
		super.save(target, state);
		HELPER.putInt(state, "selectedTab", target.selectedTab);
	}
}
