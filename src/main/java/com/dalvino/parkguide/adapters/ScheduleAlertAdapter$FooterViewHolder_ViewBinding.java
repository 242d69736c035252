/*
 * Connects FooterViewHolder's footer field to the scheduleAlertFooterText view in the inflated
 * footer cell, so the holder's bind can set the disclaimer text; ButterKnife's required lookup
 * throws if the view is missing.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ScheduleAlertAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public ScheduleAlertAdapter$FooterViewHolder_ViewBinding(ScheduleAlertAdapter.FooterViewHolder target,
      View source) {
    target.footer = Utils.findRequiredViewAsType(source, R.id.scheduleAlertFooterText, "field 'footer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
