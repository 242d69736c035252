package com.zalderex.app.composables.screens.food

import android.location.Location
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.gms.location.LocationResult
import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** A food order from a restaurant's details: pickup window, menu, items with modifiers, cart, checkout. */
@RunWith(RobolectricTestRunner::class)
class FoodOrderTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @After
    fun signOut() = UserManager.logout()

    @Test
    fun aPickupOrderGoesFromTheRestaurantThroughTheCartToPayment() {
        val main = startAtBeachShack()
        CurrentApp.click("ORDER NOW")
        val window = CurrentApp.open(ModalActivity::class.java, main)
        // The served windows of today; none is picked yet, so the screen can't go on.
        check("Beach Shack")
        check("Header 022c")
        val slots = CurrentApp.shown().filter { it.matches(Regex("\\d+:\\d\\d [AP]M-.*")) }
        assertTrue(slots.toString(), slots.size == 8)
        assertFalse(enabled("BUTTON 0243"))
        CurrentApp.click(slots[2])
        CurrentApp.click("BUTTON 0243")
        // The menu, by category; the basket needs a sauce before it can be added.
        check("Drinks")
        assertTrue(CurrentApp.has("Expected pickup: ${slots[2]}"))
        CurrentApp.click("Baskets")
        CurrentApp.click("Shrimp Basket")
        check("Choose at least one")
        assertFalse(enabled("ADD TO ORDER"))
        CurrentApp.click("Tartar")
        assertTrue(enabled("ADD TO ORDER"))
        CurrentApp.click("ADD TO ORDER")
        check("Added to cart")
        check("View cart")
        check("1 ITEM")
        CurrentApp.click("Baskets")
        CurrentApp.click("Fish Basket")
        CurrentApp.click("ADD TO ORDER")
        // Both baskets with their tax: 15.99 + 1.12 + 14.99 + 1.05.
        check("2 ITEMS")
        check("$33.15")
        check("Review your order and add a tip at checkout.")
        CurrentApp.click("Checkout")
        val checkout = CurrentApp.open(ModalActivity::class.java, window)
        check("Order total")
        // The tip sheet's own amount: $3.00 on top of the cart.
        CurrentApp.click("BUTTON 0254")
        CurrentApp.nodes().last { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("3.00"))
        CurrentApp.settle(300)
        CurrentApp.click("BUTTON 0259")
        check("$36.15")
        pay()
        CurrentApp.click("BUTTON 00A3")
        check("Payment declined: this billing stand-in takes no payments.")
        // Only a test approves payments: then the order goes through and its success screen opens over Main.
        server.handle("POST", "/billing") { ParkServer.Reply.json(ParkServer.JSON.createObjectNode().put("paid", true)) }
        CurrentApp.click("OK")
        CurrentApp.click("BUTTON 00A3")
        val success = placed(checkout, window)
        check("Your order is placed")
        check(slots[2])
        viewOrder(success, main)
        // The order's details show its status (its window is still ahead), and it is among the open orders, once.
        check("Order sent to the kitchen")
        check("SUBMITTED")
        CurrentApp.click("Account")
        CurrentApp.click("My food orders")
        check("Pickup location")
        assertTrue(CurrentApp.shown().count { it == "Pickup location" } == 1)
        // Canceled on the server, it leaves the open orders for the past ones.
        CurrentApp.click("Pickup location")
        CurrentApp.click("CANCEL ORDER")
        check("CANCELED")
        CurrentApp.click("Account")
        CurrentApp.click("My food orders")
        check("No open orders")
        CurrentApp.click("Past")
        check("$36.15")
    }
}

internal fun check(label: String) = assertTrue("$label not among ${CurrentApp.shown()}", CurrentApp.await { CurrentApp.has(label) })

/** Whether the clickable node labelled [label] takes taps (the driver's click would tap a disabled one too). */
internal fun enabled(label: String): Boolean {
    var node = CurrentApp.find(label) ?: throw AssertionError("No \"$label\" among ${CurrentApp.shown()}")
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
    return !node.config.contains(SemanticsProperties.Disabled)
}

/** From the app's start, signed in, to the details of the beach restaurant, standing next to it. */
internal fun startAtBeachShack(): ActivityController<MainActivity> {
    MapRenderer.install()
    val main = CurrentApp.startMain()
    var signedIn: Boolean? = null
    UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
    assertTrue(CurrentApp.await { signedIn == true })
    val here = Location("gps").apply { latitude = 28.3921; longitude = -81.4611; time = System.currentTimeMillis() }
    main.get().positionManager.locationListener.onLocationResult(LocationResult.create(listOf(here)))
    CurrentApp.click("Beach Shack")
    check("ORDER NOW")
    return main
}

/** Checkout's form: the terms accepted, the stored card's security code. */
internal fun pay() {
    CurrentApp.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); CurrentApp.settle(300) }
    CurrentApp.nodes().first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123"))
    CurrentApp.settle(300)
}

/** A paid order: checkout goes back to Main (the screens above it close) and opens the order's success screen. */
internal fun placed(checkout: ActivityController<ModalActivity>, below: ActivityController<ModalActivity>): ActivityController<ModalActivity> {
    val started = listOf(CurrentApp.next(checkout.get()), CurrentApp.next(checkout.get()))
    assertTrue(started.toString(), started.any { it?.component?.className == MainActivity::class.java.name })
    checkout.pause().stop().destroy()
    below.destroy()
    return Robolectric.buildActivity(ModalActivity::class.java, started.first { it?.component?.className == ModalActivity::class.java.name }).setup()
}

/** The success screen's "View my food order" opens the order's details on Main's account tab. */
internal fun viewOrder(success: ActivityController<ModalActivity>, main: ActivityController<MainActivity>) {
    assertTrue(CurrentApp.await { UserManager.foodOrders.isNotEmpty() })
    CurrentApp.click("View my food order")
    assertTrue(CurrentApp.await { CurrentApp.next(success.get())?.component?.className == MainActivity::class.java.name })
    CurrentApp.close(success, main)
}
