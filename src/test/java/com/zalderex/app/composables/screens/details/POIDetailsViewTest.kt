package com.zalderex.app.composables.screens.details

import com.zalderex.app.CurrentApp
import com.zalderex.app.MapRenderer
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class POIDetailsViewTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    @Test
    fun tappingARideAShowAndARestaurantOnHomeOpensTheirDetails() {
        // The device plays the served audio guides (a minute long).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Each from a fresh start of the app: a card of Home's carousels, then sections of its kind.
        val sections = mapOf(
            "Thunder Coaster" to listOf("GUESTS MUST BE AT LEAST 48 IN.", "Wait time alert off", "Coaster sounds", "Secure loose items"),
            "Sea Lion Splash" to listOf("Showtimes today", "5:00 PM", "Splash Stadium"),
            "Harbor Grill" to listOf("Lunch and dinner", "Order ahead"),
        )
        for ((name, shown) in sections) {
            MapRenderer.install()
            val main = CurrentApp.startMain()
            CurrentApp.click(name)
            assertTrue("$name: ${CurrentApp.shown()}", CurrentApp.await { shown.all { CurrentApp.has(it) } })
            main.pause().stop().destroy()
        }
    }
}
