/*
 * Describes a reminder tied to an activity at a calendar time, with a lead in minutes and a
 * message copied from the activity. getIntent builds a broadcast limited to this app's own package
 * that carries a title and the message. isValid tells whether the reminder moment still lies
 * ahead.
 */
package com.dalvino.parkguide.model;

import android.content.Context;
import android.content.Intent;

import com.dalvino.parkguide.config.Config;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dalvino.parkguide.R;

import java.util.Calendar;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScheduleAlert {
    public String activityId = "";
    public Calendar date = null;
    public int minValue = 0;
    /**
     * Defaults to the creation time in milliseconds, so alerts made in different milliseconds get
     * different codes.
     */
    public Long requestCode = (new Date()).getTime();
    public String alertMessage = "";

    public ScheduleAlert() {

    }

    public ScheduleAlert(HFEActivity activity, Calendar date) {
        this.activityId = activity.getId();
        this.date = date;
        this.alertMessage = activity.getScheduleAlertMessage();
        this.minValue = activity.getScheduleAlertMinValue();
    }

    public Intent getIntent(Context context) {
        Intent broadcastIntent = new Intent("com.dalvino.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT");
        broadcastIntent.putExtra("title", context.getString(R.string.schedule_alert_title));
        broadcastIntent.putExtra("message", alertMessage);
        broadcastIntent.setPackage(context.getApplicationContext().getPackageName());

        return broadcastIntent;
    }

    public boolean isValid() {
        if (date == null)
            return false;

        // Example: date 10:30 with minValue 15 gives 10:15, valid only while the current time in
        // Config.timeZone is before 10:15; working on a clone keeps date unchanged.
        Calendar clone = (Calendar) date.clone();
        clone.add(Calendar.MINUTE, minValue * -1);
        return clone.after(Calendar.getInstance(Config.timeZone));
    }
}
