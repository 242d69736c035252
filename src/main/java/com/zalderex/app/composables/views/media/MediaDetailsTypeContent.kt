/*
 * Decides whether tapping a media item runs its real action or shows an explanatory alert, and
 * hands that choice to a caller-supplied content composable as a nullable click lambda. The
 * media's URL and its first filter drive the decision. Audio items pass through this gate to the
 * audio player, and the video wrapper supplies an action that opens the video screen. Two
 * remembered alert flags are set only from the blocked lambdas, so a dialog appears after a
 * blocked tap and clears when dismissed. Analytics events record each viewing attempt with an
 * outcome string.
 */
package com.zalderex.app.composables.views.media

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.zalderex.app.BuildConfig
import com.zalderex.app.R
import com.zalderex.app.activities.VideoActivity
import com.zalderex.app.composables.views.details.POIDetailsAudioPlayerView
import com.zalderex.app.composables.views.shared.AlertOK
import com.zalderex.app.extensions.asBoolString
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MediaItemType
import com.zalderex.app.model.meetsFilterCriteria
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import kotlinx.coroutines.launch

/**
 * Content receives either actionIfAvailable, which may itself be null, or a lambda that raises an
 * alert. Content is not called at all when the media has no actual URL.
 */
@Composable
fun MediaActionOrUnavailableAlert(media: MediaItem, content: @Composable ((() -> Unit)?) -> Unit, actionIfAvailable: (() -> Unit)?) {
    val info = LocalInfo.current
    val manager = LocalPositionManager.current
    val user = LocalUser.current
    val context = LocalContext.current
    val coroutine = rememberCoroutineScope()
    var showLocationPermissionAlert by remember { mutableStateOf(false) }
    var showUnavailableAlert by remember { mutableStateOf(false) }

    // With no actual URL nothing is drawn and no alert can ever show, since only the lambdas below
    // set the two flags.
    media.actualURL?.let { mediaURL ->
        val filter = media.filter?.firstOrNull()
        if (filter != null && !filter.meetsFilterCriteria(info, manager, user)) {
            // Comparing with false means an unknown (null) authorization state falls through to
            // the general unavailable alert rather than the permission alert.
            if (media.isGeofenced && manager.isAuthorized.value == false) {
                content {
                    showLocationPermissionAlert = true
                    AnalyticsService.trackEvent(AnalyticsEvent.ViewedMediaItem(media, mediaURL, "noLocationPermission"))
                }
            } else {
                content {
                    showUnavailableAlert = true
                    AnalyticsService.trackEvent(AnalyticsEvent.ViewedMediaItem(media, mediaURL, false.asBoolString))
                }
            }
        } else {
            content(actionIfAvailable)
        }
    }

    if (showLocationPermissionAlert)
        AlertDialog(
            onDismissRequest = { showLocationPermissionAlert = false },
            confirmButton = { Button(onClick = {
                // Opens the app's system settings page so location access can be granted
                coroutine.launch {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package" scheme with this app's id makes the settings intent open
                        // this app's own details page.
                        data = Uri.fromParts("package", BuildConfig.APPLICATION_ID, null)
                    }.let { context.startActivity(it) }
                }
                showLocationPermissionAlert = false
            }) { Text("Settings") } },
            dismissButton = { Button(onClick = { showLocationPermissionAlert = false }) { Text("Cancel") } },
            title = { Text(stringResource(R.string.app_name)) },
        )
    if (showUnavailableAlert)
        AlertOK(onDismiss =  { showUnavailableAlert = false },
            title = media.exclusiveDisclaimer ?: stringResource(R.string.disclaimer_content_location) )
}

@Composable
fun MediaDetailsTypeContent(media: MediaItem) {
    // Media types other than slideshow and audio render nothing here.
    when (media.type) {
        MediaItemType.Slideshow ->
            MediaItemDetailsSlideshowView(media = media)
        MediaItemType.Audio ->
            MediaActionOrUnavailableAlert(media = media,actionIfAvailable = null, content = { action ->
                POIDetailsAudioPlayerView(media.action?.firstOrNull(), Modifier.padding(top = dimensionResource(R.dimen.media_player_progress_bottom_padding)),
                    if (action == null)
                        AnalyticsEvent.ViewedMediaItem(media, media.actualURL ?: "", true.asBoolString)
                    else null, media.mediaTheme, action)
            })
        else -> {}
    }
}

@Composable
fun VideoOrUnavailableAlert(media: MediaItem, content: @Composable ((() -> Unit)?) -> Unit) {
    val context = LocalContext.current
    // Available taps start VideoActivity with the URL under the "url" extra (an empty string if it
    // is missing) and log a successful view. Blocked taps go through the shared alert lambdas
    // instead.
    MediaActionOrUnavailableAlert(media, content, actionIfAvailable =  {
        Intent(context, VideoActivity::class.java).apply {
            putExtra("url", media.actualURL ?: "")
        }.let { context.startActivity(it) }
        AnalyticsService.trackEvent(
            AnalyticsEvent.ViewedMediaItem(media, media.actualURL ?: "", true.asBoolString) )
    }) }
