/*
 * Renders audio players for the interactive modules of a point of interest.
 * POIDetailsInteractiveModules keeps the modules that pass their filter criteria and hands each
 * one to POIDetailsAudioPlayerView. That view draws a card only when the content has an audio
 * action URL, then delegates playback to AudioPlayerView. AudioPlayerView creates one MediaPlayer
 * per composition and polls it into Compose state every 500 ms, which drives a slider and a time
 * label. It pauses the player when the lifecycle stops and stops and releases it when the view
 * leaves composition.
 */
package com.zalderex.app.composables.views.details

import android.media.MediaPlayer
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import coil.compose.AsyncImage

import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFESlider
import com.zalderex.app.composables.views.components.SliderStyle
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.extensions.asHoursMinutesSeconds
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularP
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import com.zalderex.app.themes.POITheme

import kotlinx.coroutines.delay


/**
 * A play/pause icon, a seek slider and an elapsed/total label for one audio URI. When dontPlay is
 * non-null, a tap calls it instead of playing, and the slider stays disabled.
 */
@Composable
fun AudioPlayerView(
    url: Uri,
    poiTheme: POITheme? = null,
    analyticsEvent: AnalyticsEvent?,
    dontPlay: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The event is copied into state so it is tracked on the first tap only, because the tap
    // handler sets it to null. Later changes to the analyticsEvent argument are not picked up.
    var analytics by remember { mutableStateOf(analyticsEvent) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    // Non-null only while the user drags the slider, so the drag position wins over the polled
    // playback position.
    var scrubbingTime by remember { mutableStateOf<Int?>(null) }
    var isPlaying by remember { mutableStateOf(false) }

    // The player is created only once, inside remember. MediaPlayer.create returns null when the
    // source cannot be opened.
    val mediaPlayer by remember { mutableStateOf<MediaPlayer?>(MediaPlayer.create(context, url)) }
    // A null player turns the row into an error message instead of a slider.
    if (mediaPlayer == null) error = stringResource(R.string.poi_default_audioerror)
    // This block runs on every recomposition and registers the same listeners again.
    mediaPlayer?.apply {
        setScreenOnWhilePlaying(true)
        setOnPreparedListener { loading = false }
        // The string is resolved here because the error listener runs outside composition, where
        // stringResource cannot be called.
        val errorDescription = stringResource(R.string.poi_default_audioerror)
        setOnErrorListener { _, _, _ ->
            error = errorDescription
            // Returning false makes the player also call its completion listener after the error.
            return@setOnErrorListener false
        }
    }

    val duration by remember {
        derivedStateOf {
            // MediaPlayer reports -1 when no duration is known, and this clamps that to 0 so the
            // slider range 0f..duration stays valid.
            mediaPlayer?.let { if (it.duration > 0) it.duration else 0 } ?: 0
        }
    }
    var mediaProgress by remember { mutableStateOf(0) }

    // For example, while dragging to 42000 ms with playback at 30000 ms, the slider shows 42000f.
    val progress by remember { derivedStateOf { (scrubbingTime ?: mediaProgress).toFloat() } }

    // The control is disabled while loading and always disabled when a dontPlay callback is given.
    val isDisabled by remember { derivedStateOf { loading || dontPlay != null } }

    LaunchedEffect(Unit) {
        // Polls the playback position and playing state
        while (true) {
            // Position and playing state can lag the real player by up to 500 ms. isPlaying is
            // written only when it changes, to avoid needless recompositions.
            delay(500)
            mediaProgress = mediaPlayer?.currentPosition ?: 0
            if ((mediaPlayer?.isPlaying == true) != isPlaying) {
                isPlaying = mediaPlayer?.isPlaying == true
            }
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on the lifecycle owner. If the owner changes, the observer moves to the
    // new lifecycle, and onDispose still runs for the old one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                // Pause playback when not visible
                if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Remove the observer
            lifecycleOwner.lifecycle.removeObserver(observer)
            // Stop and release the player
            mediaPlayer?.stop()
            // After release the player cannot be started again, so this must run last.
            mediaPlayer?.release()
        }
    }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = when {
            isPlaying -> FontAwesomeRegularP.Icon.pauseCircle
            else -> FontAwesomeRegularP.Icon.playCircle
        }
        // A disabled control uses the secondary color. Otherwise it uses the theme accent, falling
        // back to the default action icon color.
        val bgColor = when (isDisabled) {
            true -> colorResource(R.color.cnr_secondary)
            else -> poiTheme?.accentColor() ?: colorResource(R.color.cnr_actionicon)
        }
        FontIcon(
            icon = icon,
            tint = bgColor,
            size = 16.dp,
            modifier = Modifier.noRippleClickable {
                // The analytics event fires even when the tap goes to dontPlay.
                analytics?.let {
                    AnalyticsService.trackEvent(it)
                    analytics = null
                }
                if (dontPlay != null) {
                    dontPlay()
                } else {
                    when {
                        isPlaying -> mediaPlayer?.pause()
                        else -> mediaPlayer?.start()
                    }
                }
            }
        )

        // An error replaces both the slider and the time label.
        error?.let {
            Text(text = it, style = MaterialTheme.typography.bodyStyle())
        } ?: run {
            // Slider values are milliseconds, matching currentPosition, seekTo and duration.
            HFESlider(
                progress,
                onValueChange = { scrubbingTime = it.toInt() },
                onValueChangeFinished = {
                    scrubbingTime?.let {
                        // mediaProgress is set before seeking so the thumb does not snap back to
                        // the old position until the next poll.
                        mediaProgress = it
                        mediaPlayer?.seekTo(it)
                    }
                    scrubbingTime = null
                },
                modifier = Modifier.weight(1f).heightIn(max = 20.dp),
                style = poiTheme?.audioPlayerSlider ?: SliderStyle.AudioPlayer,
                valueRange = 0f..duration.toFloat(),
                enabled = !isDisabled
            )
            // Both values are converted from milliseconds to seconds. For example, progress 75000
            // with duration 180000 passes 75.0 and 180.0 to asHoursMinutesSeconds.
            Text(
                text = "${(progress / 1000).toDouble().asHoursMinutesSeconds} / ${(duration.toDouble() / 1000).asHoursMinutesSeconds}",
                textAlign = TextAlign.End,
                modifier = Modifier.widthIn(min = 60.dp),
                style = MaterialTheme.typography.bodyStyle()
            )
        }
    }

}

/** The URL of the content's audio action, which the audio player plays. */
val ContentObject.audioPlayerUrl: String?
    get() = action.firstOrNull { it.actionType == Action.ActionType.Audio }?.actionTargetUrl

/**
 * Shows nothing when content is null or has no Audio action. Otherwise it draws a card with an
 * optional image, a title, a non-blank subtitle and the player.
 */
@Composable
fun POIDetailsAudioPlayerView(
    content: ContentObject?,
    modifier: Modifier = Modifier,
    analyticsEvent: AnalyticsEvent? = null,
    poiTheme: POITheme? = null,
    dontPlay: (() -> Unit)? = null
) {
    content?.audioPlayerUrl?.let { audioUrl ->
        FullWidthCard(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_large))
                .padding(bottom = dimensionResource(R.dimen.padding_horizontal_large))
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    content.image?.let {
                        // The missing-title fallback is reused as the image description.
                        AsyncImage(
                            model = it,
                            contentDescription = content.title ?: "",
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.size(width = 50.dp, height = 30.dp)
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(text = content.title ?: "", style = MaterialTheme.typography.headerStyle())
                        content.subtitle?.let {
                            // Blank subtitles are skipped so they do not add an empty row and
                            // spacing.
                            if (it.isNotBlank()) {
                                Text(text = it, style = MaterialTheme.typography.captionStyle())
                            }
                        }
                    }
                }
                // The audio URL string is parsed into a Uri for MediaPlayer.create.
                AudioPlayerView(Uri.parse(audioUrl), poiTheme, analyticsEvent, dontPlay)
            }
        }
    }
}

/**
 * Filters the activity's modules using the current info, position manager and user from
 * composition locals, then renders one audio card per remaining module.
 */
@Composable
fun POIDetailsInteractiveModules(poi: HFEActivity) {
    val interactiveModules = poi.interactiveModule.filter {
        it.meetsFilterCriteria(LocalInfo.current, LocalPositionManager.current, LocalUser.current)
    }
    if (interactiveModules.isNotEmpty()) {
        interactiveModules.forEach {
            // Keying by module keeps each player's remembered state, including its MediaPlayer,
            // attached to that module when the filtered list changes.
            key(it) {
                // No analyticsEvent or dontPlay is passed, so these players track nothing and
                // become enabled once loading ends.
                POIDetailsAudioPlayerView(content = it, poiTheme = poi.poiTheme)
            }
        }
    }
}

/**
 * The preview asks forPreview for an activity whose interactiveModule list is not empty.
 */
@Preview
@Composable
private fun POIDetailsAudioPlayerViewPreview() {
    ContextsForPreview {
        POIDetailsInteractiveModules(HFEActivity.forPreview { it.interactiveModule.isNotEmpty() })
    }
}
