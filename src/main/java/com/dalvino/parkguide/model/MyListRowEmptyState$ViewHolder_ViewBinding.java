/*
 * Fills the ViewHolder's title and text from views found by id in source, and fails with an error
 * naming the field if one is missing. unbind nulls both fields and throws if it is called again.
 */
package com.dalvino.parkguide.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListRowEmptyState$ViewHolder_ViewBinding implements Unbinder {
  private MyListRowEmptyState.ViewHolder target;

  public MyListRowEmptyState$ViewHolder_ViewBinding(MyListRowEmptyState.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.myListEmptyStateCellTitle, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.myListEmptyStateCellText, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MyListRowEmptyState.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
  }
}
