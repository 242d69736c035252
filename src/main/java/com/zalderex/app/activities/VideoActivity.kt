package com.zalderex.app.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zalderex.app.composables.views.components.VideoView

/**
 * Plays an audio or video URL full screen. ActionLink and MediaDetailsTypeContent start it with
 * the URL under the "url" extra.
 */
class VideoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { VideoView(intent.getStringExtra("url") ?: "") }
    }
}
