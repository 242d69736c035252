package com.zalderex.app.composables.views.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.zalderex.app.CurrentApp
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A season pass linked to the signed-in account from the account tab. */
@RunWith(RobolectricTestRunner::class)
class LinkPassTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ParkServer()
    }

    /** Whether the button labelled [label] takes taps. */
    private fun enabled(label: String): Boolean {
        var node = CurrentApp.find(label)!!
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        return SemanticsProperties.Disabled !in node.config
    }

    @Test
    fun aServedPassIsLinkedOnceItsNumberAndPhoneMatch() {
        val main = CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        CurrentApp.click("Account")
        CurrentApp.click("Link a season pass")
        // A number that fails the configured pattern is refused before any call.
        CurrentApp.type("Pass number", "7000")
        CurrentApp.type("Last four digits of your phone", "4075550123")
        assertFalse(enabled("Activate pass"))
        // The server holds the pass with another phone number: refused, then linked with the right one.
        CurrentApp.type("7000", "70001234")
        assertTrue(enabled("Activate pass"))
        CurrentApp.type("4075550123", "4075550999")
        CurrentApp.click("Activate pass")
        assertTrue(CurrentApp.await { CurrentApp.has("Pass not linked") })
        CurrentApp.click("Try again")
        CurrentApp.type("4075550999", "4075550123")
        CurrentApp.click("Activate pass")
        assertTrue(CurrentApp.await { CurrentApp.has("Pass linked") })
        CurrentApp.click("Done")
        assertTrue(CurrentApp.await { UserManager.tickets.any { it.barcode == "70001234" } })
    }
}
