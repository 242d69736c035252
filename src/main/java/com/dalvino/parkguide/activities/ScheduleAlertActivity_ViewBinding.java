/*
 * Assigns the RecyclerView of ScheduleAlertActivity by looking up its required id in the given
 * view hierarchy and casting it.
 */
package com.dalvino.parkguide.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ScheduleAlertActivity_ViewBinding implements Unbinder {
  /**
   * Throws when scheduleAlertList is missing or is not a RecyclerView.
   */
  public ScheduleAlertActivity_ViewBinding(ScheduleAlertActivity target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.scheduleAlertList, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
