package com.zalderex.app

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalderex.app.activities.OnboardingActivity
import com.zalderex.app.activities.SplashActivity
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher start as the host does it: Splash syncs with the stand-in server, then hands over. */
@RunWith(RobolectricTestRunner::class)
class CurrentAppStartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun firstStartGoesFromSplashToOnboarding() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var next: Intent? = null
        // The sync runs off the main thread: let it answer, then run what it posts back.
        for (i in 0 until 300) {
            next = app.nextStartedActivity ?: next
            if (next != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)
    }
}
