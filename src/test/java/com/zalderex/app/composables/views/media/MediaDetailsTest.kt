/*
 * Opens the app on a video link and then a slideshow link and follows each into its full-screen
 * activity. The video's PlayerView is dug out of the activity's view tree to check the served
 * media URL and that playback left the idle state. The slideshow is reached through the same
 * running MainActivity and paged with a semantics action, with its counter read before and after.
 */
package com.zalderex.app.composables.views.media

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.zalderex.app.CurrentApp
import com.zalderex.app.activities.SlideshowActivity
import com.zalderex.app.activities.VideoActivity
import com.zalderex.stub.ParkServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Media from the app's start: a video's details play it full screen, a slideshow's open its photos and page them. */
@RunWith(RobolectricTestRunner::class)
class MediaDetailsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ParkServer()
    }

    /**
     * Every view under view, depth first with each parent before its children, so PlayerView is
     * found at any depth.
     */
    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun videoPlaysAndSlideshowPages() {
        // Started on an ACTION_VIEW link, so the app opens straight on the video's details.
        val main = CurrentApp.startMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://park.example/video")))
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("More to watch"))
        // The served description and transcript, as rich text.
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Two years of work in four minutes.", substring = true))
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("Narrator: It started with a hill.", substring = true))
        // The play button over the header image.
        val header = CurrentApp.find("Building the coaster")!!
        // The play button is the header title's sibling with a click action, invoked directly as
        // it has no text.
        header.parent!!.children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        val video = CurrentApp.open(VideoActivity::class.java, main)
        CurrentApp.settle()
        val player = views(video.get().window.decorView).filterIsInstance<PlayerView>().single().player!!
        assertEquals("http://127.0.0.1:18080/media/build.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Any state other than idle means the player was given the item and prepared it.
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        CurrentApp.close(video, main)
        // A slideshow's photo opens full screen and pages on.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://park.example/slides")))
        CurrentApp.settle()
        CurrentApp.click("Roses")
        val slideshow = CurrentApp.open(SlideshowActivity::class.java, main)
        CurrentApp.settle()
        // Roses opens as the second of three photos.
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("2/3"))
        // PageRight is invoked on the pager directly, as a swipe would.
        CurrentApp.nodes().first { it.config.getOrNull(SemanticsActions.PageRight) != null }.config[SemanticsActions.PageRight].action!!.invoke()
        CurrentApp.settle()
        assertTrue(CurrentApp.shown().toString(), CurrentApp.has("3/3"))
        CurrentApp.close(slideshow, main)
    }
}
