/*
 * Runs one long scenario. It picks tomorrow in the Shows tab, opens the show whose CMS key is 4,
 * sets an alert from its details, checks the scheduled alarm, and then delivers that alarm by hand
 * twice. Delivery goes through deliver, which sends the alarm's saved intent as an ordered
 * broadcast and idles the main looper, so the app's receivers finish before the assertions.
 * ScheduleAlertManager keeps a static instance, which the test clears and re-inits both at the
 * start and again later so that the stored alerts are read from scratch.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.service.ScheduleAlertManager;
import com.zalderex.stub.ParkServer;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalTime;
import java.util.Calendar;

/**
 * A show-time alert set from tomorrow's featured show in the Shows tab: its exact alarm fires as
 * a dialog while the app is in front and as a notification behind it, and a reboot re-arms it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAlertTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    /** The alarm's broadcast as the alarm service sends it: ordered, so the in-app receiver can stop it. */
    static void deliver(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Uses the intent saved in the alarm's PendingIntent. The shadow alarm service never fires
        // on its own, so this call is what makes the alarm go off.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(shadowOf(alarm.operation).getSavedIntent(), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setsAnAlertThatFiresInFrontAndBehindAndIsReArmedAfterAReboot() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes init build a fresh manager for this test's
        // application instead of reusing one left by an earlier test.
        ScheduleAlertManager.instance = null;
        ScheduleAlertManager.init(app);
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        View shows = OlderApp.tab(tabs.get(), R.id.navigation_shows);
        Calendar tomorrow = Calendar.getInstance(Config.timeZone);
        tomorrow.add(Calendar.DATE, 1);
        // When tomorrow falls on the first of a month, it is reached with the next-month button.
        // Otherwise the day-picker entry whose Calendar tag is the same day as tomorrow is tapped.
        if (tomorrow.get(Calendar.DATE) == 1) {
            shows.findViewById(R.id.showsMonthNext).performClick();
        } else {
            OlderApp.tap(shows.findViewById(R.id.showsDayPicker), tag -> tag instanceof Calendar && DateUtils.isSameDay((Calendar) tag, tomorrow));
        }
        // The list loads asynchronously, so the tap below waits until the loading view is gone.
        OlderApp.await(() -> shows.findViewById(R.id.showsLoadingView).getVisibility() == View.GONE);
        OlderApp.tap(shows.findViewById(R.id.showsList), tag -> tag instanceof CalendarActivity && "4".equals(((CalendarActivity) tag).getCmsKey()));
        ActivityController<DetailsActivity> details = OlderApp.open(DetailsActivity.class, tabs);
        details.get().scheduleAlertButton.performClick();
        ActivityController<ScheduleAlertActivity> times = OlderApp.open(ScheduleAlertActivity.class, details);
        // The predicate accepts every tag, so no particular alert time is required.
        OlderApp.tap(times.get().list, tag -> true);
        shadowOf(times.get()).clickMenuItem(R.id.genericSave);
        OlderApp.back(times, details);
        // The button's uppercased on label is the sign that the alert was saved.
        assertEquals(app.getString(R.string.alerts_alert_on).toUpperCase(), details.get().scheduleAlertButton.getText().toString());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The show is expected at noon park time tomorrow, and the alarm must fire the alert's
        // minimum minutes earlier. For example, a minimum of 15 gives noon minus 900000 ms.
        long noon = ParkServer.at(tomorrow.toInstant().atZone(ParkServer.ZONE).toLocalDate(), LocalTime.NOON).toInstant().toEpochMilli();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(noon - details.get().activity.getScheduleAlertMinValue() * 60_000L, alarm.triggerAtTime);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // While details is in front, the delivery must show the message in a dialog and post no
        // notification.
        deliver(alarm);
        String message = details.get().activity.getScheduleAlertMessage();
        assertEquals(message, ((TextView) OlderApp.dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, shadowOf(notifications).size());

        OlderApp.dialog().dismiss();
        // With details stopped, the same alarm must instead post a notification, whose title is
        // checked.
        details.pause().stop();
        deliver(alarm);
        assertEquals(app.getString(R.string.schedule_alert_title),
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(NotificationCompat.EXTRA_TITLE));

        // A reboot drops the alarms; the new process reads the stored alerts, and the boot broadcast re-arms them.
        app.getSystemService(AlarmManager.class).cancel(alarm.operation);
        // After the alarm is cancelled, a fresh manager behaves like a new process. The boot
        // broadcast must then put the alarm back at the same trigger time, which it can only get
        // from the stored alert.
        ScheduleAlertManager.instance = null;
        ScheduleAlertManager.init(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(alarm.triggerAtTime, alarms.peekNextScheduledAlarm().triggerAtTime);
        // Destroyed explicitly, as this class has no After method that closes screens.
        details.destroy();
        tabs.destroy();
    }
}
