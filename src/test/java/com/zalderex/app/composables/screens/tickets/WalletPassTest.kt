package com.zalderex.app.composables.screens.tickets

import com.google.android.gms.pay.Pay
import com.zalderex.app.CurrentApp
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** The season pass, with its photo, saved to the wallet through the served pass. */
@RunWith(RobolectricTestRunner::class)
class WalletPassTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun theWalletButtonSavesTheServedPass() {
        CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true && UserManager.tickets.isNotEmpty() })
        CurrentApp.click("See all")
        CurrentApp.click("View passes")
        CurrentApp.click("Season Pass - Gold")
        // Once the pass's photo is in, the button sends the pass with it and hands the served token to the wallet.
        assertTrue(CurrentApp.await { CurrentApp.has("Pass holder") && !CurrentApp.has("Pass photo") })
        CurrentApp.click("Add to wallet")
        assertTrue(CurrentApp.await { Pay.savedPasses.isNotEmpty() })
        val claims = ParkServer.JSON.readTree(Base64.getUrlDecoder().decode(Pay.savedPasses.single().split(".")[1]))
        val pass = claims.at("/payload/genericObjects/0")
        assertEquals("700099990001", pass.at("/barcode/value").asText())
        assertEquals("Dana Rivers", pass.get("header").asText())
        assertTrue(pass.get("hasPhoto").asBoolean())
    }
}
