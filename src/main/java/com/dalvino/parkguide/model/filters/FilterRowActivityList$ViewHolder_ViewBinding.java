/*
 * Binds and clears the switch of FilterRowActivityList.ViewHolder: the constructor finds
 * R.id.filterFilter in the source view as a SwitchCompat and stores it in filter, and unbind nulls
 * that field.
 */
package com.dalvino.parkguide.model.filters;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FilterRowActivityList$ViewHolder_ViewBinding implements Unbinder {
  private FilterRowActivityList.ViewHolder target;

  public FilterRowActivityList$ViewHolder_ViewBinding(FilterRowActivityList.ViewHolder target,
      View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filterFilter, "field 'filter'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    FilterRowActivityList.ViewHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
  }
}
