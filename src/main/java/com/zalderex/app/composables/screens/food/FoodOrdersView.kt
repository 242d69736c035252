/*
 * Shows the user's food orders in an Open and a Past tab. FoodOrdersView holds the chosen tab and
 * swaps in a FoodOrdersListView for it. That list reads the orders from LocalUser and a food cart
 * from LocalCommerceManager, then draws either a header with one row per order or an empty state.
 * Both paths show the in-cart card on the Open tab and end with a call-to-action row. Every
 * composable here that needs LocalInfo.current.index returns early and draws nothing when it is
 * null.
 */
package com.zalderex.app.composables.screens.food

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import coil.compose.AsyncImage
import com.zalderex.app.R
import com.zalderex.app.activities.ModalActivity
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.ModalRoutes
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.FoodOrderStatusView
import com.zalderex.app.composables.views.shared.MobileFoodCallToAction
import com.zalderex.app.composables.views.shared.TimelineView
import com.zalderex.app.composables.views.shared.TopTabBarView
import com.zalderex.app.composables.views.shared.tabbedContentTransition
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.extensions.zonedDateTimeMax
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser
import java.time.Duration

@Composable
fun FoodOrdersView() {
    val nav = LocalNav.current
    // Runs on every composition of this view, so the navigation title is set again whenever it
    // recomposes.
    nav.setTitle(stringResource(R.string.food_orders))

    // rememberSaveable keeps the chosen tab across configuration changes and process restore, and
    // an enum value can be saved directly. The screen starts on Open.
    var selectedTab by rememberSaveable {
        mutableStateOf(FoodOrdersTabs.Open)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The tab order follows the enum declaration order, so Open is shown first and Past
        // second.
        TopTabBarView(
            options = FoodOrdersTabs.values().toList(),
            selected = selectedTab,
            setSelected = { selectedTab = it }
        )

        // Keyed on the selected tab, so each tab gets its own FoodOrdersListView with its own
        // remembered state while the transition animates between them.
        AnimatedContent(
            targetState = selectedTab,
            transitionSpec = { tabbedContentTransition() },
            label = "FoodOrdersListView"
        ) {
            FoodOrdersListView(tab = it)
        }
    }
}

/**
 * Empty state for a tab with no matching orders. hasInCart is passed through so the call-to-action
 * button can say a cart is in progress.
 */
@Composable
fun FoodOrdersListEmptyStateView(
    tab: FoodOrdersTabs,
    hasInCart: Boolean
) {
    val typography = MaterialTheme.typography

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.row_left_padding))
            .padding(top = 9.dp)
    ) {
        Text(
            text = tab.emptyTitle(),
            style = typography.headerStyle(),
            textAlign = TextAlign.Center,
        )

        Text(
            text = tab.emptyText(),
            style = typography.bodyStyle(),
            textAlign = TextAlign.Center
        )

        FoodOrdersMobileFoodCallToActionView(
            hasInCart = hasInCart,
            modifier = Modifier.padding(top = 12.dp)
        )
    }
}

/**
 * Draws the cart card only when the Open tab is shown and a food cart exists. Every other
 * combination draws nothing and takes no space.
 */
@Composable
fun FoodOrdersListInCartIfAvailableView(tab: FoodOrdersTabs, cart: ShoppingCart?) {
    val commerce = LocalCommerceManager.current

    if (tab == FoodOrdersTabs.Open && cart != null) {
        FoodOrdersInCartOrderView(
            cart,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.row_left_padding),
                vertical = 25.dp
            )
        )
    }
}

@Composable
fun FoodOrdersListView(tab: FoodOrdersTabs) {
    val user = LocalUser.current
    // Without the device index this returns before any content is drawn, so the tab is blank.
    val deviceLocation = LocalInfo.current.index ?: return
    val commerce = LocalCommerceManager.current
    val nav = LocalNav.current

    // Retrieve the sorted list of orders.
    val ordersForTab by remember {
        // A null order list is treated as empty. Orders are sorted by time-slot start, and a
        // missing slot counts as zonedDateTimeMax. For example, slots at 10:00, 12:00 and none
        // give 10:00, 12:00, none on Open. Past reverses that to none, 12:00, 10:00, so orders
        // without a slot come last on Open and first on Past.
        derivedStateOf {
            user.foodOrders.orEmpty()
                .filter { order -> tab.selectFoodOrderForTab(order) }
                .sortedBy { order -> order.timeSlot?.start ?: zonedDateTimeMax }
                .let { orders -> if (tab == FoodOrdersTabs.Past) orders.reversed() else orders }
        }
    }

    // Observe the cart and compute whether it is a food order.
    val cartIfFoodOrder by remember {
        derivedStateOf {
            // The cart counts only if one exists and isFoodOrder is true. A null cart or a false
            // flag both yield null.
            commerce.cartFor(APISessionType.Food).takeIf { it?.isFoodOrder == true }
        }
    }
    // Derived from the cart state above, so the call-to-action updates whenever the cart appears
    // or goes away.
    val hasInCartOrder by remember { derivedStateOf { cartIfFoodOrder != null } }

    // Only the non-empty branch scrolls. The empty branch is a plain Column filled by the empty
    // state.
    if (ordersForTab.isNotEmpty()) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxSize()) {
            // The cart card sits above the tab header, so an active cart stays visible over the
            // order list.
            FoodOrdersListInCartIfAvailableView(
                tab = tab,
                cart = cartIfFoodOrder
            )

            Text(
                text = tab.title(),
                style = MaterialTheme.typography.headerStyle(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.row_left_padding))
                    .padding(top = dimensionResource(R.dimen.row_left_padding))
                    .padding(bottom = 6.dp)
            )

            // Every order is composed at once inside the scrolling column, not lazily, and each
            // row is drawn by the tab's own row composable.
            ordersForTab.forEach { tab.view(it) }

            FoodOrdersMobileFoodCallToActionView(
                hasInCart = hasInCartOrder,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.row_left_padding))
            )
        }
    }
    else {
        // The cart card can still appear here, so the Open tab can show a cart even when it has no
        // orders.
        Column {
            FoodOrdersListInCartIfAvailableView(
                tab = tab,
                cart = cartIfFoodOrder
            )
            FoodOrdersListEmptyStateView(
                tab = tab,
                hasInCart = hasInCartOrder
            )
        }
    }
}

/**
 * A row of one or two buttons. The pickup button is always shown, and an update-delivery button is
 * added only when a delivery is under way and a matching app link exists.
 */
@Composable
fun FoodOrdersMobileFoodCallToActionView(
    hasInCart: Boolean,
    modifier: Modifier = Modifier
) {
    val commerce = LocalCommerceManager.current
    val deviceIndex = LocalInfo.current.index ?: return

    // A delivery counts as started today whenever getDeliveryLocation2 returns a non-null value.
    val hasStartedDeliveryToday by remember {
        derivedStateOf { commerce.getDeliveryLocation2() != null }
    }

    // Keyed on hasInCart because that plain Boolean parameter is not snapshot state, so the
    // derived value must be rebuilt when it changes. A started delivery takes priority over an
    // in-progress cart, which takes priority over the start label.
    val titleForPickupCta by remember(hasInCart) {
        derivedStateOf {
            when {
                hasStartedDeliveryToday -> R.string.delivery_started
                hasInCart -> R.string.cart_in_progress
                else -> R.string.cart_start
            }
        }
    }

    // The pickup button drops to Secondary once a delivery has started, leaving the
    // update-delivery button as the only Primary one.
    val pickupButtonStyle by remember {
        derivedStateOf {
            when {
                hasStartedDeliveryToday -> HFEButtonStyle.Secondary
                else -> HFEButtonStyle.Primary
            }
        }
    }

    // Kept as a State object and read through .value when the row is composed.
    val actionForDelivery = remember {
        derivedStateOf {
            val deliveryLocation = commerce.getDeliveryLocation2()
            // First app link whose first action targets the current delivery location
            val link = deviceIndex.appLinks
                ?.firstOrNull {
                    // When there is no delivery location this compares against null and can match
                    // a link without a target. The null check on the next step throws such a match
                    // away.
                    it.action?.firstOrNull()?.actionTargetDeliveryLocation ==
                            deliveryLocation?.id
                }
            // Returns the matching link's first action only when both the delivery location and
            // the link exist.
            if (deliveryLocation != null && link != null) link.action?.firstOrNull() else null
        }
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.row_left_padding))
    ) {
        // Both buttons use weight 1f, so they split the row equally when both are shown. When only
        // this one is shown, it fills the width.
        MobileFoodCallToAction(
            null,
            modifier = Modifier.weight(weight = 1f),
            title = stringResource(id = titleForPickupCta),
            style = pickupButtonStyle,
            analytics = AnalyticsSource.MobileFoodLinkOnFoodOrders
        )

        val delivery = actionForDelivery.value

        // Both conditions are required. A started delivery without a matching app link shows only
        // the pickup button.
        if (hasStartedDeliveryToday && delivery != null) {
            ActionLink(
                action = delivery,
                module = AnalyticsSource.MobileFoodLinkOnFoodOrders,
            ) {
                // ActionLink supplies the click handler as it, so the button triggers the linked
                // action.
                HFEButton(
                    title = stringResource(R.string.update_delivery),
                    onClick = it,
                    modifier = Modifier.weight(weight = 1f),
                    size = HFEButtonSize.Standard,
                    style = HFEButtonStyle.Primary
                )
            }
        }
    }

}

/**
 * Row for an active order. It opens the order detail on tap and shows the venue, location, status
 * and time slot.
 */
@Composable
fun FoodOrdersOpenItemView(order: FoodOrderSummary, showChevron: Boolean = true) {
    val deviceLocation = LocalInfo.current.index ?: return
    val nav = LocalNav.current

    // The row content is wrapped in TimelineView with a one-minute period.
    TimelineView(every = Duration.ofMinutes(1)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, setOf(Edge.Bottom), colorResource(R.color.border_secondary))
                .clickable { nav.navigateToFoodOrder(order.id ?: "") }
                .padding(dimensionResource(R.dimen.row_left_padding))
        ) {
            // Icon
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.background_secondary))
            ) {
                // The utensils icon is drawn first as a placeholder. A venue image with a
                // non-empty URL is drawn on top at the same 48dp size and covers it.
                FontIcon(
                    icon = FontAwesomeRegularU.Icon.utensils,
                    size = 32.dp,
                    modifier = Modifier.align(Alignment.Center),
                    tint = Color.White
                )

                order.getVenueActivity(deviceLocation)?.appImage?.takeIf { it.isNotEmpty() }?.let { img ->
                    AsyncImage(
                        model = img,
                        contentDescription = order.venueName.orEmpty(),
                        modifier = Modifier.size(48.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // Texts
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The status line is drawn only when fullStatus is present.
                order.fullStatus?.let { FoodOrderStatusView(status = it, modifier = Modifier.padding(bottom = 10.dp)) }

                Text(
                    text = order.venueName.orEmpty(),
                    style = MaterialTheme.typography.bodyStyle(),
                    modifier = Modifier.fillMaxWidth()
                )
                // A missing or blank location title leaves out the caption line entirely.
                order.getVenueActivity(deviceLocation)?.location?.title?.takeIf { !it.isBlank() }?.let { name ->
                    Text(
                        text = name,
                        style = MaterialTheme.typography.captionStyle(),
                        modifier = Modifier.padding(top = 3.dp).fillMaxWidth()
                    )
                }
                // The whole time-slot line is left out when timeSlotAsInterval is null.
                order.timeSlotAsInterval?.let { timeSlot ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(3.dp),
                        modifier = Modifier.padding(top = 6.dp)
                    ) {
                        // The label resource in front of the time slot depends on isDeliveryOrder.
                        val label = if (order.isDeliveryOrder) R.string.delivery_fee else R.string.open_orders_pickup_location
                        Text(
                            text = stringResource(label),
                            style = MaterialTheme.typography.captionStyle()
                        )
                        Text(
                            text = timeSlot,
                            style = MaterialTheme.typography.captionStyle()
                        )
                    }
                }
            }
            // Callers can pass false to hide the trailing chevron. It defaults to shown.
            if (showChevron) {
                FontIcon(
                    icon = FontAwesomeRegularC.Icon.chevronRight,
                    size = 20.dp,
                    modifier = Modifier.alignByBaseline(),
                    tint = colorResource(R.color.accent_primary)
                )
            }
        }
    }
}

/**
 * Card for the current food cart. Tapping it opens the restaurant menu in a modal activity.
 */
@Composable
fun FoodOrdersInCartOrderView(
    order: FoodOrderSummary,
    modifier: Modifier = Modifier
) {
    val deviceLocation = LocalInfo.current.index ?: return
    val context: Context = LocalContext.current
    val commerce = LocalCommerceManager.current

    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = modifier.fillMaxWidth().clickable {
            val activity = order.getVenueActivity(deviceLocation)
            val cartVenue = commerce.findCartVenue()
            if (activity != null && cartVenue != null)
                ModalActivity.start(
                    context,
                    ModalRoutes.FoodRestaurantMenu.route,
                    mapOf(
                        "restaurantId" to activity.id,
                        "venueId" to cartVenue.id,
                        "isRootView" to true
                    )
                )
        }.drawShadow(Color.Black, 0.5f, 4.dp, offsetY = 1.dp, offsetX = 2.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .padding(10.dp)
    ) {
        Box {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(50.dp, 30.dp)
                    .drawShadow(Color.Black, 0.3f, 4.dp, offsetY = 1.dp, offsetX = 1.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(R.color.cart_background))
            ) {
                FontIcon(
                    icon = FontAwesomeRegularS.Icon.shoppingCart,
                    size = 28.dp,
                    modifier = Modifier.align(Alignment.Center),
                    tint = colorResource(R.color.cart_foreground)
                )
            }
            // Item count badge over the cart icon
            Text(
                text = order.numberOfItems().toString(),
                style = MaterialTheme.typography.captionStyle(),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(0.dp, 5.dp)
                    .zIndex(100f)
                    .drawShadow(Color.Black, 0.3f, 3.dp, offsetY = 1.dp, offsetX = 1.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(colorResource(R.color.accent_primary))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = Color.White
            )
        }
        Column {
            Text(
                text = stringResource(R.string.in_cart_title),
                style = MaterialTheme.typography.headerStyle(),
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
            )
            Text(
                text = order.venueName.orEmpty(),
                style = MaterialTheme.typography.bodyStyle(),
                modifier = Modifier.fillMaxWidth()
            )
            order.getVenueActivity(deviceLocation)?.location?.title?.takeIf { !it.isBlank() }?.let { name ->
                Text(
                    text = name,
                    style = MaterialTheme.typography.captionStyle(),
                    modifier = Modifier.padding(top = 3.dp).fillMaxWidth()
                )
            }
        }
        // The spacer takes all remaining width, pushing the chevron to the far end of the card.
        Spacer(modifier = Modifier.weight(1f))
        FontIcon(
            icon = FontAwesomeRegularC.Icon.chevronRight,
            size = 20.dp,
            modifier = Modifier.alignByBaseline(),
            tint = colorResource(R.color.accent_primary)
        )
    }
}

/**
 * Row for a finished order showing the venue, order date and total. It opens the order detail on
 * tap.
 */
@Composable
fun FoodOrdersPastItemView(order: FoodOrderSummary) {
    val nav = LocalNav.current

    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, setOf(Edge.Bottom), colorResource(R.color.border_default))
            .clickable { nav.navigateToFoodOrder(order.id ?: "") }
            .padding(horizontal = dimensionResource(R.dimen.row_left_padding), vertical = 12.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = order.venueName.orEmpty(),
                style = MaterialTheme.typography.bodyStyle()
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp)
            ) {
                // The date and the green dot separator appear together only when orderDate is
                // present. The total is shown on its own whenever orderTotal exists.
                order.orderDate?.let { date ->
                    Text(text = date, style = MaterialTheme.typography.captionStyle())
                    Text(
                        text = "\u25cf",
                        style = MaterialTheme.typography.captionStyle(),
                        color = colorResource(R.color.status_green)
                    )
                }
                order.orderTotal?.let { price ->
                    Text(
                        text = price.toDouble().asCurrency,
                        style = MaterialTheme.typography.captionStyle()
                    )
                }
            }
        }

        FontIcon(
            icon = FontAwesomeRegularC.Icon.chevronRight,
            size = 20.dp,
            modifier = Modifier.alignByBaseline(),
            tint = colorResource(R.color.accent_primary)
        )
    }
}
