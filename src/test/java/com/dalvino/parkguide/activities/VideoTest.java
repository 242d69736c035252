/*
 * Opens the player from the home list's video row and checks it through Robolectric's
 * ShadowVideoView, which records the URI set and the state left by start and pause. The VideoView
 * is the player's first child. Playback is only checked after the test calls the prepared listener
 * itself.
 */
package com.dalvino.parkguide.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The home tab's video link opens the player on the link's video, which plays once it is ready and pauses when the screen does. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreens() {
        OlderApp.closeAll();
    }

    @Test
    public void theVideoLinkPlaysItsVideo() {
        ActivityController<TabsActivity> tabs = OlderApp.startTabs();
        RecyclerView home = OlderApp.tab(tabs.get(), R.id.navigation_home).findViewById(R.id.homeList);
        OlderApp.tap(home, "Park video");
        ActivityController<VideoActivity> video = OlderApp.open(VideoActivity.class, tabs);
        ShadowVideoView player = shadowOf((VideoView) video.get().player.getChildAt(0));
        // The URI must point at the local ParkServer's media path.
        assertEquals("http://127.0.0.1:18080/media/park.mp4", player.getVideoURIString());

        // No media actually loads, so onPrepared is called with a new MediaPlayer to signal that
        // the video is ready; only then must the video be started.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Pausing the activity must leave the video paused.
        video.pause();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
    }
}
