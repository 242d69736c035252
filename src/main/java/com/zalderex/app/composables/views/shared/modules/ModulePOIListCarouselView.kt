/*
 * Renders a content module as a horizontally snapping row of cards, one card per
 * header-and-activities block built from the module with the current LocalInfo.
 * ModulePOIListCarouselView converts the module and lays out the row.
 * ModulePOIListCarouselItemView draws each card: a header, a cropped image with an optional
 * property bar on top of it, and one row per activity. POIListCarouselActivityView draws each row
 * and picks between show times and a wait time. Tapping a row navigates to that activity's details
 * through LocalNav, and the preview renders the carousel inside ContextsForPreview.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize8
import app.media.captionSize10
import app.media.captionSize13
import app.media.captionSize14
import app.media.headlineSize20
import coil.compose.AsyncImage
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.composables.views.shared.PropertyBarView
import com.zalderex.app.composables.views.shared.PropertyBarViewSize
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.HeaderAndActivities
import com.zalderex.app.model.toHeaderAndActivities
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.todayShowDay

@Composable
fun ModulePOIListCarouselView(module: ContentModule) {
    val info = LocalInfo.current

    // The conversion depends on info, so the blocks follow whatever LocalInfo is provided; the
    // result is not remembered and is rebuilt on every recomposition.
    val blocks = module.toHeaderAndActivities(info)
    val spacing = dimensionResource(id = 2131165426)

    // An empty block list emits nothing, so no padded empty row takes up space.
    if (blocks.isNotEmpty()) {
        // The snap behaviour shares this list state, so a fling settles on an item boundary
        // instead of stopping partway through a card.
        val listState = rememberLazyListState()
        val snap = rememberSnapFlingBehavior(lazyListState = listState)

        // The top padding is the shared spacing plus 8dp, so if spacing resolved to 16dp the top
        // padding would be 24dp; cards sit 20dp apart.
        LazyRow(
            contentPadding = PaddingValues(start = spacing, top = spacing + 8.dp, end = spacing, bottom = spacing),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
            flingBehavior = snap
        ) {
            // Items have no explicit key, so they are identified by position in the list.
            items(blocks) { header ->
                ModulePOIListCarouselItemView(header)
            }
        }
    }
}

@Composable
fun ModulePOIListCarouselItemView(content: HeaderAndActivities) {
    val info = LocalInfo.current

    // The value named top is used as the width of both the header and the card body, and the value
    // named bottom is used as the image height.
    val top = 260.dp
    val bottom = 150.dp
    val cornerRadius = 4.dp
    val spacing = dimensionResource(id = 2131165426)
    val nav = LocalNav.current

    val headerImage = content.header.image
    val headerTitle = content.header.title

    Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
        ModuleHeader(header = content.header, modifier = Modifier.width(top))

        // Modifier order matters here: clip comes after drawShadow, so only the white background
        // and the children are cut to the bottom-rounded shape.
        Column(
            modifier = Modifier
                .width(top)
                .drawShadow(Color.Gray, 0.5f, cornerRadius, offsetX = 1.dp, offsetY = 2.dp)
                // Only the bottom corners are rounded.
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = cornerRadius,
                        bottomStart = cornerRadius
                    )
                )
                .background(Color.White)
        ) {
            // The Box stacks the property bar over the image rather than placing it below.
            Box {
                AsyncImage(
                    model = headerImage,
                    contentDescription = headerTitle,
                    modifier = Modifier.fillMaxWidth().height(bottom),
                    contentScale = ContentScale.Crop
                )

                // Only the first property id is used; if the index, its properties or a matching
                // id is missing, no bar is drawn, and the bar is tinted with the theme colour only
                // when a poiTheme exists.
                content.header.properties.firstOrNull()?.let { propertyId ->
                    val property = info.index?.properties?.firstOrNull { it.id == propertyId }
                    if (property != null) {
                        PropertyBarView(
                            property,
                            PropertyBarViewSize.Medium,
                            Modifier.align(Alignment.TopStart),
                            content.header.poiTheme?.propertyBarColor()
                        )
                    }
                }
            }

            // isLast compares each activity with last() by equality, so any activity equal to the
            // last one also loses its bottom separator.
            content.activities.forEach { activity ->
                POIListCarouselActivityView(
                    activity,
                    (activity == content.activities.last()),
                    Modifier.clickable {
                        // The second argument is always null from this carousel.
                        nav.navigateToActivityDetails(activity, null)
                    }
                )
            }
        }
    }
}

@Composable
fun POIListCarouselActivityView(poi: HFEActivity, isLast: Boolean, modifier: Modifier = Modifier) {
    val iconSize = 48.dp
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val separator = colorResource(id = 2131099954)
    val typography = MaterialTheme.typography

    // The wait time depends on both info and the position manager; when it is null and the
    // activity is not a show, the trailing column is omitted.
    val waitTime = poi.getWaitTime(info, position)

    // Every row except the last gets a 1dp bottom separator; because padding comes after the
    // border in the chain, the 10dp padding sits inside the border.
    Row(modifier = modifier
        .fillMaxWidth()
        .conditional(!isLast) { border(1.dp, listOf(Edge.Bottom), separator) }
        .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically)
    {
        AsyncImage(
            model = poi.thumbnail,
            contentDescription = poi.title,
            modifier = Modifier.size(iconSize).clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // A missing title renders as empty text, so the row keeps its layout.
            Text(text = poi.title ?: "", style = typography.headlineSize20())

            poi.location?.title?.let {
                Text(text = it, style = typography.bodySize8())
            }
        }

        // The trailing column is capped at the 48dp icon height so it cannot make the row taller
        // than the thumbnail.
        if (poi.isShow || waitTime != null) {
            Column(
                modifier = Modifier.heightIn(max = iconSize),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.End)
            {
                // Shows take precedence: a show never displays its wait time, even when one is
                // available.
                if (poi.isShow) {
                    // Nothing is shown if there is no show day for today, or if the list of times
                    // for this activity is null or empty.
                    info.todayShowDay?.todaysTimesForPOI(poi)?.let { times ->
                        if (times.isNotEmpty()) {
                            // Exactly one time shows that time formatted with am/pm; two or more
                            // show a fixed string resource instead of the individual times.
                            val infoLabel = if (times.size == 1) {
                                times.firstOrNull()?.timeWithAmPm ?: ""
                            } else {
                                stringResource(id = 2131821476)
                            }
                            Text(
                                text = infoLabel,
                                textAlign = TextAlign.Center,
                                style = typography.captionSize14()
                            )
                        }
                    }
                } else {
                    // The wait value is rendered with toString in a coloured caption, with a fixed
                    // label string beneath it.
                    waitTime?.let {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = it.toString(),
                                color = colorResource(id = 2131099972),
                                textAlign = TextAlign.Center,
                                style = typography.captionSize13()
                            )
                            Text(
                                text = stringResource(id = 2131820652),
                                textAlign = TextAlign.Center,
                                style = typography.captionSize10()
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun ModulePOIListCarouselViewPreview() {
    ContextsForPreview {
        ModulePOIListCarouselView(module = poiListCarouselModuleContent)
    }
}
