/*
 * Renders the location section of a point-of-interest details screen, but only when app info has
 * an index, the activity has no indoor map and it has a location. POIDetailsLocationView lays out
 * a header, an optional map image and then the action buttons from POIDetailsLocationButtonsView.
 * The buttons sit over the bottom of the image when one exists, or stand alone otherwise. Both
 * views read navigation from LocalNav, and the buttons hand the activity to its directions or map
 * screens. A trailing directions-dependent row appears only for activities with a coordinate.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.headerSize10
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.LocationDependentButton
import com.zalderex.app.composables.views.shared.LocationDependentOperation
import com.zalderex.app.config.Config
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager

@Composable
fun POIDetailsLocationView(poi: HFEActivity) {

    val appInfo = LocalInfo.current
    // Returns before any composition, so nothing is drawn at all while app info has no index.
    if (appInfo.index == null) { return }
    val positionManager = LocalPositionManager.current
    val nav = LocalNav.current
    val iconColor = colorResource(R.color.secondary_icon)
    val textStyles = MaterialTheme.typography

    // Activities with an indoor map get no section here; the same empty result follows when
    // location is null.
    if (!poi.hasIndoorMap) {
        val location = poi.location
        if (location != null) {
            Column(verticalArrangement = Arrangement.spacedBy(15.dp), modifier = Modifier.padding(dimensionResource(R.dimen.space_normal))) {
                LocationHeaderView(poi)
                // A null map image becomes the empty string, so null, empty and whitespace-only
                // values all fail the isNotBlank check and take the buttons-only branch.
                val mapImage = location.mapImage ?: ""
                if (mapImage.isNotBlank()) {
                    // RoundedCornerShape with an Int takes percent of the smaller side, so with
                    // the 155 dp height on a wider box the corners round by about 6.2 dp.
                    Box(contentAlignment = Alignment.Center, modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.image_background))
                        .clip(RoundedCornerShape(4))
                        .height(155.dp)
                    ) {
                        AsyncImage(
                            model = mapImage,
                            contentDescription = poi.title,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxWidth()
                        )

                        // The overlay runs from fully transparent at the top to 70 percent opacity
                        // of the map background color at the bottom.
                        if (Config.Others.poiDetailsMapHasGradient) {
                            val backgroundColor = colorResource(R.color.map_background)
                            Box(modifier = Modifier
                                .align(Alignment.Center)
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(
                                            backgroundColor.copy(alpha = 0f),
                                            backgroundColor.copy(alpha = 0.7f)
                                        )
                                    )
                                )
                            ) {
                                Spacer(modifier = Modifier.fillMaxWidth())
                            }
                        }

                        // Drawn last in the Box, so the buttons sit above the image and gradient,
                        // centred by the Box's content alignment, with 12 dp inner padding.
                        POIDetailsLocationButtonsView(poi, Modifier.padding(12.dp))
                    }
                } else {
                    POIDetailsLocationButtonsView(poi)
                }

                if (poi.coordinate != null) {
                    // The operation passed here is empty; the button is used only for its content
                    // slot, which receives the disabled flag and ignores the action.
                    LocationDependentButton(LocationDependentOperation.directions, {}) { isDisabled, _ ->
                        if (!isDisabled) {
                            Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                                FontIcon(
                                    FontAwesomeRegularC.Icon.circleInfo,
                                    size = 12.dp,
                                    tint = iconColor
                                )
                                Text(
                                    text = stringResource(R.string.map_location_error),
                                    style = textStyles.headerSize10()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a directions button and an open-map button side by side when the activity has a
 * coordinate, and emits nothing otherwise. Both take weight 1f, so they split the row width
 * equally after the 12 dp gap. Each takes its style from the activity's theme, falling back to the
 * primary or secondary style when the theme is null. The directions button's click action comes
 * from LocationDependentButton, which wraps the navigateToDirections call, while the open-map
 * button calls navigateToMapWithoutDirections directly.
 */
@Composable
fun POIDetailsLocationButtonsView(poi: HFEActivity, modifier: Modifier = Modifier) {
    val nav = LocalNav.current

    if (poi.coordinate != null) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
            LocationDependentButton(LocationDependentOperation.directions, {
                nav.navigateToDirections(poi)
            }) { isDisabled, action ->

                HFEButton(
                    title = stringResource(R.string.poi_location_directions),
                    modifier = Modifier.weight(1f),
                    fakeDisabled = !isDisabled,
                    style = poi.poiTheme?.primaryButtonStyle ?: HFEButtonStyle.Primary,
                    onClick = action
                )
            }

            HFEButton(
                title = stringResource(R.string.poi_location_open),
                modifier = Modifier.weight(1f),
                style = poi.poiTheme?.secondaryButtonStyle ?: HFEButtonStyle.Secondary,
                onClick = {
                    nav.navigateToMapWithoutDirections(poi)
                })
        }
    }
}

/**
 * Wraps an empty body in the preview contexts, so the preview shows no location content.
 */
@Preview
@Composable
private fun POIDetailsLocationViewPreview() {
    ContextsForPreview {
    }
}
