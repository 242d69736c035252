/*
 * Finds the RecyclerView with id filtersList in the given root view and stores it in
 * FiltersActivity.list; the lookup throws if that view is missing.
 */
package com.dalvino.parkguide.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FiltersActivity_ViewBinding implements Unbinder {

	public FiltersActivity_ViewBinding(FiltersActivity target, View source) {
		target.list = Utils.findRequiredViewAsType(source, R.id.filtersList, "field 'list'", RecyclerView.class);
	}
	
	public void unbind() {
	}

}
