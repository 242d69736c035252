/*
 * Checks that a wait-time alert from an earlier day is dropped when WaitTimeAlertManager is built
 * again, and that the repeating alarm goes with it. The test adds an alert so an alarm is
 * scheduled, moves the saved alert back a day, then clears the static instance and calls init, so
 * the count and the alarm are checked against what a new manager makes of the saved alerts.
 */
package com.dalvino.parkguide.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.dalvino.parkguide.model.HFEActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/**
 * A wait-time alert holds for the day it was set: the next day's start drops it, and with no alert
 * left the repeating background check stops.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitTimeAlertManagerTest {
    @Test
    public void yesterdaysAlertIsDroppedAtStartWithTheBackgroundCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static instance before init makes the manager under test get created here
        // rather than kept from an earlier test.
        WaitTimeAlertManager.instance = null;
        WaitTimeAlertManager.init(app);
        HFEActivity ride = new HFEActivity();
        ride.id = "1";
        ride.title = "Timber Twister";
        ride.rideWaitTimeAlertInterval = 15;
        WaitTimeAlertManager.getInstance().addAlert(ride);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertNotNull(alarms.peekNextScheduledAlarm());

        // Moving the created date back one day makes the alert yesterday's; saveAlerts must
        // follow, or the rebuilt manager would not see the change.
        WaitTimeAlertManager.getInstance().alerts.get(0).created.add(Calendar.DATE, -1);
        WaitTimeAlertManager.getInstance().saveAlerts();
        WaitTimeAlertManager.instance = null;
        WaitTimeAlertManager.init(app);
        assertEquals(0, WaitTimeAlertManager.getInstance().alerts.size());
        // With no alarm scheduled, the repeating background check has stopped along with the last
        // alert.
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
