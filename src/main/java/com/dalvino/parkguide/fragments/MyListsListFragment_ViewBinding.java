/*
 * Finds the RecyclerView of MyListsListFragment by id and throws if it is missing or not a
 * RecyclerView. unbind clears nothing, so the field stays set.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListsListFragment_ViewBinding implements Unbinder {
  public MyListsListFragment_ViewBinding(MyListsListFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.myListsList, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
