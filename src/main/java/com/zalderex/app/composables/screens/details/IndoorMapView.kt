/*
 * Shows a full-screen, zoomable indoor map image, with an optional point-of-interest card and a
 * back button drawn over it. The source type code decides where the map comes from: an activity in
 * the info index, or a media item. In both cases the first indoor map of that source is used. If
 * the code is unknown or no map is found, the function returns early and draws nothing. The
 * optional poi supplies the card and the back button's style.
 */
package com.zalderex.app.composables.screens.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.CircleBackButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.POICardLarge
import com.zalderex.app.service.LocalInfo
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable
import coil.compose.AsyncImage

@Composable
fun IndoorMapView(
    sourceType: String,
    sourceItemId: String,
    poiId: String?,
) {
    val info = LocalInfo.current
    val nav = LocalNav.current

    val image = when (IndoorMapSourceType.fromCode(sourceType)) {
        IndoorMapSourceType.POI -> {
            info.index?.activitiesById?.get(sourceItemId)?.indoorMap?.firstOrNull()
        }

        IndoorMapSourceType.Media -> {
            info.mediaItems?.firstOrNull { it.id == sourceItemId }?.indoorMap?.firstOrNull()
        }

        null -> null
    } ?: return

    // The poi id is looked up in the same activity index used for POI sources. A null or unknown
    // id gives no card and the primary button style.
    val poi = poiId?.let { info.index?.activitiesById?.get(it) }

    Box(
        modifier = Modifier.background(colorResource(2131099822)).fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        val zoomState = rememberZoomState()

        AsyncImage(
            model = image.image ?: "",
            contentDescription = null,
            modifier = Modifier.fillMaxSize().zoomable(zoomState),
            onSuccess = { state ->
                zoomState.setContentSize(state.painter.intrinsicSize)
            },
            contentScale = ContentScale.Fit,
        )

        if (poi != null) {
            POICardLarge(
                poi,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(dimensionResource(2131165426)),
                poiTheme = poi.poiTheme,
                false,
                false,
                false,
                false,
                null,
                {},
                {},
            )
        }

        // Drawn last, so the back button sits on top of the image and card and is padded below the
        // status bar.
        Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            CircleBackButton(
                modifier = Modifier
                    .padding(dimensionResource(2131165426))
                    .align(Alignment.TopStart),
                style = poi?.poiTheme?.primaryButtonStyle ?: HFEButtonStyle.Primary,
                onClick = { nav.popBackStack() },
            )
        }
    }
}
