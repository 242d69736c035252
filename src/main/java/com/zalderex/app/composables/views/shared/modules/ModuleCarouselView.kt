/*
 * Renders a module's content as a horizontal row of cards that snaps to each card.
 * ModuleCarouselView filters the module's contents with meetsFilterCriteria, using the info,
 * position manager and user from composition locals, and draws nothing when no item passes. Each
 * remaining item becomes a ModuleCarouselItemView card. Items with at least one action are wrapped
 * in ActionLink, which hands the card the click handler for its clickable modifier. Card width
 * comes from the screen width, so one card spans the screen minus the module spacing.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.headerStyle
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.PropertyBarView
import com.zalderex.app.composables.views.shared.PropertyBarViewSize
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentObject
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser

@Composable
fun ModuleCarouselItemView(content: ContentObject, modifier: Modifier = Modifier) {
    // Only used to look up the property shown in the bar over the image.
    val info = LocalInfo.current
    // Screen width minus the module spacing on both sides
    val screenWidth: Float = LocalConfiguration.current.screenWidthDp - dimensionResource(id = R.dimen.module_spacing).value * 2

    // With a 360dp screen and a hypothetical 16dp module spacing, the card is 360 - 32 = 328dp
    // wide. The shadow is drawn before the clip so it stays outside the rounded shape, and the
    // clip comes before the background so the white fill keeps the rounded corners.
    Column(
        modifier = modifier
            .width(screenWidth.dp)
            .drawShadow(Color.Gray, 0.5f, 4.dp, offsetY = 1.dp, blurRadius = 3.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
    ) {
        // The property bar sits at the top-start corner over the 150dp cropped image. It is
        // skipped when the content has no properties, when the index or its properties are null,
        // or when no property matches the first id.
        Box {
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                model = content.image,
                contentDescription = content.title,
                contentScale = ContentScale.Crop,
            )

            // Show the bar of the first property the content belongs to
            content.properties.firstOrNull()?.let { propertyId ->
                info.index?.properties?.firstOrNull { it.id == propertyId }?.let { property ->
                    PropertyBarView(
                        property = property,
                        size = PropertyBarViewSize.Medium,
                        modifier = Modifier.align(Alignment.TopStart),
                        colorOverride = content.poiTheme?.propertyBarColor()
                    )
                }
            }
        }
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title renders as empty text, so the layout stays the same.
            Text(
                content.title ?: "",
                style = MaterialTheme.typography.headerStyle(),
            )

            // Setting both minLines and maxLines to 2 keeps every card the same height whatever
            // the subtitle length. Longer subtitles are cut off after two lines.
            Text(
                content.subtitle ?: "",
                style = MaterialTheme.typography.headerStyle(),
                maxLines = 2,
                minLines = 2,
            )
        }
    }

}


@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ModuleCarouselView(module: ContentModule) {
    val info = LocalInfo.current
    val manager = LocalPositionManager.current
    val user = LocalUser.current

    val padding = dimensionResource(id = R.dimen.module_spacing)
    // The remember keys rebuild the derived state when info, manager or user change.
    // derivedStateOf also re-filters when snapshot state read inside meetsFilterCriteria changes.
    // Null contents give an empty list.
    val filteredContent by remember(info, manager, user) {
        derivedStateOf {
            module.contents?.filter { it.meetsFilterCriteria(info, manager, user) } ?: listOf()
        }
    }

    // An empty result emits no row at all, so the top and bottom padding disappear too.
    if (!filteredContent.isEmpty()) {
        // The same state drives both the row and the snap fling, so flings come to rest on item
        // boundaries.
        val state = rememberLazyListState()

        // The start padding equals the module spacing that was taken off the card width, so a
        // snapped card fits exactly between the two margins.
        LazyRow(
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            contentPadding = PaddingValues(padding, padding, padding, padding),
            state = state,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = state)
        ) {
            // Only the first action is used. Items without an action get a card that cannot be
            // clicked.
            items(filteredContent) { item ->
                item.action.firstOrNull()?.let { action ->
                    ActionLink(action, module) {
                        ModuleCarouselItemView(item, Modifier.clickable(onClick = it))
                    }
                } ?:
                ModuleCarouselItemView(item)
            }
        }
    }
}
