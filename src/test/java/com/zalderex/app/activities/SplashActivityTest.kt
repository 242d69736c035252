/*
 * Makes the server answer 503 on the activities-by-site endpoint, launches Splash and waits for
 * its failed state and error sheet. It then hands the path back to normal dispatch and checks that
 * Try again leads on to Onboarding.
 */
package com.zalderex.app.activities

import com.zalderex.app.CurrentApp
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Splash while the content server fails: its error sheet, and Try again once the server answers. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun splashShowsItsErrorSheetWhileTheServerFailsAndTryAgainSyncs() {
        val index = "/api/destination/activitiesbysite/{site}"
        // Every GET to the index path now gets status 503 with the body "down".
        server.handle("GET", index) { ParkServer.Reply.text(503, "down") }
        val splash = CurrentApp.launch()
        assertTrue(CurrentApp.await { splash.get().info.failedState.value })
        assertTrue(CurrentApp.has("Try again"))
        // No screen is started while the sync has failed.
        assertNull(CurrentApp.next(splash.get()))
        // A new ParkServer's dispatch now answers the path again.
        server.handle("GET", index, ParkServer()::dispatch)
        CurrentApp.click("Try again")
        // open fails unless Onboarding is the next screen Splash starts, which shows that the
        // retry synced.
        CurrentApp.open(OnboardingActivity::class.java, splash)
    }
}
