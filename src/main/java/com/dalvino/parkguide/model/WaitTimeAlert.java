/*
 * A user's wait-time alert for one activity, stored by activity id with a threshold, a message and
 * a creation time. isValid keeps an alert only for the calendar day it was created on, in
 * Config.timeZone. shouldShowAlert looks the activity up in the shared Info index and fires when
 * its current wait value is known and at or below alertValue.
 */
package com.dalvino.parkguide.model;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Info;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Calendar;

import org.apache.commons.lang3.time.DateUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WaitTimeAlert {
    public String id = "";
    public String name = "";
    public int alertValue = 0; // <= this value
    public String message = "";
    /**
     * Defaults to construction time, so an alert whose JSON lacks created still counts as made
     * today.
     */
    public Calendar created = Calendar.getInstance(Config.timeZone);

    public WaitTimeAlert() {
    }

    public WaitTimeAlert(HFEActivity activity) {
        this.id = activity.getId();
        this.name = activity.getTitle();
        this.alertValue = activity.getWaitTimeAlertMinValue();
        this.message = activity.getWaitTimeAlertMessage();
        this.created = Calendar.getInstance(Config.timeZone);
    }

    @JsonIgnore
    public HFEActivity getActivity() {
        Info.getInstance();
        Index index = Info.index;
        // With no index loaded there is nothing to look up, so the alert has no activity.
        if (index != null) {
            HFEActivity activity = index.getActivityById(id);

            return activity;
        } else
            return null;
    }

    public boolean isValid() {
        return DateUtils.isSameDay(created, Calendar.getInstance(Config.timeZone));
    }

    public boolean shouldShowAlert() {
        HFEActivity activity = getActivity();

        if (activity != null) {
            int waitTimesValue = activity.getWaitTimesValue();

            // -1 means no wait value. Example with alertValue 15: a wait of 10 or 15 fires, while
            // 20 or -1 does not.
            if (waitTimesValue != -1 && waitTimesValue <= alertValue)
                return true;
        }

        return false;
    }
}
