package com.dalvino.parkguide.service

import android.os.Looper
import com.dalvino.parkguide.model.api.Account
import com.zalderex.stub.ParkServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The commerce session's error path: a request answered 401 refreshes the access token with the
 * refresh token and is sent again, so the caller still gets its answer.
 */
@RunWith(RobolectricTestRunner::class)
class UserManagerSessionTest {
    companion object {
        @ClassRule
        @JvmField
        val server = ParkServer()
    }

    /** Runs the main looper while the request runs on OkHttp's threads, until it answers. */
    private fun <T> await(call: ((T) -> Unit, (APIError) -> Unit) -> Unit): Any? {
        var result: Any? = null
        call({ result = it }, { result = it })
        for (i in 0 until 400) {
            if (result != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return result
    }

    @After
    fun signOut() = UserManager.logout()

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheRequestSentAgain() {
        val signedIn = await<Account> { ok, ko -> UserManager.login("demo@example.com", "Parkpass1", ok, ko) }
        assertEquals("demo@example.com", (signedIn as? Account)?.email)

        UserManager.getAuth()!!.accessToken = "expired"
        val refreshed = await<Account> { ok, ko -> UserManager.refreshAccount(ok, ko) }

        assertEquals("demo@example.com", (refreshed as? Account)?.email)
        assertNotEquals("expired", UserManager.getAuth()!!.accessToken)
    }
}
