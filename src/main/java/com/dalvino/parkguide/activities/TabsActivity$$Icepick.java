/*
 * Saves and restores TabsActivity's selectedMenuId in a Bundle under the key "selectedMenuId".
 * restore does nothing when the bundle is null; otherwise it sets the field and then calls the
 * superclass. save calls the superclass first and then writes the int.
 */
package com.dalvino.parkguide.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TabsActivity$$Icepick<T extends TabsActivity> extends Injector.Object<T> {
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
	private static final Injector.Helper H = new Injector.Helper("com.dalvino.parkguide.activities.TabsActivity$$Icepick.", BUNDLERS);
	@Override public void restore(final T target, Bundle state) {
		if (state == null) {
			return;
		}
		target.selectedMenuId = H.getInt(state, "selectedMenuId");
		super.restore(target, state);
	}

	@Override public void save(T target, Bundle state) {
		super.save(target, state);
		H.putInt(state, "selectedMenuId", target.selectedMenuId);
	}
}
