/*
 * Looks up the check image and the show card view in a row view and stores them on a
 * MyListRowShow.ViewHolder; both lookups are required. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.dalvino.parkguide.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListRowShow$ViewHolder_ViewBinding implements Unbinder {
  private MyListRowShow.ViewHolder target;

  public MyListRowShow$ViewHolder_ViewBinding(MyListRowShow.ViewHolder target, View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.myListCardCheck, "field 'check'", ImageView.class);
    target.showCardView = Utils.findRequiredView(source, R.id.showCardView, "field 'showCardView'");
  }

  @Override
  public void unbind() {
    MyListRowShow.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
    target.showCardView = null;
  }
}
