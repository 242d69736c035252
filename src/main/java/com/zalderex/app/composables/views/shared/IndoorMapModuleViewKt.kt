/*
 * Renders an indoor-map module for a content item: a location header, then an optional 155dp image
 * with overlaid action buttons. A null content emits nothing. A null or blank image drops the
 * whole image box, including the buttons. The primary button opens the indoor-map route, filled
 * with the source type, item id and POI id. A directions button is added only when the POI has a
 * coordinate. Button styles come from the optional theme and fall back to the default Primary and
 * Secondary styles.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.BaseRoutes
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.details.IndoorMapSourceType
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.details.LocationHeaderView
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.themes.POITheme

/**
 * Both buttons have weight 1f, so they split the row evenly. When only one is shown, it takes the
 * full width.
 */
@Composable
private fun IndoorMapButtonsView(
    sourceType: IndoorMapSourceType,
    sourceId: String,
    indoorMap: ContentObject,
    poi: HFEActivity?,
    theme: POITheme?,
    modifier: Modifier = Modifier
) {
    // Read here in composable scope, because composition locals cannot be read inside the
    // non-composable onClick lambda.
    val nav = LocalNav.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null cta gives an empty title. The route placeholders are filled from the map, and a
        // null POI becomes "none", so the poiId argument is never empty.
        HFEButton(
            title = indoorMap.cta ?: "",
            modifier = Modifier.weight(1f),
            style = theme?.primaryButtonStyle ?: HFEButtonStyle.Primary,
            onClick = {
                HFENav.navigateToRoute(nav,
                    BaseRoutes.IndoorMap.route.replaceArgs(
                        mapOf(
                            "sourceType" to sourceType.code,
                            "itemId" to sourceId,
                            "poiId" to (poi?.id ?: "none")
                        )
                    )
                )
            }
        )

        // Requires both a non-null poi and a non-null coordinate. The whole poi, not the
        // coordinate, is passed to navigation.
        poi?.coordinate?.let {
            HFEButton(
                title = stringResource(R.string.directions),
                modifier = Modifier.weight(1f),
                style = theme?.secondaryButtonStyle ?: HFEButtonStyle.Secondary,
                onClick = { nav.navigateToMapWithoutDirections(poi) }
            )
        }
    }
}

@Composable
fun IndoorMapModuleView(
    sourceType: IndoorMapSourceType,
    sourceId: String,
    content: ContentObject?,
    poi: HFEActivity?,
    theme: POITheme?
) {
    // Returning here skips everything, including the header.
    if (content == null) return

    val info = LocalInfo.current
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.module_padding)),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        LocationHeaderView(poi)

        // A null image is treated like a blank or whitespace-only one, so the image, gradient and
        // buttons are all skipped.
        val url = content.image ?: ""
        if (url.isNotBlank()) {
            // The white background is drawn before the clip, so the clip rounds only the image and
            // overlays inside. Content is aligned to the bottom center, which puts the buttons
            // along the lower edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.white))
                    .clip(RoundedCornerShape(4.dp))
                    .height(155.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Crop fills the whole 155dp box and trims whatever overflows. Without a POI
                // title, the description is empty.
                AsyncImage(
                    url,
                    contentDescription = poi?.title ?: "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // The gradient runs from fully transparent at the top to 70% opaque gray at the
                // bottom, which keeps the buttons readable over the image.
                if (Config.Others.poiDetailsMapHasGradient) {
                    val gradientColor = colorResource(R.color.gray_1)

                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(
                                        gradientColor.copy(alpha = 0f),
                                        gradientColor.copy(alpha = 0.7f)
                                    )
                                )
                            )
                    ) {
                        // The gradient Box has no size of its own, so this filling Spacer
                        // stretches it over the whole image area.
                        Spacer(modifier = Modifier.fillMaxSize())
                    }
                }

                // Declared last, so the buttons draw above both the image and the gradient.
                IndoorMapButtonsView(
                    sourceType,
                    sourceId,
                    content,
                    poi,
                    theme,
                    modifier = Modifier.padding(12.dp)
                )
            }
        }
    }
}
