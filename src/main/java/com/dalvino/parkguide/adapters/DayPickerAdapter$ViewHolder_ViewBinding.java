/*
 * Binds the day picker cell's day number, selection marker and weekday label onto a view holder.
 * Each view is found by id in the given item view, and a missing id or an unexpected view class
 * throws an exception naming the field.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class DayPickerAdapter$ViewHolder_ViewBinding implements Unbinder {

  public DayPickerAdapter$ViewHolder_ViewBinding(DayPickerAdapter.ViewHolder viewHolder, View view) {
    viewHolder.day = Utils.findRequiredViewAsType(view, R.id.dayPickerDay, "field 'day'", TextView.class);
    viewHolder.selected = Utils.findRequiredView(view, R.id.dayPickerSelected, "field 'selected'");
    viewHolder.week = Utils.findRequiredViewAsType(view, R.id.dayPickerWeek, "field 'week'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
