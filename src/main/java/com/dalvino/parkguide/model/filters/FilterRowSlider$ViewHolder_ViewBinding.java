/*
 * Wires the slider row holder's five view fields to their views in an inflated row, and clears
 * them again. The constructor looks up each view by id and by type, and fails with the quoted
 * field name if one is missing or has another type. unbind nulls the target and every field, and
 * may run only once.
 */
package com.dalvino.parkguide.model.filters;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class FilterRowSlider$ViewHolder_ViewBinding implements Unbinder {
  private FilterRowSlider.ViewHolder target;

  public FilterRowSlider$ViewHolder_ViewBinding(FilterRowSlider.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.filterSliderTitle, "field 'title'", TextView.class);
    target.minLabel = Utils.findRequiredViewAsType(source, R.id.filterSliderLabelMin, "field 'minLabel'", TextView.class);
    target.maxLabel = Utils.findRequiredViewAsType(source, R.id.filterSliderLabelMax, "field 'maxLabel'", TextView.class);
    target.thumbLabel = Utils.findRequiredViewAsType(source, R.id.filterSliderLabelThumb, "field 'thumbLabel'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.filterSliderSeekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    FilterRowSlider.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.minLabel = null;
    target.maxLabel = null;
    target.thumbLabel = null;
    target.seekBar = null;
  }
}
