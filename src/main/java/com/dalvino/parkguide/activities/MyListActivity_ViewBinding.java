/*
 * Binds every view MyListActivity uses, by id, from the given root. These are the content frame,
 * the tab bar, and a container, title and subtitle for each of the Places and Shows tabs. Each
 * lookup throws if its id is missing, and the typed lookups also require the matching view class.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListActivity_ViewBinding implements Unbinder {

	public MyListActivity_ViewBinding(MyListActivity target, View source) {
		// MyListActivity adds its tab fragments into contentHolder's id.
		target.contentHolder = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentHolder'", FrameLayout.class);
		// The tab bar and both tab containers are kept as plain Views, since MyListActivity only
		// sets their visibility, selection and click listeners.
		target.tabs = Utils.findRequiredView(source, R.id.myListTabs, "field 'tabs'");
		target.tabPlaces = Utils.findRequiredView(source, R.id.myListTabPlaces, "field 'tabPlaces'");
		target.tabPlacesTitle = Utils.findRequiredViewAsType(source, R.id.myListTabPlacesTitle, "field 'tabPlacesTitle'", TextView.class);
		target.tabPlacesSubtitle = Utils.findRequiredViewAsType(source, R.id.myListTabPlacesSubtitle, "field 'tabPlacesSubtitle'", TextView.class);
		target.tabShows = Utils.findRequiredView(source, R.id.myListTabShows, "field 'tabShows'");
		target.tabShowsTitle = Utils.findRequiredViewAsType(source, R.id.myListTabShowsTitle, "field 'tabShowsTitle'", TextView.class);
		target.tabShowsSubtitle = Utils.findRequiredViewAsType(source, R.id.myListTabShowsSubtitle, "field 'tabShowsSubtitle'", TextView.class);
	}
	
	/**
	 * unbind leaves every bound field in place.
	 */
	public void unbind() {
	}

}
