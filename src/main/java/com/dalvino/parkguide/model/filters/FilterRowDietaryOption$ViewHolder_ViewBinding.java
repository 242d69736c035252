/*
 * Binds and clears the switch of FilterRowDietaryOption.ViewHolder: the constructor finds
 * R.id.filterFilter in the source view as a SwitchCompat and stores it in filter, and unbind sets
 * it back to null.
 */
package com.dalvino.parkguide.model.filters;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FilterRowDietaryOption$ViewHolder_ViewBinding implements Unbinder {
  private FilterRowDietaryOption.ViewHolder target;

  public FilterRowDietaryOption$ViewHolder_ViewBinding(FilterRowDietaryOption.ViewHolder target,
      View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filterFilter, "field 'filter'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    FilterRowDietaryOption.ViewHolder target = this.target;
    // A null target marks the bindings as already cleared, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
  }
}
