/*
 * Fills the footer holder's button field from the create-new-list button id.
 * findRequiredViewAsType throws, naming the field, if that view is missing or not a Button. unbind
 * does nothing.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListsListAdapter$MyListsListFooterButtonViewHolder_ViewBinding implements Unbinder {
  public MyListsListAdapter$MyListsListFooterButtonViewHolder_ViewBinding(
      MyListsListAdapter.MyListsListFooterButtonViewHolder target, View source) {
    target.button = Utils.findRequiredViewAsType(source, R.id.myListsCreateNewListButton, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
