/*
 * Binds and clears the label of FilterRowButton.ViewHolder: the constructor finds
 * R.id.filterButton in the source view as a TextView and stores it in title, and unbind nulls it.
 */
package com.dalvino.parkguide.model.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FilterRowButton$ViewHolder_ViewBinding implements Unbinder {
  private FilterRowButton.ViewHolder target;

  public FilterRowButton$ViewHolder_ViewBinding(FilterRowButton.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.filterButton, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterRowButton.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
