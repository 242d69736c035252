package com.zalderex.app.composables.screens.other

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A web-view link opens its page in the app, without the signed-in user's token, which only the
 * account's login transfer page gets (EntitlementWebRedemptionTest).
 */
@RunWith(RobolectricTestRunner::class)
class WebViewViewTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The page the shown web view loaded, with the headers it sent. */
    private fun page(main: MainActivity): Pair<String?, Map<String, String>?> {
        var web: WebView? = null
        assertTrue(CurrentApp.await { views(main.window.decorView).filterIsInstance<WebView>().firstOrNull()?.also { web = it } != null })
        return shadowOf(web).lastLoadedUrl to shadowOf(web).lastAdditionalHttpHeaders
    }

    @Test
    fun aWebLinkOpensItsPageWithoutTheUsersToken() {
        val main = CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        CurrentApp.click("Parking")
        assertEquals("http://127.0.0.1:18080/pages/parking.html" to emptyMap<String, String>(), page(main.get()))
    }
}
