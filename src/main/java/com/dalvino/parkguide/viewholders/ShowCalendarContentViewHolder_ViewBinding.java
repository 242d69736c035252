/*
 * Resolves the calendar entry's title, body and date views by id and stores them in the holder's
 * three fields. Each lookup throws with its field name if the id is missing; unbind does nothing.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowCalendarContentViewHolder_ViewBinding implements Unbinder {
    public ShowCalendarContentViewHolder_ViewBinding(ShowCalendarContentViewHolder target, View source) {
        target.contentTitle = Utils.findRequiredViewAsType(source, R.id.calendarContentTitle, "field 'contentTitle'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.calendarContentText, "field 'contentText'", TextView.class);
        target.contentDate = Utils.findRequiredViewAsType(source, R.id.calendarContentDate, "field 'contentDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
