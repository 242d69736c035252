/*
 * Turns native redemption off in the served site index, then checks that opening an add-on from
 * the account loads the account's login transfer page in a WebView with a bearer header, and that
 * the page accepts it. The index is read once from the running server, edited and served back
 * through an override. The WebView is found by walking the activity's view tree, and Robolectric's
 * shadow reports the URL and headers it was last asked to load.
 */
package com.zalderex.app.composables.screens.entitlements

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.zalderex.app.CurrentApp
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder

/** J17 on the web: where the park redeems add-ons on its site, an add-on opens the account's login transfer page signed in. */
@RunWith(RobolectricTestRunner::class)
class EntitlementWebRedemptionTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * WebView found in its children's subtrees, or null.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun anAddOnOpensTheLoginTransferPageWithTheAccountsToken() {
        // Read before the override is installed, so this is the server's own index; the cast fails
        // if its root is not a JSON object.
        val index = ParkServer.JSON.readTree(URL("http://127.0.0.1:18080/api/destination/activitiesbysite/park")) as ObjectNode
        index.put("useNativeEntitlementRedemption", false)
        server.handle("GET", "/api/destination/activitiesbysite/{site}") { ParkServer.Reply.json(index) }
        val main = CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        CurrentApp.click("Account")
        assertTrue(CurrentApp.await { CurrentApp.has("Refillable drink") })
        CurrentApp.click("LINK 025E")
        CurrentApp.click("Refillable drink")
        val web = shadowOf(webView(main.get().window.decorView)!!)
        assertTrue(CurrentApp.await { web.lastLoadedUrl != null })
        val account = "http://127.0.0.1:18080/account/"
        // The return URL is form-encoded, so the expected string encodes the profile address the
        // same way.
        assertEquals(account + "api/login/transfer?returnUrl=" + URLEncoder.encode(account + "profile", "UTF-8"), web.lastLoadedUrl)
        // The page takes the header's token for the signed-in account.
        val bearer = web.lastAdditionalHttpHeaders["Authorization"]
        // Robolectric's WebView shadow only records the load, so the request is replayed here with
        // the same Authorization header to see what the page returns.
        val page = URL(web.lastLoadedUrl).openConnection().apply { setRequestProperty("Authorization", bearer) }.getInputStream().reader().readText()
        assertTrue(page, page.contains("Dana's profile"))
    }
}
