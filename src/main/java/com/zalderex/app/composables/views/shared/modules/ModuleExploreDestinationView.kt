/*
 * Draws a content module as an optional header followed by a horizontally scrolling strip of
 * fixed-width cards, one per destination property. The cards come from the shared info's index,
 * not from the module. The module supplies only the header content and is handed on to each card's
 * link. Today's schedule and the single-park filtering flag also come from LocalInfo, so this
 * composable must run inside a composition that provides it. When the index or its property list
 * is null, only the header is drawn.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.media.bodySize8
import app.media.headerStyle
import app.media.labelSize12
import coil.compose.AsyncImage

import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentModule
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.todayShowDay


@Composable
fun ModuleExploreDestinationView(module: ContentModule) {
    val info = LocalInfo.current
    // Remembered so the strip keeps its horizontal offset across recompositions.
    val scrollState = rememberScrollState()
    val typography = MaterialTheme.typography
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // One dimension serves as the header padding, the strip's side and bottom padding, and the
        // gap between cards, so changing it moves all of them together.
        val vertPadding = dimensionResource(R.dimen.base_margin_2x)
        val finalProperties = info.index?.destinationProperties
        // Only the first content item feeds the header and any others are ignored; a null or empty
        // list draws no header.
        module.contents?.firstOrNull()?.let { content ->
            ModuleHeader(content, modifier = Modifier.padding(vertPadding))
        }
        // A null list skips the strip entirely, while an empty list still lays out an empty padded
        // row.
        finalProperties?.let { properties ->
            Row(
                modifier = Modifier
                    .horizontalScroll(scrollState)
                    .padding(horizontal = vertPadding)
                    .padding(top = 3.dp, bottom = vertPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(vertPadding)
            ) {
                // Cards follow list order. On each card the shadow is drawn before the clip, so it
                // falls outside the rounded shape; clipping first would cut the shadow off.
                properties.forEach { property ->
                    Column(
                        modifier = Modifier
                            .width(150.dp)
                            .drawShadow(
                                color = Color.Black,
                                alpha = 0.5f,
                                borderRadius = 4.dp,
                                offsetX = 1.dp,
                                offsetY = 2.dp
                            )
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 150 by 74 box matches the card width, and the gray background sits
                        // behind the image. A null name gives an empty content description rather
                        // than no description.
                        AsyncImage(
                            model = property.heroImage,
                            contentDescription = property.name ?: "",
                            modifier = Modifier
                                .size(150.dp, 74.dp)
                                .background(colorResource(R.color.gray125)),
                            contentScale = ContentScale.Crop
                        )
                        Column(
                            modifier = Modifier.padding(10.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = property.shortNameIfAvailable,
                                style = typography.headerStyle()
                            )
                            // A global configuration switch removes the whole open/closed block
                            // from every card.
                            if (!Config.Others.hideScheduleOnExploreDestination) {
                                val showDay = info.todayShowDay
                                // A null show day or null hours for this property leaves the card
                                // without a schedule row.
                                val showDate = showDay?.hoursForProperty(property)
                                showDate?.let { date ->
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.spacedBy(3.dp)
                                    ) {
                                        // The icon follows isOpen, and icon and label both take
                                        // color(true), so they always share a color.
                                        FontIcon(
                                            icon = if (date.isOpen) FontAwesomeRegularC.Icon.circleCheck else FontAwesomeRegularC.Icon.circleXmark,
                                            size = 12.dp,
                                            color = date.color(true)
                                        )
                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            // The open/closed label is uppercased here, so the
                                            // text it returns can be in any case.
                                            Text(
                                                text = date.textOpenClosedToday().uppercase(),
                                                style = typography.labelSize12(),
                                                color = date.color(true)
                                            )
                                            Text(
                                                text = date.hoursOrBlank(),
                                                style = typography.bodySize8()
                                            )
                                        }
                                    }
                                }
                            }
                            // Comparing with true means a null index still shows the link; it is
                            // hidden only when the flag is exactly true.
                            if (info.index?.forceSingleParkFiltering != true) {
                                // The map action targets a one-element list holding only this
                                // card's property id.
                                ActionLink(
                                    action = Action(
                                        actionType = Action.ActionType.Map,
                                        actionTargetProperties = listOf(property.id)
                                    ),
                                    module = module
                                ) {
                                    Text(stringResource(R.string.text_play_at_one_of_these_resorts))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun ModuleExploreDestinationViewPreview() {
    ContextsForPreview {
        // Although the preview passes loginCreateAccountModuleContent, the cards it shows depend
        // on the info that ContextsForPreview provides, because the view reads properties from
        // LocalInfo rather than from the module.
        ModuleExploreDestinationView(loginCreateAccountModuleContent)
    }
}
