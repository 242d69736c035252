package com.zalderex.app.activities

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.CurrentApp
import com.zalderex.app.service.Preferences
import com.zalderex.app.service.PreferencesKeys
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** BaseActivity: a screen started before the sync goes back to Splash with its link; the resync on resume. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun aLinkOpenedBeforeTheSyncGoesThroughSplashToItsScreenInMain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Preferences(app).setBoolean(PreferencesKeys.ShowedOnboarding, true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://park.example/coaster"))
        // Main, started before the content is synced, hands the link to Splash and closes.
        CurrentApp.watchCrashes()
        val early = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        assertTrue(early.get().isFinishing)
        val splash = CurrentApp.open(SplashActivity::class.java, early, finishFrom = true)
        assertEquals(link.data, splash.get().intent.data)
        val main = CurrentApp.open(MainActivity::class.java, splash, finishFrom = true)
        assertTrue(CurrentApp.await { CurrentApp.has("DIRECTIONS") && !CurrentApp.has("Welcome to Brightvale") })
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Thunder Coaster"))
        // Stopped, Main drops the refresh timer; back in front it syncs again.
        main.pause().stop()
        assertNull(main.get().info.syncTimer)
        main.restart().resume()
        assertTrue(CurrentApp.await { main.get().info.syncTimer != null })
    }
}
