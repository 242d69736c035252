/*
 * Signs in, opens the account's add-ons screen and checks that each status tab lists exactly its
 * add-ons. It then redeems one drink natively and reads the commerce cart straight from the server
 * to confirm its contents. The cart request depends on the earlier steps: an Entitlements session
 * must exist by then, or the !! throws.
 */
package com.zalderex.app.composables.screens.entitlements

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.config.Config
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.SessionCache
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The account's add-ons sorted into their tabs by status, and one redeemed natively into the cart of an Entitlements session. */
@RunWith(RobolectricTestRunner::class)
class EntitlementsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    /**
     * Awaits the label rather than asserting once, since screens fill in asynchronously; the label
     * is also the failure message.
     */
    private fun check(label: String) = assertTrue(label, CurrentApp.await { CurrentApp.has(label) })

    /** The tab shows these add-ons and none of the others. */
    private fun tab(name: String, vararg shown: String) {
        CurrentApp.click(name)
        for (addOn in listOf("Refillable drink", "Reserved show seat", "Preferred parking", "Ride photo")) {
            // Compares presence with membership, so each check passes only once a listed add-on is
            // shown and an unlisted one is absent.
            assertTrue(addOn, CurrentApp.await { CurrentApp.has(addOn) == addOn in shown })
        }
    }

    @Test
    fun addOnsAreSortedByStatusAndOneIsRedeemedIntoTheCart() {
        val main = CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        // The account's add-ons module leads to the add-ons screen.
        CurrentApp.click("Account")
        check("Preferred parking")
        CurrentApp.click("LINK 025E")
        // Tabs run Upcoming, Unavailable, then Current, which leaves Current selected for the
        // redemption below.
        tab("Upcoming", "Preferred parking")
        check("Action needed")
        tab("Unavailable", "Ride photo")
        tab("Current", "Refillable drink", "Reserved show seat")
        // Redeemed natively: one of the three drinks left goes into the cart, and checkout follows.
        CurrentApp.click("Refillable drink")
        CurrentApp.open(ModalActivity::class.java, main)
        check("Quantity for Dana Rivers")
        val minusAndPlus = CurrentApp.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Image && it.config.contains(SemanticsActions.OnClick) }
        // Index 1 is the second clickable image, which the variable's name takes to be the plus;
        // one tap gives the quantity of 1 asserted below.
        minusAndPlus[1].config[SemanticsActions.OnClick].action!!.invoke()
        CurrentApp.click("Add to cart")
        check("Order total")
        // Reads the cart with the session token and the commerce API key, so the check rests on
        // server state rather than on the screen.
        val cart = ParkServer.JSON.readTree(URL("http://127.0.0.1:18080/commerce/v3/cart").openConnection().apply {
            setRequestProperty("x-commerce-session-token", SessionCache.getSession(APISessionType.Entitlements)!!.token)
            setRequestProperty("x-api-key", Config.API.commerceApiKey)
        }.getInputStream())
        val item = cart.at("/value/itemGroups/0/items/0")
        assertEquals("e-drink-1", item.at("/entitlements/0/id").asText())
        assertEquals(1, item.get("quantity").asInt())
        // at() returns a missing node for an absent path, whose isObject is false, so this asserts
        // that the cart has no second item group.
        assertFalse(cart.at("/value/itemGroups/1").isObject)
    }
}
