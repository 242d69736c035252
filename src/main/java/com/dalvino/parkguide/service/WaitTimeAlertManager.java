/*
 * Watches ride wait times for the user and raises a notification when an alert's condition is met.
 * Alerts are kept in a list plus an id-keyed map, saved as JSON in Prefs. While any alerts exist,
 * a repeating alarm starts WaitTimeBackgroundCheckService. Registering as a DataSyncListener makes
 * each "wait" sync run checkAlerts. Every add or remove goes through saveAndReschedule, so the
 * alarm is cancelled as soon as the list empties.
 */
package com.dalvino.parkguide.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.interfaces.DataSyncListener;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.WaitTimeAlert;
import com.dalvino.parkguide.utils.MyLog;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WaitTimeAlertManager implements DataSyncListener {
    public static WaitTimeAlertManager instance;

    public List<WaitTimeAlert> alerts = new ArrayList<>();
    /**
     * Indexes the alerts by activity id for hasValidAlert; add and remove must change it in step
     * with the list.
     */
    public HashMap<String, WaitTimeAlert> alertsById = new HashMap<>();
    public PendingIntent pendingIntent = null;
    public Context context;

    public WaitTimeAlertManager(Context applicationContext) {
        this.context = applicationContext;

        this.alerts = loadAlerts();

        this.alertsById = new HashMap<>();

        for (WaitTimeAlert alert : alerts) {
            this.alertsById.put(alert.id, alert);
        }

        // Expired alerts are pruned before the listener is registered and the alarm is scheduled,
        // so a list of only expired alerts leads to a cancelled alarm.
        removeInvalidAlerts();

        Info.getInstance().addDataSyncListener(this);
        updateBackgroundService();
    }

    public static void init(Context applicationContext) {
        if (instance == null) {
            instance = new WaitTimeAlertManager(applicationContext);
        }
    }

    public static WaitTimeAlertManager getInstance() {
        return instance;
    }

    public void checkAlerts() {
        removeInvalidAlerts();

        List<WaitTimeAlert> showAlerts = new ArrayList<>();

        // Walks backwards because removeAlert takes matched alerts out of the list during the
        // loop; each alert fires only once.
        for (int i = alerts.size() - 1; i >= 0; i--) {
            WaitTimeAlert alert = alerts.get(i);

            if (alert.shouldShowAlert()) {
                MyLog.debug("Will show alert for " + alert.name);

                showAlerts.add(alert);
                removeAlert(alert.id);
            }
        }

        if (showAlerts.size() > 0) {
            String title = Config.alertTitle;
            String message = buildMessage(showAlerts);

            if (context != null) {
                // Setting the package keeps the broadcast inside this app. Being ordered lets
                // receivers handle it one at a time by priority.
                Intent intent = new Intent("com.dalvino.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT");

                intent.putExtra("title", title);
                intent.putExtra("message", message);
                intent.setPackage(context.getPackageName());

                context.sendOrderedBroadcast(intent, null);
            } else {
                MyLog.error("app context null in wait time alert manager");
            }
        }
    }

    public final void cancelBackgroundCheck() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(getPendingIntent());
    }

    public final void scheduleBackgroundCheck() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getPendingIntent();

        // Cancelling first removes any earlier schedule, so the interval restarts from now instead
        // of adding a second alarm.
        alarmManager.cancel(pendingIntent);

        // Elapsed-realtime timing is unaffected by wall-clock changes and wakes the device. The
        // first check comes one full interval from now.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + Config.syncWaitTimesUpdate, Config.syncWaitTimesUpdate, pendingIntent);
    }

    public void addAlert(HFEActivity activity) {
        WaitTimeAlert alert = new WaitTimeAlert(activity);

        alerts.add(alert);

        alertsById.put(alert.id, alert);

        saveAndReschedule();

        Analytics.Builder analytics = Analytics.Builder.forEvent("set_wait_time_alert");

        analytics.withString("id", activity.getId());
        analytics.withString("title", activity.getTitle());
        analytics.send();
    }

    public final void saveAndReschedule() {
        // re-write AND re-schedule
        saveAlerts();
        updateBackgroundService();
    }

    /**
     * Also sends an analytics event for each alert as it is shown. For example, two alerts give
     * their two messages joined by one newline.
     */
    public final String buildMessage(List<WaitTimeAlert> alerts) {
        List<String> lines = new ArrayList<>();

        for (WaitTimeAlert alert: alerts) {
            lines.add(alert.message);

            Analytics.Builder analytics = Analytics.Builder.forEvent("showed_wait_time_alert");

            analytics.withString("id", alert.id);
            analytics.withString("title", alert.name);
            analytics.send();
        }

        return StringUtils.join(lines, "\n");
    }

    public final PendingIntent getPendingIntent() {
        // Cached so that cancel and schedule always pass the same PendingIntent, with request code
        // 0, to AlarmManager.
        if (pendingIntent != null) {
            return pendingIntent;
        }

        Intent alarmIntent = new Intent(context, WaitTimeBackgroundCheckService.class);

        pendingIntent = PendingIntent.getService(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pendingIntent;
    }

    public final List<WaitTimeAlert> loadAlerts() {
        String alertJson = Prefs.getWaitTimeAlerts();

        if (alertJson == null || alertJson.isEmpty()) {
            return new ArrayList<>();
        }

        try {
            ObjectMapper mapper = new ObjectMapper();

            mapper.setTimeZone(Config.timeZone);

            WaitTimeAlert[] alerts = mapper.readValue(alertJson, WaitTimeAlert[].class);

            // Copied into an ArrayList because Arrays.asList is fixed-size and removeAlert removes
            // from this list.
            return new ArrayList<>(Arrays.asList(alerts));
        } catch (IOException e) {
            e.printStackTrace();

            return new ArrayList<>();
        }
    }

    public boolean hasValidAlert(String activityId) {
        // Checking validity may remove an expired alert as a side effect, which saves and
        // reschedules.
        if (alertsById.containsKey(activityId)) {
            WaitTimeAlert alert = alertsById.get(activityId);

            if (alert != null && alert.isValid()) {
                return true;
            } else {
                // no longer needing old alert so remove it.
                removeAlert(activityId);
            }
        }

        return false;
    }

    public void removeAlert(String activityId) {
        // Stops at the first match from the end, so only one alert per call is removed and saved.
        for (int i = alerts.size() - 1; i >= 0; i--) {
            WaitTimeAlert alert = alerts.get(i);

            if (alert.id.equals(activityId)) {
                alerts.remove(i);

                alertsById.remove(alert.id);

                MyLog.debug("Removing alert:" + alert.id + ":" + alert.name + ":" + alert.created.getTime());

                saveAndReschedule();

                break;
            }
        }
    }

    @Override
    public void onDataSynced(String type) {
        // Sync notifications of other types are ignored.
        if (type.equals("wait")) {
            MyLog.debug("Got sync notification for wait times, checking wait time alerts");

            if (alerts.size() > 0) {
                checkAlerts();
            } else {
                MyLog.debug("No alerts to check");
            }
        }
    }

    public void removeInvalidAlerts() {
        // Ids are gathered first because removeAlert changes the list, and changing it inside the
        // for-each loop would throw ConcurrentModificationException.
        List<String> expiredAlerts = new ArrayList<>();

        for (WaitTimeAlert alert : alerts) {
            if (!alert.isValid()) {
                expiredAlerts.add(alert.id);
            }
        }

        for (String alertId : expiredAlerts) {
            removeAlert(alertId);
        }
    }

    public void updateBackgroundService() {
        // Both the cancel and schedule paths use context to get AlarmManager, so nothing is done
        // without it.
        if (context == null) {
            MyLog.error("App context in wait time check instance is null");

            return;
        }

        if (alerts.size() == 0) {
            MyLog.debug("Disabling background service");

            cancelBackgroundCheck();
        } else {
            MyLog.debug("(Re)enabling background service");

            scheduleBackgroundCheck();
        }
    }

    public final void saveAlerts() {
        MyLog.debug("Saving wait time alerts");

        ObjectMapper mapper = new ObjectMapper();
        mapper.setTimeZone(Config.timeZone);

        try {
            Prefs.setWaitTimeAlerts(mapper.writeValueAsString(alerts.toArray()));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }
}
