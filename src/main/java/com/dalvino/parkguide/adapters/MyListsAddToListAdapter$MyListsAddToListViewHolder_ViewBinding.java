/*
 * Fills the four public view fields of an add-to-list row holder by resource id.
 * findRequiredViewAsType fails with an exception naming the quoted field when a view is missing or
 * has the wrong type. unbind does nothing, so the fields keep their views.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListsAddToListAdapter$MyListsAddToListViewHolder_ViewBinding implements Unbinder {
  public MyListsAddToListAdapter$MyListsAddToListViewHolder_ViewBinding(MyListsAddToListAdapter.MyListsAddToListViewHolder target,
      View source) {
    target.icon = Utils.findRequiredViewAsType(source, R.id.addToListRowIcon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.addToListRowName, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.addToListRowSubtitle, "field 'subtitle'", TextView.class);
    target.extra = Utils.findRequiredViewAsType(source, R.id.addToListRowExtra, "field 'extra'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
