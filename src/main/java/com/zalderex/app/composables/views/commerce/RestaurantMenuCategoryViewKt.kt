/*
 * Renders one menu category as a header row that expands and collapses the category's items, with
 * each item row drawn by RestaurantMenuItemView. The expanded state lives only in this composable
 * and starts collapsed. Tapping an item encodes it into a modal route together with the restaurant
 * and venue ids, navigates to that route, and then records an analytics event.
 * RestaurantMenuItemView reads LocalInfo to find the item's image URL and any matching offline
 * menu item that carries dietary restrictions.
 */
package com.zalderex.app.composables.views.commerce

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize10
import app.media.captionSize13
import app.media.subtitleSize14
import app.media.subtitleSize16
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.details.POIDetailsFoodSectionItemDietaryRestrictionsView
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.api.Venue
import com.zalderex.app.model.api.VenueMenuItem
import com.zalderex.app.model.api.VenueMenuItemCategory
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.FoodOrderSubType
import com.zalderex.app.service.LocalInfo
import java.util.Base64

/**
 * Draws nothing at all, not even the header, when the category has no items; otherwise shows a
 * tappable header whose chevron points up while expanded.
 */
@Composable
fun RestaurantMenuCategoryView(
    restaurant: HFEActivity,
    venue: Venue,
    category: VenueMenuItemCategory
) {
    // Read here in composition because a CompositionLocal's current value cannot be read inside
    // the click lambda, which runs outside composition.
    val nav = LocalNav.current
    // Remembered per call site, so the open or closed state survives recomposition but resets to
    // collapsed when the view leaves composition.
    var isExpanded by remember { mutableStateOf(false) }
    val items = category.items

    // The early return comes after the remember call, so the state slot is still created for empty
    // categories.
    if (items.isNullOrEmpty()) return

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Modifier order matters here: the 1dp bottom padding sits outside the background, leaving
        // a thin gap between stacked headers. The clickable area covers the filled region,
        // including the inner paddings.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 1.dp)
                .background(color = colorResource(R.color.menuCategoryBackground), shape = RectangleShape)
                .clickable { isExpanded = !isExpanded }
                .padding(horizontal = dimensionResource(R.dimen.window_margin))
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // A null displayName shows as empty text; weight(1f) takes the spare width so the
            // chevron stays at the end.
            Text(text = category.displayName ?: "", modifier = Modifier.weight(1f), style = MaterialTheme.typography.subtitleSize16())
            FontIcon(if (isExpanded) FontAwesomeRegularC.Icon.chevronUp else FontAwesomeRegularC.Icon.chevronDown, size = 16.dp, tint = colorResource(R.color.secondaryText))
        }

        // Item rows are only composed while expanded, so collapsed categories cost no item layout.
        AnimatedVisibility(visible = isExpanded) {
            Column {
                // items is a non-null local here after the check above. The clickable modifier is
                // passed into the row and applied first in its chain, so the whole padded row
                // responds to taps.
                items.forEach { item ->
                    RestaurantMenuItemView(item, modifier = Modifier.clickable {
                        // The item is handed to the modal route as URL-safe Base64 of its JSON
                        val route = ModalRoutes.FoodRestaurantMenuItem.route.replaceArgs(
                            mapOf(
                                "restaurantId" to restaurant.id,
                                "venueId" to venue.id,
                                "item" to Base64.getUrlEncoder().encodeToString(hfeApiMapper.writeValueAsString(item).toByteArray(Charsets.UTF_8))
                            )
                        )
                        // Navigation happens before the analytics call, so a failure while
                        // building the event cannot block opening the item.
                        nav.navigate(route)
                        // The subtype follows restaurant.deliveryLocation: true records Delivery,
                        // false records Pickup.
                        AnalyticsService.trackEvent(
                            AnalyticsEvent.CommerceSelectRestaurantMenuItem(
                                venue.id, venue.displayName, item,
                                if (restaurant.deliveryLocation) FoodOrderSubType.Delivery else FoodOrderSubType.Pickup
                            )
                        )
                    })
                }
            }
        }
    }
}

/**
 * Shows one menu item's name, price, optional description and dietary restrictions.
 * showImageOrIcon controls both the icon well and the bottom divider.
 */
@Composable
fun RestaurantMenuItemView(
    item: VenueMenuItem,
    showImageOrIcon: Boolean = true,
    modifier: Modifier = Modifier,
) {
    val info = LocalInfo.current
    // Without an index in LocalInfo the item row is skipped entirely.
    val index = info.index ?: return
    // The category header colour is reused as the divider colour, so dividers match the header
    // fill.
    val headerFill = colorResource(R.color.menuCategoryBackground)

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
            .conditional(showImageOrIcon, { this.border(1.dp, setOf(Edge.Bottom), headerFill) })
            .padding(horizontal = dimensionResource(R.dimen.window_margin))
            .padding(vertical = 20.dp)
    ) {
        if (showImageOrIcon) {
            // A fixed 38dp well with 4dp rounded corners; the image is cropped to fill the same
            // size.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.iconWell8))
            ) {
                // Placeholder icon, covered by the menu image when there is one
                FontIcon(FontAwesomeRegularU.Icon.utensils, size = 25.dp, modifier = Modifier.align(Alignment.Center), tint = Color.White)
                val imgUrl: String? = item.getMenuImageUrl(info)
                // A null or empty URL leaves only the placeholder icon.
                if (!imgUrl.isNullOrEmpty()) {
                    AsyncImage(model = imgUrl, contentDescription = item.displayName, modifier = Modifier.size(38.dp), contentScale = ContentScale.Crop)
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
                Text(text = item.displayName ?: "", modifier = Modifier.weight(1f), style = MaterialTheme.typography.captionSize13())
                // The price has no weight, so it keeps its natural width and the name wraps beside
                // it.
                Text(text = item.unitPrice.asCurrency, style = MaterialTheme.typography.subtitleSize14())
            }
            item.description?.let {
                Text(text = it, style = MaterialTheme.typography.bodySize10(), textAlign = TextAlign.Start)
            }
            // Looks for the first offline menu item whose itemCommerceProduct equals this item's
            // productId. If offlineMenuItems is null or nothing matches, no dietary restrictions
            // are shown.
            val m_item = info.offlineMenuItems?.firstOrNull { item.productId == it.itemCommerceProduct }
            m_item?.let {
                POIDetailsFoodSectionItemDietaryRestrictionsView(it)
            }
        }
    }
}
