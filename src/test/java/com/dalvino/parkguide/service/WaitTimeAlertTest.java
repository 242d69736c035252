/*
 * Drives a wait-time alert from the ride's details screen to a posted notification, with the
 * server's clock fixed at two park hours. The test clears the alert manager's singleton, fixes the
 * clock at 15:00, opens the featured ride from the home tab and confirms the alert dialog. It then
 * runs the scheduled alarm's service twice through check: at 15:00 nothing is posted, and at 23:00
 * one notification is posted and both the alert and the alarm are gone. The ParkServer rule is
 * shared by the whole class.
 */
package com.dalvino.parkguide.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.DetailsActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.HomeRow;
import com.zalderex.stub.ParkServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.ZonedDateTime;

/**
 * A wait-time alert set on the featured ride's details while its queue is long: the repeating
 * alarm's background check leaves it while the served wait stays above the threshold, and fires it
 * as a notification, once, when the park's later hour serves a wait under it.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitTimeAlertTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    /** The park's clock at the next given hour. */
    static Clock next(int hour) {
        // For example, at 16:30 next(15) gives 15:00 the next day and at 09:00 it gives 15:00
        // today; the hour must be strictly later than now, so at 15:20 minute zero has passed and
        // the result moves to tomorrow.
        ZonedDateTime at = ZonedDateTime.now(ParkServer.ZONE).withHour(hour).withMinute(0);
        return Clock.fixed((at.isAfter(ZonedDateTime.now(ParkServer.ZONE)) ? at : at.plusDays(1)).toInstant(), ParkServer.ZONE);
    }

    /** The alarm goes off: the system starts the check service, which holds a wake lock until the sync ends. */
    static void check(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The lock seen before the start marks which lock is new, so the wait ends only once this
        // check's own lock exists and has been released.
        PowerManager.WakeLock before = ShadowPowerManager.getLatestWakeLock();
        // The service is built from the intent saved in the alarm's PendingIntent, as the system
        // would deliver it; startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(WaitTimeBackgroundCheckService.class, shadowOf(alarm.operation).getSavedIntent()).create().startCommand(0, 1);
        OlderApp.await(() -> ShadowPowerManager.getLatestWakeLock() != before && !ShadowPowerManager.getLatestWakeLock().isHeld());
        // Idling the main looper afterwards lets work posted back from the sync run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firesOnceTheServedWaitDropsUnderTheThreshold() {
        Application app = RuntimeEnvironment.getApplication();
        WaitTimeAlertManager.instance = null;
        WaitTimeAlertManager.init(app);
        server.clock = next(15);
        // Info.waitTimes is static, so clearing it starts the test without wait times left over
        // from another test.
        Info.waitTimes = null;
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        OlderApp.tap(OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList),
                tag -> tag instanceof HomeRow && ((HomeRow) tag).featured != null && ((HomeRow) tag).featured.getId().equals("1"));
        ActivityController<DetailsActivity> details = OlderApp.open(DetailsActivity.class, tabs);
        details.get().waitTimeAlertButton.performClick();
        // The positive button of the dialog opened by the alert button confirms the alert, and the
        // toast naming the ride shows it was set.
        OlderApp.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.alerts_alert_set_toast, "Timber Twister"), ShadowToast.getTextOfLatestToast());

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The same ScheduledAlarm is used for both checks below, so its type and repeat interval
        // are fixed here.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        assertEquals(Config.syncWaitTimesUpdate, alarm.interval);
        // Details is stopped first, so both checks run with the screen in the background.
        details.pause().stop();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        check(alarm);
        assertEquals(0, shadowOf(notifications).size());
        // The alert is still valid after a check that posted nothing, so the next check can still
        // fire it.
        assertTrue(WaitTimeAlertManager.getInstance().hasValidAlert("1"));

        server.clock = next(23);
        check(alarm);
        // get(0) relies on this being the only notification; its big text must equal the message
        // the activity builds for the alert.
        assertEquals(details.get().activity.getWaitTimeAlertMessage(),
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(NotificationCompat.EXTRA_BIG_TEXT));
        // Firing removes the alert, and with no alert left the alarm is cancelled.
        assertEquals(0, WaitTimeAlertManager.getInstance().alerts.size());
        assertNull(alarms.peekNextScheduledAlarm());
        details.destroy();
        tabs.destroy();
    }
}
