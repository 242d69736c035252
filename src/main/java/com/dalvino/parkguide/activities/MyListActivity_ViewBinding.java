package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.acoustic.mobile.push.sdk.R;

/**
 * Binds the tab header views and content holder of MyListActivity.
 */
public class MyListActivity_ViewBinding implements Unbinder {

	public MyListActivity_ViewBinding(MyListActivity target, View source) {
		// contentHolder uses the content id from the R class imported above. MyListActivity adds
		// its tab fragments into that same id. The remaining fields use ids qualified with the
		// app's own R.
		target.contentHolder = Utils.c(source, R.id.content, "field 'contentHolder'", FrameLayout.class);
		target.tabs = Utils.b(source, com.dalvino.parkguide.R.id.myListTabs, "field 'tabs'");
		target.tabPlaces = Utils.b(source, com.dalvino.parkguide.R.id.myListTabPlaces, "field 'tabPlaces'");
		target.tabPlacesTitle = Utils.c(source, com.dalvino.parkguide.R.id.myListTabPlacesTitle, "field 'tabPlacesTitle'", TextView.class);
		target.tabPlacesSubtitle = Utils.c(source, com.dalvino.parkguide.R.id.myListTabPlacesSubtitle, "field 'tabPlacesSubtitle'", TextView.class);
		target.tabShows = Utils.b(source, com.dalvino.parkguide.R.id.myListTabShows, "field 'tabShows'");
		target.tabShowsTitle = Utils.c(source, com.dalvino.parkguide.R.id.myListTabShowsTitle, "field 'tabShowsTitle'", TextView.class);
		target.tabShowsSubtitle = Utils.c(source, com.dalvino.parkguide.R.id.myListTabShowsSubtitle, "field 'tabShowsSubtitle'", TextView.class);
	}
	
	public void unbind() {
	}

}
