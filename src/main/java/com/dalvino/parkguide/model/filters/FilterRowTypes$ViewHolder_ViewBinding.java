/*
 * Wires the types summary holder's title and subtitle fields to their views by id and type. It
 * fails with the quoted field name if either view is missing, and clears both fields in unbind.
 */
package com.dalvino.parkguide.model.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FilterRowTypes$ViewHolder_ViewBinding implements Unbinder {
  private FilterRowTypes.ViewHolder target;

  public FilterRowTypes$ViewHolder_ViewBinding(FilterRowTypes.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.filterTypesTitle, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.filterTypesSubtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterRowTypes.ViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
