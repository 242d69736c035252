/*
 * Binds TimeViewHolder's time label and checkmark image from the time cell's view ids.
 * TimeViewHolder.bind later changes the label's font style and the checkmark's visibility through
 * these fields, so both must be set first; a missing id makes the lookup throw.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ScheduleAlertAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  public ScheduleAlertAdapter$TimeViewHolder_ViewBinding(ScheduleAlertAdapter.TimeViewHolder target,
      View source) {
    target.time = Utils.findRequiredViewAsType(source, R.id.scheduleAlertTimeTitle, "field 'time'", TextView.class);
    target.checkmark = Utils.findRequiredViewAsType(source, R.id.scheduleAlertTimeCheckmark, "field 'checkmark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
