/*
 * Manages reminder alerts for scheduled activity times. It keeps them in a list that is saved as
 * JSON in Prefs and mirrored by one exact AlarmManager broadcast per alert. Every add and remove
 * writes the whole list back and registers or cancels the matching PendingIntent, identified by
 * the alert's requestCode. The constructor loads saved alerts and prunes expired ones. init must
 * run before getInstance, which otherwise returns null.
 */
package com.dalvino.parkguide.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.ScheduleAlert;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.MyLog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class ScheduleAlertManager {
    public static ScheduleAlertManager instance;

    public List<ScheduleAlert> alerts = new ArrayList<>();
    public Context context;

    public ScheduleAlertManager(Context applicationContext) {
        this.context = applicationContext;

        this.alerts = loadAlerts();

        removeInvalidAlerts();
    }

    public static void init(Context applicationContext) {
        if (instance == null) {
            instance = new ScheduleAlertManager(applicationContext);
        }
    }

    public static ScheduleAlertManager getInstance() {
        return instance;
    }

    /**
     * Sends an analytics event, then stores and schedules the alert. Nothing checks for an
     * existing alert at the same time, so callers that need replacement go through
     * addAlertsForDates.
     */
    public final void addScheduleAlert(HFEActivity activity, Calendar day) {
        MyLog.debug("About to add schedule alert notification");

        Analytics.Builder analytics = Analytics.Builder.forEvent("set_show_time_alert");

        analytics.withString("id", activity.getId());
        analytics.withString("title", activity.getTitle());
        analytics.withString("datetime", DateFormat.formatIsoDateTime(day));
        analytics.withString("time", DateFormat.formatTime12(day));
        analytics.send();

        ScheduleAlert alert = new ScheduleAlert(activity, day);

        alerts.add(alert);

        persistAlerts();
        scheduleAlarm(alert);
    }

    // replaces the activity's alerts on its first valid date with alerts for the given dates
    public void addAlertsForDates(HFEActivity activity, CalendarActivity schedule, List<Calendar> dates) {
        // With no valid dates on the schedule, the current moment in the park's time zone is used,
        // so alerts for today are the ones replaced.
        Calendar from = Calendar.getInstance(Config.timeZone);

        if (schedule.getValidDatesForAlerts().size() > 0) {
            from = schedule.getValidDatesForAlerts().get(0);
        }

        cancelAlerts(activity, from);

        // An empty list only cancels, which removes the activity's alerts for that day.
        if (dates.size() > 0) {
            for (Calendar date : dates) {
                addScheduleAlert(activity, date);
            }
        }
    }

    public final void persistAlerts() {
        saveAlerts();
    }

    public final List<ScheduleAlert> loadAlerts() {
        String alertJson = Prefs.getScheduleAlerts();

        if (alertJson == null || alertJson.isEmpty()) {
            return new ArrayList<>();
        }

        try {
            ObjectMapper mapper = new ObjectMapper();

            mapper.setTimeZone(Config.timeZone);

            ScheduleAlert[] alerts = mapper.readValue(alertJson, ScheduleAlert[].class);

            // Copied into an ArrayList because Arrays.asList is fixed-size and removeAlert calls
            // remove on this list. Unreadable JSON gives an empty list, and the stored value stays
            // untouched until the next save.
            return new ArrayList<>(Arrays.asList(alerts));
        } catch (IOException e) {
            e.printStackTrace();

            return new ArrayList<>();
        }
    }

    // if day is null, check to see if any alert exists for this activity
    public boolean hasAlert(String activityId, Calendar day) {
        // Walks backwards so that removeAlert(i) on an expired match does not shift elements that
        // have not been visited yet.
        for (int i = alerts.size() - 1; i >= 0; i--) {
            ScheduleAlert savedAlert = alerts.get(i);

            // Calendar.equals compares the exact instant and calendar settings, so a match needs
            // the same time as well as the same day.
            if (savedAlert.activityId.equals(activityId) && (day == null || savedAlert.date.equals(day))) {
                if (savedAlert.isValid()) {
                    return true;
                } else {
                    // no longer needing old alert so remove it.
                    removeAlert(i);

                    MyLog.debug("Removed alert at index: " + i);
                }
            }
        }

        return false;
    }

    /**
     * Only the first event's start day is compared, by calendar day and not by time, and expired
     * alerts still count here.
     */
    public boolean hasAlertForActivityDay(String activityId, CalendarActivity schedule) {
        if (schedule == null || schedule.getEvents() == null || schedule.getEvents().size() <= 0) {
            return false;
        }

        Calendar selected = schedule.getEvents().get(0).getFrom();

        if (selected == null) {
            return false;
        }

        for (int i = alerts.size() - 1; i >= 0; i--) {
            ScheduleAlert savedAlert = alerts.get(i);

            if (savedAlert.activityId.equals(activityId) && DateUtils.isSameDay(selected, savedAlert.date)) {
                return true;
            }
        }

        return false;
    }

    public void removeAlert(int i) {
        ScheduleAlert alert = alerts.get(i);

        alerts.remove(i);

        MyLog.debug("Removing alert " + alert.activityId);

        // The PendingIntent lookup only matches if the intent and request code agree with those
        // used in scheduleAlarm.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns the existing PendingIntent or null, so nothing is created just to
        // be cancelled. The request code, intent and one-shot flag must match scheduleAlarm's.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alert.requestCode.intValue(), alert.getIntent(context), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }

        // Saves on every single removal, so clearing n alerts writes the prefs n times.
        persistAlerts();
    }

    /**
     * Loops from the end because removeAlert shrinks the list; the returned codes follow that
     * reverse order.
     */
    public List<Long> cancelAlerts(HFEActivity activity, Calendar from) {
        List<Long> cancelledAlertCodes = new ArrayList<>();

        for (int i = alerts.size() - 1; i >= 0; i--) {
            ScheduleAlert alert = alerts.get(i);

            if (alert.activityId.equals(activity.getId()) && DateUtils.isSameDay(from, alert.date)) {
                cancelledAlertCodes.add(alert.requestCode);

                removeAlert(i);
            }
        }

        return cancelledAlertCodes;
    }

    public void removeInvalidAlerts() {
        for (int i = alerts.size() - 1; i >= 0; i--) {
            ScheduleAlert alert = alerts.get(i);

            if (!alert.isValid()) {
                MyLog.debug("Removing old alert:" + alert.alertMessage);

                removeAlert(i);
            }
        }
    }

    public void resetAlarms() {
        // Registers an alarm again for each stored alert without changing the list or the prefs.
        for (ScheduleAlert alert : alerts) {
            MyLog.debug("Resetting alarms");

            scheduleAlarm(alert);
        }
    }

    public final void saveAlerts() {
        MyLog.debug("Saving schedule alerts");

        ObjectMapper mapper = new ObjectMapper();
        mapper.setTimeZone(Config.timeZone);

        // If serialization fails, the prefs keep their previous contents and the in-memory list
        // differs from them.
        try {
            Prefs.setScheduleAlerts(mapper.writeValueAsString(alerts.toArray()));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public final void scheduleAlarm(ScheduleAlert alert) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alert.requestCode.intValue(), alert.getIntent(context), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The alarm fires minValue minutes before the activity; for example, a 14:00 start with
        // minValue 15 triggers at 13:45.
        long triggerTime = alert.date.getTimeInMillis() - (alert.minValue * 60 * 1000);

        // On M and later, setExactAndAllowWhileIdle still fires during Doze. On KitKat and later,
        // setExact is needed because set may be batched there. Earlier releases fire set at the
        // exact time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }

        MyLog.debug("Finished adding schedule alert notification for " + alert.activityId + ":" + DateFormat.formatTime12(alert.date));
    }
}
