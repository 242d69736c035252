/*
 * Finds the separator title TextView in a row view and stores it on a
 * MyListRowTimeHeader.ViewHolder. The lookup is required, so a layout without that view fails at
 * construction. unbind clears the reference once and throws IllegalStateException on a repeated
 * call.
 */
package com.dalvino.parkguide.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListRowTimeHeader$ViewHolder_ViewBinding implements Unbinder {
  private MyListRowTimeHeader.ViewHolder target;

  public MyListRowTimeHeader$ViewHolder_ViewBinding(MyListRowTimeHeader.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.showsSeparatorTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyListRowTimeHeader.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
