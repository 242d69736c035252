/*
 * Renders the food-menu part of a point-of-interest details screen as Jetpack Compose UI.
 * renderFoodMenu walks each menu of the activity, draws its header, and then shows either the
 * menu's empty message or one POIDetailsFoodSectionView per section that is available now. Each
 * section draws a tappable header bar whose remembered expanded flag toggles an animated list of
 * POIDetailsFoodSectionItemView rows. Availability is checked separately for menus, sections and
 * items, so hidden entries leave no space behind. Section items come from section.actualItems
 * using the LocalInfo value, and a section draws nothing while that value has a null index.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.headerStyle
import coil.compose.AsyncImage
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noHtml
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.OfflineMenuItem
import com.zalderex.app.model.OfflineMenuItemSection
import com.zalderex.app.service.LocalInfo

@Composable
fun renderFoodMenu(poi: HFEActivity) {
    for (menu in poi.menus) {
        // Menus flagged not to display are skipped entirely, so no padded Column or header is
        // emitted for them.
        if (!menu.shouldDisplayModule) {
            continue
        }

        Column(
            modifier = Modifier.padding(dimensionResource(2131165426)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val icon = menu.icon
            val title = menu.title
            val description = menu.description
            // The description is stripped of HTML before it becomes the subtitle; a null
            // description gives a header with no subtitle.
            val contentObject = ContentObject.forHeader(
                title = title,
                subtitle = if (description != null) description.noHtml else null,
                icon = icon
            )
            ModuleHeader(
                header = contentObject,
                modifier = Modifier.padding(bottom = dimensionResource(2131165426))
            )
            val emptyMessage = menu.emptyMessage
            // The message replaces the sections only when the menu is unavailable and a message
            // exists. An unavailable menu without a message still lists its available sections,
            // and an available menu never shows the message.
            if (!menu.isAvailableNow() && emptyMessage != null) {
                Text(
                    text = emptyMessage,
                    modifier = Modifier
                        .padding(horizontal = dimensionResource(2131165426))
                        .padding(bottom = dimensionResource(2131165426)),
                    style = MaterialTheme.typography.bodyStyle()
                )
            } else {
                for (section in menu.sections) {
                    // The section view repeats this availability check, so an unavailable section
                    // is filtered at both levels.
                    if (!section.isAvailableNow) {
                        continue
                    }
                    // isExpandedInitial only seeds remembered state inside the section view, so a
                    // later change to openByDefault does not collapse or expand a section that is
                    // already composed.
                    POIDetailsFoodSectionView(
                        poi = poi,
                        section = section,
                        isExpandedInitial = section.openByDefault
                    )
                }
            }
        }
    }
}

@Composable
fun POIDetailsFoodSectionItemView(item: OfflineMenuItem) {
    // Returning early emits nothing, so an unavailable item leaves no row, divider or spacing.
    if (!item.isAvailableNow()) return

    // Horizontal padding before the border insets the bottom divider from the edges. The vertical
    // padding after it sits inside the border, putting the 20dp gap between the content and the
    // divider.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165426))
            .border(width = 1.dp, edges = setOf(Edge.Bottom), color = colorResource(2131099818))
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier
        ) {
            // The utensils icon is drawn first and the image after it in the same Box. A loaded
            // image therefore covers the icon at the same 38dp size, while a null or empty image
            // leaves the icon showing.
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(2131099821))
            ) {
                FontIcon(
                    icon = FontAwesomeRegularU.Icon.utensils,
                    modifier = Modifier.align(Alignment.Center),
                    size = 25.dp,
                    tint = Color.White
                )
                val image = item.image
                // Both null and empty strings fail this test, so no image request is made for
                // them.
                if (image?.isNotEmpty() == true) {
                    AsyncImage(
                        model = image,
                        contentDescription = item.title,
                        modifier = Modifier.size(38.dp),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // The small mobile marker appears under the thumbnail only for items reporting mobile
            // food enabled.
            if (item.isMobileFoodEnabled()) {
                FontIcon(
                    icon = FontAwesomeRegularM.Icon.mobile,
                    size = 14.dp,
                    tint = colorResource(2131099777)
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) lets the title take the remaining width, so the price stays at the
                // end of the row and long titles wrap instead of pushing it out.
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.headerStyle()
                )
                // Items with no display price show no price text, and the title then fills the
                // row.
                item.displayPrice?.let { price ->
                    Text(
                        text = price.asCurrency,
                        style = MaterialTheme.typography.bodyStyle()
                    )
                }
            }
            val description = item.description
            val html = if (description != null) description.noHtml else null
            html?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyStyle()
                )
            }
            // The dietary restrictions view is composed for every available item, 4dp below the
            // description.
            POIDetailsFoodSectionItemDietaryRestrictionsView(item, modifier = Modifier.padding(top = 4.dp))
        }
    }
}

@Composable
fun POIDetailsFoodSectionView(
    poi: HFEActivity,
    section: OfflineMenuItemSection,
    isExpandedInitial: Boolean
) {
    // Nothing is shown until a display context has been resolved
    if (LocalInfo.current.index == null) return
    // The same composition-local value that passed the null check is passed to actualItems.
    val info = LocalInfo.current

    // remember keeps the flag across recompositions, so a tap persists; isExpandedInitial is read
    // only on first composition.
    val isExpanded = remember {
        mutableStateOf(isExpandedInitial)
    }

    // The items are recomputed from the section and info on every recomposition rather than
    // cached.
    val sectionItems: List<OfflineMenuItem> = section.actualItems(
        info
    )

    // The header and the list are omitted together when the section is unavailable or has no
    // items, so no empty collapsible header appears.
    if (section.isAvailableNow && sectionItems.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Modifier order matters here. The bottom padding outside the background leaves a 1dp
            // gap below the coloured bar. Because clickable comes before the inner padding, the
            // whole bar, padding included, toggles the section.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 1.dp)
                    .background(colorResource(2131099818))
                    .clickable(
                        onClick = {
                            isExpanded.value = !isExpanded.value
                        }
                    )
                    .padding(horizontal = dimensionResource(2131165426), vertical = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                val sectionTitle = section.sectionTitle
                Text(
                    text = sectionTitle,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.headerStyle()
                )
                // The chevron points up while expanded and down while collapsed; for example, a
                // section with openByDefault true first shows chevronUp.
                val icon = if (isExpanded.value) FontAwesomeRegularC.Icon.chevronUp else FontAwesomeRegularC.Icon.chevronDown
                FontIcon(
                    icon = icon,
                    size = 16.dp,
                    tint = poi.poiTheme?.accentColor() ?: colorResource(2131099682)
                )
            }
            // While collapsed, the item rows leave composition; toggling animates them in and out.
            AnimatedVisibility(
                visible = isExpanded.value
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    for (item in sectionItems) {
                        // An item view draws nothing for an unavailable item, so fewer rows may
                        // appear than sectionItems holds.
                        POIDetailsFoodSectionItemView(
                            item = item
                        )
                    }
                }
            }
        }
    }
}
