package com.zalderex.app.service

import android.content.Intent
import android.net.Uri
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.MainActivity
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** App links: the VIEW intent reaches Splash, which hands its data to Main, whose MainView runs the link's action. */
@RunWith(RobolectricTestRunner::class)
class DeeplinksTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    private fun link(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://park.example/$code"))

    /** A later link, with Main in the background: a new Splash hands it to Main (singleTop), which comes to the front. */
    private fun follow(main: ActivityController<MainActivity>, code: String) {
        main.pause().stop()
        val splash = CurrentApp.launch(link(code))
        var next: Intent? = null
        CurrentApp.await { shadowOf(splash.get()).nextStartedActivity?.also { next = it } != null }
        splash.pause().stop().destroy()
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        main.newIntent(next).restart().resume()
        CurrentApp.settle()
    }

    @Before
    fun servedAudio() {
        // Robolectric's MediaPlayer plays only what it is told of: the served audio of the coaster and the audio tour.
        for (name in listOf("coaster", "lagoon")) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
            Uri.parse("http://127.0.0.1:18080/media/$name.wav")), ShadowMediaPlayer.MediaInfo(60000, 0))
    }

    @Test
    fun servedAppLinksOpenTheirScreensAndAnUnknownOneIsIgnored() {
        val main = CurrentApp.startMain(link("coaster"))
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Thunder Coaster"))
        follow(main, "audio")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Lagoon audio tour"))
        follow(main, "tickets")
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Tickets and passes"))
        follow(main, "shop")
        val started = { generateSequence { shadowOf(main.get()).nextStartedActivity }.map { it.getStringExtra("startingRoute") }.toList() }
        assertEquals(ModalRoutes.ProductList.route, started().first())
        follow(main, "nowhere")
        assertEquals(emptyList<String>(), started().filterNotNull())
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Tickets and passes"))
        main.pause().stop().destroy()
    }
}
