/*
 * Draws a featured activity as a tappable card of fixed width: a white, rounded, shadowed column
 * holding an optional property bar, a cropped image, the title and, for seasonal activities, a
 * calendar row with dates. The card reads the loaded index, screen configuration and navigator
 * from composition locals. Tapping anywhere on it opens the activity's details.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import app.media.headerSize10
import app.media.headerStyle
import coil.compose.AsyncImage

import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.LocalInfo


@Composable
fun POICardFeatured(poi: HFEActivity, modifier: Modifier = Modifier) {
    // Nothing is drawn until the index has been loaded
    val index = LocalInfo.current.index ?: return
    // screenWidthDp is already in dp, so the float is wrapped back with .dp; a 360dp screen with
    // margin m gives 360 - 2m dp.
    val width = LocalConfiguration.current.screenWidthDp.toFloat()
    val nav = LocalNav.current
    // One radius feeds both the shadow and the clip shape, so the shadow outline follows the
    // clipped corners.
    val radius = 4.dp
    val cornerRadius = RoundedCornerShape(radius)

    // Modifier order matters: the shadow comes before clip so it is not cut away, while background
    // and clickable come after it so the fill and the touch ripple stay inside the rounded
    // corners.
    Column(
        modifier = modifier
            // Screen width minus the horizontal margin on both sides
            .width(width.dp - dimensionResource(2131165426) * 2)
            .drawShadow(
                color = Color.Gray,
                alpha = 0.5f,
                borderRadius = radius,
                blurRadius = 1.dp,
                offsetY = 3.dp
            )
            .clip(cornerRadius)
            .background(Color.White)
            .clickable { nav.navigateToActivityDetails(poi, null) }
    ) {
        // The bar appears only when the activity resolves to a property in the index; otherwise
        // the image sits at the top of the card.
        val property = poi.propertyObject(index)
        if (property != null) {
            val poiTheme = poi.poiTheme
            PropertyBarView(poi, PropertyBarViewSize.Medium, colorOverride = poiTheme?.propertyBarColor())
        }
        // The image is fixed at 135dp tall and cropped to fill the full width.
        AsyncImage(
            model = poi.appImage,
            contentDescription = poi.title,
            modifier = Modifier.fillMaxWidth().height(135.dp),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null title shows empty text, so the spacing below it is kept.
            Text(poi.title ?: "", style = MaterialTheme.typography.headerStyle())
            // Even when this flag is true, a null seasonalDates still shows an empty label beside
            // the icon.
            if (poi.hasSeasonalDates) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val calendar = FontAwesomeRegularC.Icon.calendar
                    FontIcon(calendar, size = 12.dp, color = colorResource(2131099969))
                    val seasonalDates = poi.seasonalDates
                    Text(
                        seasonalDates ?: "",
                        color = colorResource(2131099969),
                        style = MaterialTheme.typography.headerSize10()
                    )
                }
            }
        }
    }
}
