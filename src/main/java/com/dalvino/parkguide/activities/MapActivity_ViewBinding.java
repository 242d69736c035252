/*
 * Finds the view with id mapActivityRootView in the given root and stores it in
 * MapActivity.rootView, throwing if it is absent.
 */
package com.dalvino.parkguide.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MapActivity_ViewBinding implements Unbinder {

	public MapActivity_ViewBinding(MapActivity target, View source) {
		target.rootView = Utils.findRequiredView(source, R.id.mapActivityRootView, "field 'rootView'");
	}
	
	public void unbind() {
	}

}
