/*
 * Renders an activity's catalogue modules on the details screen as horizontal rows of cards.
 * POIDetailsCatalogues passes each catalogue list, with the activity's theme, to
 * POIDetailsCatalogueRow. The row filters its items against the current info, position and user
 * composition locals. It then shows a header and either a LazyRow of cards or an empty-state
 * message. Each card is drawn by POIDetailsCatalogueCard: an image, an optional title and
 * subtitle, and a call-to-action button when the item has both a label and an action.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.IconLookup
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.ContentObjectList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.POIDetailsFakeModules
import com.zalderex.app.themes.POITheme

@Composable
internal fun POIDetailsCatalogues(
    poi: HFEActivity,
) {
    // Emits one row per catalogue module, in list order, so an activity with an empty catalogue
    // list draws nothing here.
    poi.catalogue.forEach { catalogueModule ->
        POIDetailsCatalogueRow(
            catalogueModule,
            poiTheme = poi.poiTheme,
        )
    }
}

@Composable
internal fun POIDetailsCatalogueRow(
    catalog: ContentObjectList,
    poiTheme: POITheme? = null,
) {
    // The same spacing pads the column's bottom and the row's start, end and bottom, and the
    // header uses the same dimension on every side.
    val edgeSpacing = dimensionResource(R.dimen.default_spacing_medium)
    // Only items that meet the current filter criteria are shown
    val items =
        catalog.items?.filter {
            // The filter runs on every recomposition and reads composition locals, so it must stay
            // inside this composable; null items become an empty list.
            it.meetsFilterCriteria(
                LocalInfo.current,
                LocalPositionManager.current,
                LocalUser.current,
            )
        } ?: emptyList()

    // If every item is filtered out and no empty-state message is set, nothing is drawn, not even
    // the header. For example, three items all failing the filter with a null message give an
    // empty slot.
    if (items.isNotEmpty() || catalog.emptyStateMessage != null) {
        Column(
            modifier = Modifier.padding(bottom = edgeSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the first header entry is used; any further entries are ignored, and a null or
            // empty header list draws no header.
            catalog.header?.apply {
                firstOrNull()?.let {
                    ModuleHeader(
                        header = it,
                        modifier = Modifier.padding(dimensionResource(R.dimen.default_spacing_medium)),
                        poiTheme = poiTheme,
                    )
                }
            }

            if (items.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    contentPadding = PaddingValues(start = edgeSpacing, end = edgeSpacing, bottom = edgeSpacing),
                ) {
                    // Items are keyed by id, with a missing id turned into a value by orEmpty, so
                    // cards keep their identity when the filter result changes.
                    items(items, key = { item -> item.id.orEmpty() }) {
                        POIDetailsCatalogueCard(
                            it,
                            poiTheme,
                        )
                    }
                }
            } else {
                // This branch runs only with no items, so by the check above the message is
                // non-null here.
                catalog.emptyStateMessage?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
internal fun POIDetailsCatalogueCard(
    item: ContentObject,
    poiTheme: POITheme? = null,
) {
    // Cards are a fixed 150 by 150 dp. The shadow modifier comes before clip, so clipping applies
    // only to the background and content after it.
    Column(
        modifier =
            Modifier
                .size(150.dp)
                .drawShadow(
                    color = Color.Black,
                    alpha = 0.5f,
                    borderRadius = 4.dp,
                    offsetY = 1.dp,
                    offsetX = 2.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White),
    ) {
        // The image fills a 150 by 74 dp band at the top of the card, scaled to that height.
        AsyncImage(
            model = item.image,
            contentDescription = item.title.orEmpty(),
            contentScale = ContentScale.FillHeight,
            modifier = Modifier.size(150.dp, 74.dp),
        )
        // Title, subtitle and button are each optional and are stacked 8 dp apart below the image.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            item.title?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            item.subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // The button appears only when the item has a call-to-action label and at least one
            // action; only the first action is used. ActionLink hands the click handler to the
            // button and tags it with the catalogue module.
            item.cta?.let { ctaText ->
                // Add quick link
                item.action.firstOrNull()?.let { action ->
                    ActionLink(
                        action = action,
                        module = POIDetailsFakeModules.Catalog,
                    ) { onClick ->
                        HFEButton(
                            title = ctaText,
                            modifier = Modifier.fillMaxWidth(),
                            leftIcon = IconLookup.findIcon(item.icon),
                            size = HFEButtonSize.XSmall,
                            style = poiTheme?.secondaryButtonStyle ?: HFEButtonStyle.Secondary,
                            onClick = onClick,
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun POIDetailsCataloguesPreview() {
    // The preview uses a mock activity chosen because its catalogue list is not empty, so at least
    // one row can appear.
    POIDetailsCatalogues(
        HFEActivity.forPreview { it.catalogue.isNotEmpty() },
    )
}
