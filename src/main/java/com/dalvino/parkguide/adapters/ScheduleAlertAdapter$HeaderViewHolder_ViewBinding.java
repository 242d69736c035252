/*
 * Looks up the title and time text views in the header cell and stores them on HeaderViewHolder,
 * so its bind can write the activity title and first alert date; ButterKnife's required lookup
 * throws if either id is absent from the layout.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ScheduleAlertAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public ScheduleAlertAdapter$HeaderViewHolder_ViewBinding(ScheduleAlertAdapter.HeaderViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.scheduleAlertShowTitle, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.scheduleAlertTime, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
