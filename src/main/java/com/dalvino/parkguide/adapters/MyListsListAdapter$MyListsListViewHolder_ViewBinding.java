/*
 * Fills the four view fields of a saved-list row holder: the plain icon, the checked icon, the
 * name and the subtitle, each by its resource id. findRequiredViewAsType throws with the quoted
 * field name when a view is missing or has the wrong type. unbind does nothing, so the fields keep
 * their views.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListsListAdapter$MyListsListViewHolder_ViewBinding implements Unbinder {
  public MyListsListAdapter$MyListsListViewHolder_ViewBinding(
      MyListsListAdapter.MyListsListViewHolder target, View source) {
    target.icon = Utils.findRequiredViewAsType(source, R.id.myListsListIcon, "field 'icon'", ImageView.class);
    target.iconChecked = Utils.findRequiredViewAsType(source, R.id.myListsListIconChecked, "field 'iconChecked'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.myListsListName, "field 'name'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.myListsListSubtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
