/*
 * Walks a password reset and a password change through CurrentApp's helpers against ParkServer: a
 * reset for an unknown and then a known address, a sign-in, a change refused for a wrong current
 * password and then accepted, and a sign-in with the new password. Biometrics are reported
 * unavailable, so every sign-in finishes the login form straight back to the main screen. The
 * server's state carries across the steps, so the final sign-in with Newpass1! only works because
 * the change before it succeeded.
 */
package com.zalderex.app.composables.views.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.LoginSignUpActivity
import com.zalderex.app.service.UserManager
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** A password reset asked for from the sign-in form, and a password changed in the profile. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ParkServer()
    }

    @Test
    fun aResetIsSentAndAChangedPasswordSignsIn() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // With no biometrics no offer activity follows sign-in, so CurrentApp.back can come right
        // after the sign-in tap.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(Context.BIOMETRIC_SERVICE)).setCanAuthenticate(false)
        val main = CurrentApp.startMain()
        CurrentApp.click("Account")
        CurrentApp.click("SIGN IN")
        val login = CurrentApp.open(LoginSignUpActivity::class.java, main)
        CurrentApp.click("SIGN IN", ignoreCase = false)
        CurrentApp.click("FORGOT YOUR PASSWORD?")
        // An address the server doesn't know is refused; a known one is sent its reset link.
        CurrentApp.type("Email address", "nobody@example.com")
        CurrentApp.click("Reset")
        // Awaited, as the refusal only comes once the server has answered.
        assertTrue(CurrentApp.await { CurrentApp.has("Something went wrong.") })
        CurrentApp.click("OK")
        CurrentApp.type("Email address", "demo@example.com")
        CurrentApp.click("Reset")
        assertTrue(CurrentApp.await { CurrentApp.has("Email sent") })
        CurrentApp.click("OK")
        CurrentApp.type("Email", "demo@example.com")
        CurrentApp.type("Password", "Parkpass1!")
        CurrentApp.click("SIGN IN", ignoreCase = false)
        // Without biometrics the form finishes at once.
        CurrentApp.back(login, main)
        CurrentApp.click("LINK 0028")
        CurrentApp.click("Change password")
        // The server checks the current password and says so.
        CurrentApp.type("Field 0255", "Parkpass2!")
        CurrentApp.type("Field 0043", "Newpass1!")
        CurrentApp.type("Field 0040", "Newpass1!")
        CurrentApp.click("BUTTON 003D")
        assertTrue(CurrentApp.await { CurrentApp.has("The current password is incorrect.") })
        CurrentApp.click("OK")
        // Only the current password is retyped; the other two fields still hold Newpass1!.
        CurrentApp.type("Field 0255", "Parkpass1!")
        CurrentApp.click("BUTTON 003D")
        assertTrue(CurrentApp.await { CurrentApp.has("Password updated") })
        CurrentApp.click("Sign out")
        // Signing out from the profile clears auth at once.
        assertNull(UserManager.auth)
        CurrentApp.click("SIGN IN")
        // A second LoginSignUpActivity, started from main as the first one was.
        val again = CurrentApp.open(LoginSignUpActivity::class.java, main)
        CurrentApp.click("SIGN IN", ignoreCase = false)
        CurrentApp.type("Email", "demo@example.com")
        CurrentApp.type("Password", "Newpass1!")
        CurrentApp.click("SIGN IN", ignoreCase = false)
        CurrentApp.back(again, main)
        // The served account's name appears only once the new password has signed it in.
        assertTrue(CurrentApp.await { CurrentApp.has("Dana Rivers") })
    }
}
