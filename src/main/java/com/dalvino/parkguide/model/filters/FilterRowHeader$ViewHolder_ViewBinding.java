/*
 * Binds and clears the two text views of FilterRowHeader.ViewHolder: the constructor finds
 * R.id.filterHeaderTitle and R.id.filterHeaderResetButton in the source view as TextViews and
 * stores them in title and resetButton, and unbind nulls both.
 */
package com.dalvino.parkguide.model.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FilterRowHeader$ViewHolder_ViewBinding implements Unbinder {
  private FilterRowHeader.ViewHolder target;

  public FilterRowHeader$ViewHolder_ViewBinding(FilterRowHeader.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.filterHeaderTitle, "field 'title'", TextView.class);
    target.resetButton = Utils.findRequiredViewAsType(source, R.id.filterHeaderResetButton, "field 'resetButton'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterRowHeader.ViewHolder target = this.target;
    // A repeat unbind throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.resetButton = null;
  }
}
