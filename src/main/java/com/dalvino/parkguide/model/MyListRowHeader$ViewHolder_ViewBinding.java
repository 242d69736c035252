/*
 * Fills the header ViewHolder's title and button from views found by id in source, and fails with
 * an error naming the field if one is missing. unbind nulls both fields and throws if it is called
 * again.
 */
package com.dalvino.parkguide.model;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListRowHeader$ViewHolder_ViewBinding implements Unbinder {
  private MyListRowHeader.ViewHolder target;

  public MyListRowHeader$ViewHolder_ViewBinding(MyListRowHeader.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.myListSortHeaderTitle, "field 'title'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.myListSortHeaderButton, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    MyListRowHeader.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.button = null;
  }
}
