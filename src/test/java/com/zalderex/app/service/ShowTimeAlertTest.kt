package com.zalderex.app.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.CurrentApp
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.truncatedAtDay
import com.zalderex.app.model.ScheduleAlert
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A show-time alert set from the schedule is kept, armed, fired in and out of the app, re-armed at boot and removed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ShowTimeAlertTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** Fires the alarm as the system does: an ordered broadcast of its intent (Robolectric's fireAlarm sends a plain one). */
    private fun fire() {
        app.sendOrderedBroadcast(shadowOf(alarms.scheduledAlarms.single().operation).savedIntent, null)
        CurrentApp.settle(200)
    }

    /** Taps the unlabelled icon (the bell) in the row that shows [label]. */
    private fun clickIconBeside(label: String) {
        val isIcon = { it: SemanticsNode -> CurrentApp.labels(it) == listOf("") && it.config.getOrNull(SemanticsActions.OnClick) != null }
        var row = CurrentApp.find(label)!!.parent!!
        while (row.children.none(isIcon)) row = row.parent!!
        row.children.first(isIcon).config[SemanticsActions.OnClick].action!!.invoke()
        CurrentApp.settle(500)
    }

    @Test
    fun showTimeAlertFromTheScheduleFiresAsDialogOrNotificationAndIsRearmedAndRemoved() {
        val main = CurrentApp.startMain()
        CurrentApp.click("Schedule")
        val tomorrow = nowInPark().truncatedAtDay.plusDays(1)
        CurrentApp.click(tomorrow.dayOfMonth.toString())
        clickIconBeside("12:30 PM")
        CurrentApp.click("Button 0051")
        // Kept in Preferences, armed 15 minutes (the index's showAlertInterval) before 12:30 tomorrow.
        val stored = PersistentList<ScheduleAlert>("scheduleAlerts", ScheduleAlert::class.java).single()
        assertEquals("211", stored.activityId)
        val at = tomorrow.withHour(12).withMinute(15).toInstant().toEpochMilli()
        assertEquals(listOf(at), alarms.scheduledAlarms.map { it.triggerAtMs })
        // The bell again offers to remove it; cancelled, it stays.
        clickIconBeside("12:30 PM")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Remove your 12:30 PM alert for Dolphin Dreams?"))
        CurrentApp.click("Cancel")
        // In front: the app's dialog; in the background: the notification.
        fire()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertEquals(0, notifications.allNotifications.size)
        main.pause().stop()
        ScheduleAlertManager.setAlarm(stored)
        fire()
        assertEquals(stored.alertMessage, notifications.allNotifications.single().extras.getString("android.text"))
        // A reboot re-arms it.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        CurrentApp.settle(200)
        assertEquals(listOf(at), alarms.scheduledAlarms.map { it.triggerAtMs })
        // The account's alerts screen removes it, and its alarm.
        main.start().resume()
        CurrentApp.click("Account")
        CurrentApp.click("Alerts")
        CurrentApp.click("Tab 0318") // show times
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Dolphin Dreams"))
        clickIconBeside("Dolphin Dreams")
        assertEquals(0, ScheduleAlertManager.scheduleAlerts.size)
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
