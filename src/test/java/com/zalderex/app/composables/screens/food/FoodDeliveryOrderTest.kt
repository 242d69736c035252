package com.zalderex.app.composables.screens.food

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.model.api.OrderSummary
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

/** A food order delivered to the location that an app link names, from the link to the open orders. */
@RunWith(RobolectricTestRunner::class)
class FoodDeliveryOrderTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @After
    fun signOut() = UserManager.logout()

    @Test
    fun aCabanasLinkOrdersFromTheLodgeKitchenForDelivery() {
        // The window's wording with its time.
        val delivery = Regex("Expected delivery: \\d+:\\d\\d [AP]M.*")
        MapRenderer.install()
        val main = CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        // The cabana's link opens the lodge kitchen's delivery windows (the window screen's delivery wording).
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://park.example/cabana")))
        val window = CurrentApp.open(ModalActivity::class.java, main)
        check("Title 0227")
        check("Header 0226")
        CurrentApp.click(CurrentApp.shown().first { it.matches(Regex("\\d+:\\d\\d [AP]M-.*")) })
        CurrentApp.click("BUTTON 0243")
        for (item in listOf("Club Sandwich", "Iced Tea")) {
            CurrentApp.click("Lodge favorites")
            CurrentApp.click(item)
            CurrentApp.click("ADD TO ORDER")
        }
        // The cart's window is a delivery one, on the menu and at checkout.
        check("2 ITEMS")
        assertTrue(CurrentApp.await { CurrentApp.shown().any { it.matches(delivery) } })
        check("Change delivery time")
        CurrentApp.click("Checkout")
        val checkout = CurrentApp.open(ModalActivity::class.java, window)
        // The delivery fee on top of both items with their tax (11.99 + 0.84 + 2.99 + 0.21 + 3.00), and an 18% tip of $2.70,
        // whose info is the delivery tip's.
        check("Delivery")
        check("$19.03")
        CurrentApp.click("$2.70")
        check("$21.73")
        val nodes = CurrentApp.nodes()
        nodes.drop(nodes.indexOfFirst { CurrentApp.labels(it) == listOf("Tip") }).first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
        check("Tip your runner")
        CurrentApp.click("Close")
        pay()
        CurrentApp.click("BUTTON 00A3")
        check("Payment declined: this billing stand-in takes no payments.")
        server.handle("POST", "/billing") { ParkServer.Reply.json(ParkServer.JSON.createObjectNode().put("paid", true)) }
        CurrentApp.click("OK")
        CurrentApp.click("BUTTON 00A3")
        val success = placed(checkout, window)
        check("Your order will be delivered to you.")
        viewOrder(success, main)
        // The order's details: a delivery (no arrival, no cancel) from the lodge kitchen, with its fee, to the cabana.
        assertTrue(CurrentApp.await { CurrentApp.shown().any { it.matches(delivery) } })
        check("Change delivery time")
        check("Hillcrest Lodge lobby")
        check("$21.73")
        assertFalse(CurrentApp.has("I've arrived") || CurrentApp.has("CANCEL ORDER"))
        assertEquals("Pool cabana 4", (UserManager.foodOrders.single() as OrderSummary).venues!!.single().deliveryLocationName)
        // Among the open orders, a delivery, while the cabana's link offers to update it.
        CurrentApp.click("Account")
        CurrentApp.click("My food orders")
        check("Delivery fee")
        check("Hillcrest Lodge lobby")
        check("Update delivery")
    }
}
