/*
 * Wires the type row holder's title and checkmark fields to their views by id and type. It fails
 * with the quoted field name if either view is missing, and clears both fields in unbind.
 */
package com.dalvino.parkguide.model.filters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FilterRowType$ViewHolder_ViewBinding implements Unbinder {
  private FilterRowType.ViewHolder target;

  public FilterRowType$ViewHolder_ViewBinding(FilterRowType.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.filterTypeTitle, "field 'title'", TextView.class);
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.filterTypeCheckmark, "field 'checkmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterRowType.ViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.checkmark = null;
  }
}
