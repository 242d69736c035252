package com.zalderex.app.composables.screens.schedule

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.zalderex.app.CurrentApp
import com.zalderex.app.extensions.nowInPark
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Schedule tab shows the served shows of a day, another chosen day, and filters them by type. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ScheduleViewTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun scheduleTabShowsTheServedDaysAndFiltersByType() {
        CurrentApp.startMain()
        CurrentApp.click("Schedule")
        val today = nowInPark()
        // Today: the park hours and the featured show (listed whatever the hour).
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Sea Lion Splash") && CurrentApp.has("9:00 AM - 9:00 PM"))
        assertTrue(CurrentApp.has("Schedule for " + today.format(java.time.format.DateTimeFormatter.ofPattern("MMMM d, yyyy"))))
        // Tomorrow: its two performances of the dolphin show, then the show type turned off.
        CurrentApp.click(today.plusDays(1).dayOfMonth.toString())
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("12:30 PM") && CurrentApp.has("3:30 PM") && CurrentApp.has("Dolphin Dreams"))
        CurrentApp.click("ANIMAL SHOW")
        assertFalse(CurrentApp.has("Dolphin Dreams"))
        assertTrue(CurrentApp.has("First Aid"))
    }

    @Test
    fun aDayThatCannotLoadOffersARetry() {
        CurrentApp.startMain()
        CurrentApp.click("Schedule")
        // Ten days on, past the week that the start loaded, while the server is down.
        val days = CurrentApp.nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        days.config[SemanticsActions.ScrollToIndex].action!!.invoke(10)
        CurrentApp.settle()
        server.stop()
        try {
            CurrentApp.click(nowInPark().plusDays(10).dayOfMonth.toString())
            assertTrue(CurrentApp.shown().toString(), CurrentApp.await { CurrentApp.has("Message 024a") })
        } finally {
            server.start()
        }
        CurrentApp.click("Button 0258")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.await { CurrentApp.has("Sea Lion Splash") })
    }
}
