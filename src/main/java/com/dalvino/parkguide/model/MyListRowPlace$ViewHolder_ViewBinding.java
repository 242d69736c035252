/*
 * Looks up the check mark image in a row view and stores it on a MyListRowPlace.ViewHolder. The
 * lookup is required, so a layout without that view fails here. unbind clears the reference and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dalvino.parkguide.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListRowPlace$ViewHolder_ViewBinding implements Unbinder {
  private MyListRowPlace.ViewHolder target;

  public MyListRowPlace$ViewHolder_ViewBinding(MyListRowPlace.ViewHolder target, View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.myListCardCheck, "field 'check'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyListRowPlace.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
  }
}
