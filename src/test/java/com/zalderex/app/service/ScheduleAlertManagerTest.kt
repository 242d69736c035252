/*
 * Schedules reminders for two times of one show through ScheduleAlertManager and checks, through
 * Robolectric's shadow AlarmManager, that each time gets its own alarm and that cancelling one
 * time leaves only the other's.
 */
package com.zalderex.app.service

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.model.HFEActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class ScheduleAlertManagerTest {
    private val alarms = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java))

    /**
     * Walks a copy of scheduleAlerts, so whatever cancelAlert does to that list cannot disturb the
     * loop.
     */
    @After
    fun removeAlerts() = ScheduleAlertManager.scheduleAlerts.toList().forEach(ScheduleAlertManager::cancelAlert)

    @Test
    fun eachChosenTimeOfAShowGetsItsOwnAlarmAndRemovingOneLeavesTheOther() {
        val show = HFEActivity().apply { id = "211" }
        // Tomorrow at 10:00 in the device's zone; with the second time at 13:00, the reminders
        // fall at 9:30 and 12:30.
        val first = ZonedDateTime.now().plusDays(1).truncatedTo(ChronoUnit.DAYS).withHour(10)
        val second = first.plusHours(3)
        // Without an index the reminder comes 30 minutes before each time.
        val reminder = { time: ZonedDateTime -> time.minusMinutes(30).toInstant().toEpochMilli() }
        ScheduleAlertManager.schedule(Info(), show, listOf(first, second))
        // Sorted, since the order in which the shadow lists its alarms is not relied on.
        assertEquals(listOf(reminder(first), reminder(second)), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
        ScheduleAlertManager.cancelAlerts(first, show)
        assertEquals(listOf(reminder(second)), alarms.scheduledAlarms.map { it.triggerAtMs })
    }
}
