/*
 * Walks a first launch through the onboarding pages and the permission prompts they raise, then
 * through the Explore, Schedule, Account and Home tabs of Main. It then launches again to check
 * that onboarding is not shown a second time. CurrentApp drives each step: open follows the intent
 * a screen started, click taps a node by its label, and answerPermissions replies to the last
 * request. The Preferences read after Skip confirm what the first run stored.
 */
package com.zalderex.app

import android.Manifest
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.activities.OnboardingActivity
import com.zalderex.app.service.Preferences
import com.zalderex.stub.ParkServer
import com.zalderex.app.service.PreferencesKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The launcher start as the host does it: Splash syncs with the stand-in server, then hands over. */
@RunWith(RobolectricTestRunner::class)
class CurrentAppStartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun firstStartWalksOnboardingToMainAndItsTabsThenTheNextStartOpensMain() {
        // finishFrom destroys Splash once Onboarding is opened, because Splash closes after
        // handing over.
        val onboarding = CurrentApp.open(OnboardingActivity::class.java, CurrentApp.launch(), finishFrom = true)
        CurrentApp.settle()
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Find rides, shows and food on the map."))
        CurrentApp.click("Next")
        assertTrue(CurrentApp.has("Keep your tickets and passes at hand."))
        CurrentApp.click("Next")
        // The third page asks for the location, the fourth for notifications.
        assertTrue(CurrentApp.has("Share your location for directions."))
        // Only the first permission of each request is checked.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(onboarding.get()).lastRequestedPermission.requestedPermissions[0])
        // Location is granted here and notifications are denied below, so both answers pass
        // through the activity result registry.
        CurrentApp.answerPermissions(onboarding.get(), true)
        CurrentApp.click("Next")
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(onboarding.get()).lastRequestedPermission.requestedPermissions[0])
        CurrentApp.answerPermissions(onboarding.get(), false)
        assertTrue(CurrentApp.has("Get alerts for shows, wait times and orders."))
        CurrentApp.click("Skip")
        val preferences = Preferences(onboarding.get())
        assertTrue(preferences.onboardingCompleted.value)
        // HFEApp stored the install time (seconds) on the first start.
        assertTrue(preferences.sharedPreferences.getInt(PreferencesKeys.InstallTimestamp.value, 0) > 0)
        // Answers any request raised after Skip; if the last request is the one already answered,
        // the call does nothing and returns false.
        CurrentApp.answerPermissions(onboarding.get(), false)
        val main = CurrentApp.open(MainActivity::class.java, onboarding, finishFrom = true)
        CurrentApp.settle()
        // Each tab shows its root screen.
        for ((tab, label) in listOf("Explore" to "Search rides, shows and food", "Schedule" to DateTimeFormatter.ofPattern("MMMM yyyy").format(LocalDate.now()),
            "Account" to "Sign in or create an account", "Home" to "Welcome to Brightvale")) {
            CurrentApp.click(tab)
            assertTrue(tab + CurrentApp.shown(), CurrentApp.has(label))
        }
        main.pause().stop().destroy()
        // The next start skips onboarding.
        CurrentApp.open(MainActivity::class.java, CurrentApp.launch(), finishFrom = true)
        assertTrue(CurrentApp.has("Welcome to Brightvale"))
    }
}
