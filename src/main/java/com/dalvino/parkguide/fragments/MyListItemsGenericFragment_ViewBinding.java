/*
 * ButterKnife-style binding that fills the six view fields of a MyListItemsGenericFragment from
 * its inflated layout.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

@SuppressWarnings("unchecked")
public class MyListItemsGenericFragment_ViewBinding implements Unbinder {
  public MyListItemsGenericFragment_ViewBinding(MyListItemsGenericFragment target, View source) {
    // Each lookup throws if its id is absent from the layout or, for the typed ones, if the view
    // is of another class; the quoted field name goes into the error message.
    target.list = Utils.findRequiredViewAsType(source, R.id.myListItemList, "field 'list'", RecyclerView.class);
    target.emptyStateView = Utils.findRequiredView(source, R.id.myListItemListViewEmptyState, "field 'emptyStateView'");
    target.emptyStateTitle = Utils.findRequiredViewAsType(source, R.id.myListItemListViewEmptyStateTitle, "field 'emptyStateTitle'", TextView.class);
    target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.myListItemListViewEmptyStateText, "field 'emptyStateText'", TextView.class);
    target.emptyStateImage = Utils.findRequiredViewAsType(source, R.id.myListItemListViewEmptyStateImage, "field 'emptyStateImage'", ImageView.class);
    target.emptyStateNote = Utils.findRequiredViewAsType(source, R.id.myListItemListViewEmptyStateNote, "field 'emptyStateNote'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
