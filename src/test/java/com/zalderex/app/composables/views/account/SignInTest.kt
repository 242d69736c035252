package com.zalderex.app.composables.views.account

import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.BiometricSetupActivity
import com.zalderex.app.activities.LoginSignUpActivity
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An existing account signs in from the account tab. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ParkServer()
    }

    @Test
    fun theServedAccountSignsInAfterAWrongPassword() {
        val main = CurrentApp.startMain()
        CurrentApp.click("Account")
        CurrentApp.click("SIGN IN")
        val login = CurrentApp.open(LoginSignUpActivity::class.java, main)
        CurrentApp.click("SIGN IN", ignoreCase = false)
        CurrentApp.type("Email", "demo@example.com")
        CurrentApp.type("Password", "Parkpass2!")
        CurrentApp.click("SIGN IN", ignoreCase = false)
        // The server refuses the password: the form offers to try again and nobody is signed in.
        assertTrue(CurrentApp.await { CurrentApp.has("Please try again.") })
        assertNull(UserManager.auth)
        CurrentApp.click("OK")
        CurrentApp.type("Password", "Parkpass1!")
        CurrentApp.click("SIGN IN", ignoreCase = false)
        // Signed in: the biometrics offer follows; not now keeps biometrics off.
        val offer = CurrentApp.open(BiometricSetupActivity::class.java, login)
        CurrentApp.click("NOT NOW")
        assertFalse(UserManager.isDirty)
        CurrentApp.back(offer, login)
        CurrentApp.back(login, main)
        assertTrue(CurrentApp.await { CurrentApp.has("Dana Rivers") })
    }
}
