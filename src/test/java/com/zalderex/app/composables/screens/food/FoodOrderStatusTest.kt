package com.zalderex.app.composables.screens.food

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A placed food order's alerts, details, pickup window change and "on my way". */
@RunWith(RobolectricTestRunner::class)
class FoodOrderStatusTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @After
    fun signOut() = UserManager.logout()

    @Test
    fun aPlacedOrderIsAlertedMovedAndAnnounced() {
        server.handle("POST", "/billing") { ParkServer.Reply.json(ParkServer.JSON.createObjectNode().put("paid", true)) }
        val main = startAtBeachShack()
        // A paid order of one basket in the second window.
        CurrentApp.click("ORDER NOW")
        val window = CurrentApp.open(ModalActivity::class.java, main)
        check("Beach Shack")
        check("Header 022c")
        val slots = CurrentApp.shown().filter { it.matches(Regex("\\d+:\\d\\d [AP]M-.*")) }
        CurrentApp.click(slots[2])
        CurrentApp.click("BUTTON 0243")
        check("Drinks")
        CurrentApp.click("Baskets")
        CurrentApp.click("Fish Basket")
        CurrentApp.click("ADD TO ORDER")
        CurrentApp.click("Checkout")
        val checkout = CurrentApp.open(ModalActivity::class.java, window)
        check("Order total")
        pay()
        CurrentApp.click("BUTTON 00A3")
        viewOrder(placed(checkout, window), main)
        check("SUBMITTED")
        // The window's four alerts are armed for the NotificationFallback with the venue's intervals:
        // 15 minutes before it, at its start, 10 minutes before its end and at its end.
        val alarms = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(AlarmManager::class.java)).scheduledAlarms
        val slot = UserManager.foodOrders.single().timeSlot!!
        val armed = alarms.map { shadowOf(it.operation).savedIntent }
        assertEquals(mapOf("Your pickup window starts soon." to slot.start.minusMinutes(15), "Your pickup window is open." to slot.start,
            "Your pickup window ends soon." to slot.end.minusMinutes(10), "Your pickup window has passed." to slot.end).mapValues { it.value.toInstant().toEpochMilli() },
            alarms.associate { shadowOf(it.operation).savedIntent.getStringExtra("message") to it.triggerAtTime })
        assertEquals(setOf("com.example.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT"), armed.map { it.action }.toSet())
        // Its window is too far off for "I've arrived": the server refuses, and the app says why.
        CurrentApp.click("I've arrived")
        check("Your pickup window hasn't started yet.")
        CurrentApp.click("OK")
        // The window moves to the soonest one open now; the server serves the moved order.
        CurrentApp.click("Change pickup time")
        val change = CurrentApp.open(ModalActivity::class.java, main)
        check("Header 022c")
        val soonest = CurrentApp.shown().filter { it.matches(Regex("\\d+:\\d\\d [AP]M-.*")) }.first { enabled(it) }
        CurrentApp.click(soonest)
        CurrentApp.click("BUTTON 0243")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { change.get().isFinishing })
        shadowOf(main.get()).receiveResult(change.intent, shadowOf(change.get()).resultCode, shadowOf(change.get()).resultIntent)
        CurrentApp.close(change, main)
        check(soonest)
        assertFalse(CurrentApp.has(slots[2]))
        // "I've arrived" sends it to the kitchen: the server has it ready for pickup.
        CurrentApp.click("I've arrived")
        check("PICK UP ORDER")
    }
}
