package com.zalderex.app.composables.screens.account

import com.zalderex.app.CurrentApp
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in account deleted from its profile through the served reasons. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ParkServer()
    }

    @Test
    fun theAccountIsDeletedAndTheAppSignedOut() {
        CurrentApp.startMain()
        var signedIn: Boolean? = null
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == true })
        CurrentApp.click("Account")
        CurrentApp.click("LINK 0028")
        CurrentApp.click("Delete my account")
        // The served reasons; one offers its alternative (email settings) before going on.
        assertTrue(CurrentApp.has("I don't visit any more"))
        CurrentApp.click("Too many emails")
        CurrentApp.click("BUTTON 0243")
        assertTrue(CurrentApp.has("Email settings"))
        CurrentApp.click("Continue")
        assertTrue(CurrentApp.has("demo@example.com"))
        CurrentApp.click("Delete my account")
        assertTrue(CurrentApp.await { CurrentApp.has("Your account has been deleted") })
        CurrentApp.click("OK")
        // The refresh that follows finds the account gone: the app signs out, and the server knows it no more.
        assertTrue(CurrentApp.await { UserManager.auth == null })
        assertTrue(CurrentApp.await { CurrentApp.has("SIGN IN") })
        UserManager.login("demo@example.com", "Parkpass1!") { signedIn = it }
        assertTrue(CurrentApp.await { signedIn == false })
    }
}
