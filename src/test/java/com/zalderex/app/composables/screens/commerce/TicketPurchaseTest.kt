package com.zalderex.app.composables.screens.commerce

import android.provider.Settings
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Tickets bought from the home carousel, through the product list, the dated order and the cart. */
@RunWith(RobolectricTestRunner::class)
class TicketPurchaseTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    /** The account and its tickets live on in the app's objects: the next test starts signed out. */
    @After
    fun signOut() = UserManager.logout()

    private fun check(label: String) = assertTrue(label, CurrentApp.await { CurrentApp.has(label) })

    @Test
    fun datedTicketsGoFromTheHomeCarouselIntoTheCart() {
        Settings.Global.putFloat(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val main = CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        CurrentApp.click("Skip the line")
        val order = CurrentApp.open(ModalActivity::class.java, main)
        // The "tickets" tag lists the served tickets and passes, not the other products.
        check("Season Pass")
        assertFalse(CurrentApp.has("Ride Photo Package"))
        CurrentApp.click("One-Day Ticket")
        CurrentApp.click("Sign in to add this to your cart.")
        // The calendar shows the served prices of each day: weekends cost more.
        check("$69.00 - $89.00")
        check("$79.35 - $102.35")
        var day = LocalDate.now().plusDays(1)
        while (day.dayOfWeek >= DayOfWeek.SATURDAY) day = day.plusDays(1)
        CurrentApp.click(day.dayOfMonth.toString())
        check(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US).format(day))
        // One adult and one child: the plus of each variant.
        val plus = CurrentApp.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Image && it.config.contains(SemanticsActions.OnClick) }
        for (i in listOf(1, 3)) tap { it.id == plus[i].id }
        check("$158.00")
        CurrentApp.click("Buy tickets")
        val cart = CurrentApp.open(ModalActivity::class.java, order, finishFrom = true)
        check("Adult")
        check("Order total")
        check("$171.27")
        CurrentApp.click("Remove")
        assertTrue(CurrentApp.await { !CurrentApp.has("Adult") })
        check("$74.99")
        // Checkout with the stored card: the form insists on the terms, then on the card's code.
        CurrentApp.click("Button 0084")
        CurrentApp.click("Button 00A3")
        check("Please accept the terms and conditions.")
        CurrentApp.click("OK")
        tap { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox }
        assertFalse(enabled("Button 00A3"))
        CurrentApp.nodes().first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123"))
        assertTrue(CurrentApp.await { enabled("Button 00A3") })
        CurrentApp.click("Button 00A3")
        check("Payment declined: this billing stand-in takes no payments.")
        CurrentApp.click("OK")
        // Changing the card, then backing out of the new-card form, keeps the stored card.
        CurrentApp.click("Button 0092")
        val dropped = CurrentApp.open(ModalActivity::class.java, cart)
        dropped.get().onBackPressedDispatcher.onBackPressed()
        CurrentApp.back(dropped, cart)
        check("************4242")
        // A new card: the form wants every field; the unpaid stand-in's tokeniser refuses the card.
        CurrentApp.click("Button 0092")
        val add = CurrentApp.open(ModalActivity::class.java, cart)
        for ((field, value) in listOf("Cardholder name" to "Demo Guest", "Street" to "1 Park Way", "ZIP code" to "12345", "Card number" to "4111111111111111", "Expiration date" to "04/30")) CurrentApp.type(field, value)
        assertFalse(enabled("Add card"))
        CurrentApp.type("CVV", "321")
        assertTrue(CurrentApp.await { enabled("Add card") })
        CurrentApp.click("Add card")
        check("Error")
        CurrentApp.click("OK")
        // Only a test approves payments: then the card is taken and the order goes through.
        server.handle("POST", "/billing") { ParkServer.Reply.json(ParkServer.JSON.createObjectNode().put("paid", true)) }
        CurrentApp.click("Add card")
        assertTrue(CurrentApp.await { add.get().isFinishing })
        CurrentApp.close(add, cart)
        shadowOf(cart.get()).receiveResult(add.get().intent, shadowOf(add.get()).resultCode, shadowOf(add.get()).resultIntent)
        check("************1111")
        val owned = UserManager.tickets.size
        CurrentApp.click("Button 00A3")
        // The account holds the bought ticket.
        assertTrue(CurrentApp.await { UserManager.tickets.size == owned + 1 })
        // Checkout hands back to Main, then the success screen opens over it and tells where the tickets are.
        val started = listOfNotNull(CurrentApp.next(cart.get()), shadowOf(cart.get()).nextStartedActivity)
        assertTrue(started.map { it.component?.className }.containsAll(listOf(MainActivity::class.java.name, ModalActivity::class.java.name)))
        cart.pause().stop().destroy()
        Robolectric.buildActivity(ModalActivity::class.java, started.first { it.component?.className == ModalActivity::class.java.name }).setup()
        check("Your tickets are ready")
        check("Find your tickets under Tickets and passes.")
    }

    private fun enabled(label: String): Boolean {
        var node = CurrentApp.find(label)!!
        while (!node.config.contains(SemanticsActions.OnClick)) node = node.parent!!
        return !node.config.contains(SemanticsProperties.Disabled)
    }

    private fun tap(which: (SemanticsNode) -> Boolean) {
        CurrentApp.nodes().first(which).config[SemanticsActions.OnClick].action!!.invoke()
        CurrentApp.settle(300)
    }
}
