package com.zalderex.app.service

import com.galsavan.iterableapi.IterableApi
import com.zalderex.app.CurrentApp
import com.zalderex.stub.ParkServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

/** The marketing SDK gets its user's token from the server: anonymous at the start, the account's once signed in. */
@RunWith(RobolectricTestRunner::class)
class IterableSupportTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    /** The served token's subject type and subject, once the SDK holds one. */
    private fun tokenSubject(): Pair<String, String>? = IterableApi.getInstance().authToken?.let {
        val payload = JSONObject(String(Base64.getUrlDecoder().decode(it.split(".")[1])))
        payload.getString("type") to payload.getString("sub")
    }

    @Test
    fun theAnonymousUserThenTheSignedInAccountGetTheirTokens() {
        CurrentApp.startMain()
        assertTrue(CurrentApp.await { tokenSubject() != null })
        assertEquals("anonymous" to IterableApi.getInstance().userId, tokenSubject())
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true && tokenSubject()?.first == "user" })
        assertEquals("user" to "demo@example.com", tokenSubject())
    }
}
