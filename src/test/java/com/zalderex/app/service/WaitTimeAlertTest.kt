/*
 * Serves one ride's wait time from a value the test can change and sets a wait-time alert on that
 * ride through the screens. It then runs the alarm's background service by hand twice. The first
 * poll, at 45 minutes, posts no notification. The second, at 10 minutes, posts one and clears both
 * the alert and its alarm. The test thread and the server's handler share the @Volatile fields,
 * and poll waits on the request count to know that the served wait was read.
 */
package com.zalderex.app.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.CurrentApp
import com.zalderex.app.model.WaitTimeAlert
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A wait-time alert set on a ride is polled in the background and fires once the served wait drops to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class WaitTimeAlertTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /**
     * The wait the handler serves. Lowering it to 10 makes the next poll fire the alert.
     */
    @Volatile private var wait = 45
    @Volatile private var polls = 0

    /** The repeating alarm goes off: its service polls the wait times once. */
    private fun poll() {
        val before = polls
        // The intent the system would deliver to the service when the repeating alarm goes off. It
        // is handed straight to a service built here.
        val intent = shadowOf(alarms.scheduledAlarms.single().operation).savedIntent
        Robolectric.buildIntentService(WaitTimeBackgroundCheckService::class.java, intent).create().handleIntent()
        // Returns only once the handler has counted a new request. The settle then lets the
        // service act on the reply.
        CurrentApp.await { polls > before }
        CurrentApp.settle(500)
    }

    @Test
    fun waitTimeAlertFiresOnceTheServedWaitDropsToItsThreshold() {
        // Each request counts as a poll and gets the current wait, so changing wait changes the
        // next reply.
        server.handle("GET", "/api/waittimes") {
            polls++
            ParkServer.Reply.json(listOf(mapOf("rideId" to 201, "rideName" to "Wave Rider", "operationStatus" to "OPEN",
                "waitTime" to wait, "waitTimeDisplay" to "$wait min", "waitTimeDate" to System.currentTimeMillis())))
        }
        val main = CurrentApp.startMain()
        CurrentApp.click("Wave Rider") // the home feed's list, then the ride in it
        CurrentApp.click("Wave Rider")
        CurrentApp.click("Wait time alert off")
        CurrentApp.click("Set alert")
        assertEquals("201", WaitTimeAlertManager.alerts.single().id)
        assertEquals("201", PersistentList<WaitTimeAlert>("waitTimeAlerts", WaitTimeAlert::class.java).single().id)
        // A positive interval shows that the alarm repeats rather than firing once.
        assertTrue(alarms.scheduledAlarms.single().intervalMs > 0)
        // In the background: 45 minutes is above the index's 10, so nothing; at 10 the notification, once.
        main.pause().stop()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        poll()
        assertEquals(0, notifications.allNotifications.size)
        wait = 10
        poll()
        assertEquals("Wait time alert", notifications.allNotifications.single().extras.getString("android.title"))
        // With the alert and its alarm gone, later polls cannot fire it a second time.
        assertEquals(0, WaitTimeAlertManager.alerts.size)
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}
