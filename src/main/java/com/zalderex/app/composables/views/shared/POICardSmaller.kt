/*
 * Renders a compact point-of-interest card with a cropped 48dp thumbnail, a text column and, in
 * full-width mode, a trailing caret. The column shows the title. Below it comes either a concert's
 * seasonal start date or a row with the location title and, on request, a distance or floor level.
 * The distance comes from the position manager and the info index, both read from composition
 * locals. The fullWidthAndCaret flag sets both the card width and whether the caret appears.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.captionStyle
import app.media.headerStyle
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.distanceInFeetOrMiles
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.hfeShortMonthDayYear
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.themes.POITheme

@Composable
fun POICardSmaller(
    poi: HFEActivity,
    showsDistance: Boolean = false,
    fullWidthAndCaret: Boolean = false,
    modifier: Modifier = Modifier,
    poiThemeOverride: POITheme? = null)
{
    val typography = MaterialTheme.typography
    val nav = LocalNav.current
    val info = LocalInfo.current
    val positionManager = LocalPositionManager.current

    // Order matters here. The shadow is drawn before clipping so it stays visible outside the
    // rounded shape. The clip comes before the white background so the fill takes the 4dp corners.
    // Padding comes last so the content sits inset inside the fill. Exactly one of the two
    // conditional blocks applies, giving either full width or a fixed 250dp.
    val outlineModifier = modifier
        .conditional(fullWidthAndCaret) {
            fillMaxWidth()
        }
        .conditional(!fullWidthAndCaret) {
            width(250.dp)
        }
        .drawShadow(Color.Black, 0.5f, 4.dp, offsetX = 1.dp, offsetY = 2.dp)
        .clip(RoundedCornerShape(4.dp))
        .background(Color.White)
        .padding(10.dp)

    Row(
        modifier = outlineModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = poi.thumbnail,
            contentDescription = poi.title,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )

        // Weight 1f lets the text column take all the width left after the thumbnail and the
        // caret, which keeps the caret at the end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title still renders an empty Text rather than being skipped.
            Text(poi.title ?: "", style = typography.headerStyle())

            val seasonalStartDate = poi.seasonalStartDate
            // Only concerts that have a start date show the date; a concert without one falls
            // through to the location row like any other activity.
            if (poi.isConcert && seasonalStartDate != null) {
                Text(seasonalStartDate.hfeShortMonthDayYear, style = typography.headerStyle())
            } else {
                // The children align by baseline so the header-styled location and the smaller
                // caption text sit on one text line.
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    poi.location?.title?.also {
                        Text(it, modifier = Modifier.alignByBaseline(), style = typography.headerStyle())
                    }

                    val floorLevel = poi.floorLevel
                    // With showsDistance false, neither distance nor floor level is shown, so only
                    // the location title appears.
                    if (showsDistance) {
                        // Falls back to the floor level when no distance can be computed
                        poi.coordinate?.asLocation?.let { destination ->
                            positionManager.distanceWithinIndex(info.index, destination)?.let {
                                Text(
                                    it.toDouble().distanceInFeetOrMiles(),
                                    modifier = Modifier.alignByBaseline(),
                                    style = typography.captionStyle()
                                )
                            }
                        } ?: run {
                            // A null or blank floor level shows nothing.
                            floorLevel?.takeUnless { it.isBlank() }?.also {
                                Text(it, modifier = Modifier.alignByBaseline(), style = typography.captionStyle())
                            }
                        }
                    }
                }
            }
        }


        // The caret uses the override theme's accent color when one is given, otherwise the app's
        // primary color resource.
        if (fullWidthAndCaret) {
            FontIcon(
                icon = FontAwesomeRegularA.Icon.angleRight,
                size = 20.dp,
                tint = poiThemeOverride?.accentColor() ?: colorResource(id = R.color.colorPrimary),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }

}

/**
 * Renders the mock activity with distance enabled, inside ContextsForPreview.
 */
@Preview
@Composable
private fun POICardSmallerPreview() = ContextsForPreview {
    POICardSmaller(HFEActivity.forPreview(), showsDistance = true)
}
