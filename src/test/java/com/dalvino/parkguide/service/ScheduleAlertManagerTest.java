/*
 * Tests ScheduleAlertManager against Robolectric's ShadowAlarmManager, counting both the scheduled
 * alarms and the manager's alerts list. Each test sets the static instance to null and calls init
 * with the application before getInstance, so it works on a new manager. The second test repeats
 * that reset in the middle to play a start of the app and see which alerts are kept. Times are
 * built in Config.timeZone by inMinutes and tomorrowAt.
 */
package com.dalvino.parkguide.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.EventHours;
import com.dalvino.parkguide.model.HFEActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

/**
 * The rules under show-time alerts: each chosen time gets its own alarm, saving the day again
 * replaces its alerts and their alarms, and alerts whose time has passed are dropped at start.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAlertManagerTest {
    /**
     * Keeps the current seconds and milliseconds, so inMinutes(10) is ten minutes after the moment
     * of the call.
     */
    static Calendar inMinutes(int minutes) {
        Calendar time = Calendar.getInstance(Config.timeZone);
        time.add(Calendar.MINUTE, minutes);
        return time;
    }

    /** Tomorrow at the given hour in the park: one day's show times, whatever the hour now. */
    static Calendar tomorrowAt(int hour) {
        Calendar time = Calendar.getInstance(Config.timeZone);
        // Adding a day before setting the hour keeps the result in the future whatever the hour is
        // now. Calendar rolls the month and year over when needed.
        time.add(Calendar.DATE, 1);
        time.set(Calendar.HOUR_OF_DAY, hour);
        // The lower fields are zeroed so two calls with the same hour give equal times.
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    @Test
    public void eachTimeHasItsAlarmAndSavingTheDayAgainReplacesThem() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes init build a new manager instead of reusing one from
        // an earlier test.
        ScheduleAlertManager.instance = null;
        ScheduleAlertManager.init(app);
        ScheduleAlertManager manager = ScheduleAlertManager.getInstance();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        HFEActivity show = new HFEActivity();
        show.id = "4";
        // Each alarm is due this many minutes before its show time, as the trigger check below
        // works out.
        show.showAlertInterval = 15;
        Calendar early = tomorrowAt(10), late = tomorrowAt(13);
        CalendarActivity day = new CalendarActivity(show, List.of(new EventHours(early), new EventHours(late)));

        // Two chosen times must give two separate alarms.
        manager.addAlertsForDates(show, day, List.of(early, late));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Saving the day again with only the later time replaces the earlier set rather than
        // adding to it, leaving one alert and one alarm.
        manager.addAlertsForDates(show, day, List.of(late));
        assertEquals(1, manager.alerts.size());
        // The remaining alarm fires at the show time minus showAlertInterval: 13:00 tomorrow minus
        // 15 × 60,000 ms gives 12:45.
        assertEquals(late.getTimeInMillis() - 15 * 60_000L, alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // An empty list of times removes every alarm for the day.
        manager.addAlertsForDates(show, day, List.of());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void anAlertWhoseTimeHasPassedIsDroppedAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        ScheduleAlertManager.instance = null;
        ScheduleAlertManager.init(app);
        HFEActivity show = new HFEActivity();
        show.id = "4";
        show.showAlertInterval = 15;
        ScheduleAlertManager.getInstance().addScheduleAlert(show, inMinutes(10));
        // Both alerts use a 15-minute lead. The first alert's time, 10 − 15 = −5 minutes from now,
        // has already passed, while the second's is 45 minutes ahead.
        ScheduleAlertManager.getInstance().addScheduleAlert(show, inMinutes(60));
        ScheduleAlertManager.instance = null;
        // A new init after clearing the instance plays a start of the app. Only the alert still
        // ahead must survive, together with its alarm.
        ScheduleAlertManager.init(app);
        assertEquals(1, ScheduleAlertManager.getInstance().alerts.size());
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}
