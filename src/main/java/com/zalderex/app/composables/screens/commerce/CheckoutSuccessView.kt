/*
 * Shows the confirmation screen after a food, ticket or pass purchase. CheckoutSuccessView finds
 * the food order in the user session by id, builds the buttons and passes
 * CheckoutSuccessContentView to ModalCommerceFlowScreen as the scrollable content. Both functions
 * work out the notification-prompt flag separately from the session type and
 * AnalyticsService.notificationsEnabled, so the prompt card in the content and the Enable
 * Notifications button show or hide together. The done action switches to the Account tab, opens
 * the matching detail route and then calls ctx.clearUpToMain().
 */
package com.zalderex.app.composables.screens.commerce

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.media.bodySize15
import app.media.captionSize15
import app.media.displaySize32
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.TabItem
import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.extensions.clearUpToMain
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.activity
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.htmlcompose.HtmlText
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.model.api.TicketGroup
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser


/**
 * Declared on ColumnScope so the two weighted spacers can split the parent column's free space
 * equally, which centres the content vertically when it is shorter than the screen.
 */
@Composable
fun ColumnScope.CheckoutSuccessContentView(
    type: APISessionType,
    foodOrderSummary: FoodOrderSummary?
) {
    // With no venue index loaded, the function returns before composing anything, so the screen
    // body stays blank.
    val venue = LocalInfo.current.index
    venue ?: return

    // Food gets the utensils icon; every other type, Any included, gets the check circle.
    val headerImageResource = when (type) {
        APISessionType.Food -> FontAwesomeRegularU.Icon.utensils
        else -> FontAwesomeRegularC.Icon.checkCircle
    }

    val headline = when (type) {
        APISessionType.Food -> stringResource(R.string.two_ordersAvailable)
        APISessionType.Tickets -> stringResource(R.string.two_ticketsAvailable)
        APISessionType.Entitlements -> stringResource(R.string.six_passAvailable)
        // Any has no copy, so the headline and body Texts compose with empty strings.
        APISessionType.Any -> ""
    }

    val body = when (type) {
        APISessionType.Food -> {
            stringResource(
                if (foodOrderSummary?.isDeliveryOrder == true) {
                    R.string.six_orderAvailableDesc
                } else {
                    R.string.two_orderAvailableDesc
                }
            )
        }
        APISessionType.Tickets -> stringResource(R.string.two_ticketAvailableDesc)
        APISessionType.Entitlements -> stringResource(R.string.six_passAvailableDesc)
        APISessionType.Any -> ""
    }

    // A null notificationsEnabled value also shows the prompt, since only an explicit true hides
    // it. This must match the flag in CheckoutSuccessView, or the prompt card and its button get
    // out of step.
    val isShowingEnableNotificationsPrompt = type == APISessionType.Food &&
        AnalyticsService.notificationsEnabled.value != true

    Spacer(Modifier.weight(1f, true))
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(18.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.screen_margin))
    ) {
        FontIcon(
            headerImageResource,
            size = 40.dp,
            color = colorResource(R.color.textColor)
        )

        Text(
            headline,
            color = colorResource(R.color.boldTextColor),
            style = MaterialTheme.typography.displaySize32(),
            textAlign = TextAlign.Center,
        )

        Text(
            body,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySize15()
        )

        var tentativeOrderDrawnTillText: String? = null
        // The food-only details need both the Food type and a venue activity. Ticket and pass
        // purchases, or a food order with no matching activity, show only the icon, headline and
        // body.
        val relevantVenueActivity = foodOrderSummary?.getVenueActivity(venue)
        if (type == APISessionType.Food && relevantVenueActivity != null) {
            val drawnTill = foodOrderSummary.timeSlotAsInterval
            // The time-slot caption is drawn only when the summary can give an interval.
            if (drawnTill != null) {
                Text(
                    drawnTill,
                    style = MaterialTheme.typography.captionSize15(),
                    textAlign = TextAlign.Center
                )
            }

            // The prompt card pads first, then shadows, clips and fills, then pads again, giving
            // an outer margin and an inner inset around the text.
            if (isShowingEnableNotificationsPrompt) {
                Text(
                    stringResource(
                        if (foodOrderSummary.isDeliveryOrder) {
                            R.string.six_enableNotificationDeliveryDesc
                        } else {
                            R.string.six_enableNotificationPickupDesc
                        }
                    ),
                    style = MaterialTheme.typography.captionSize15(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.screen_margin))
                        .drawShadow(Color.Black, 0.5f, 4.dp, offsetX = 1.dp, offsetY = 2.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colorResource(R.color.cardBackground))
                        .padding(dimensionResource(R.dimen.screen_margin))
                )
            }

            // Falls back from the venue activity to its property, then to the index.
            @Suppress("DEPRECATION")
            tentativeOrderDrawnTillText = relevantVenueActivity.foodOrderPlaced?.firstOrNull()?.subtitle ?: run {
                // An empty foodOrderPlaced list also falls through, because firstOrNull returns
                // null for it just as for a null list.
                relevantVenueActivity.propertyObject(venue)?.foodOrderPlaced?.firstOrNull()?.subtitle ?: run {
                    venue.foodOrderPlaced?.firstOrNull()?.subtitle
                }
            }

            // If no source has a subtitle, the fallback template is filled with the generic
            // customer string as its one argument.
            val orderDrawnTill = tentativeOrderDrawnTillText
                ?: String.format(
                stringResource(R.string.two_orderDrawnFallback),
                stringResource(R.string.shared_youTheCustomer)
            )

            // When the prompt card is showing, this text gets a bare Modifier so only the prompt
            // is boxed; otherwise it gets its own card on the secondary background.
            HtmlText(
                orderDrawnTill,
                style = MaterialTheme.typography.bodySize15(),
                textAlign = TextAlign.Center,
                modifier = when {
                    isShowingEnableNotificationsPrompt -> Modifier
                    else -> {
                        Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.screen_margin))
                            .drawShadow(Color.Black, 0.5f, 4.dp, offsetX = 1.dp, offsetY = 2.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(colorResource(R.color.cardBackgroundSecondary))
                            .padding(dimensionResource(R.dimen.screen_margin))
                    }
                }
            )
        }
    }
    // Weighted the same as the leading spacer so the free space splits evenly above and below.
    Spacer(Modifier.weight(1f, true))
}

/**
 * Hosts the success content in the modal commerce layout and picks the buttons for each session
 * type.
 */
@Composable
fun CheckoutSuccessView(type: APISessionType, orderId: String) {
    val nav = LocalNav.current
    val userSession = LocalUser.current
    val coroutineScope = rememberCoroutineScope()
    // The lookup returns null until the session's foodOrders holds an entry whose id equals
    // orderId; the content view and the food route both read it.
    val relevantFoodOrder = remember {
        derivedStateOf {
            userSession.foodOrders?.firstOrNull { it.id == orderId }
        }
    }

    val ctx = LocalContext.current
    // Every branch, including Any, ends with ctx.clearUpToMain() after the navigation request has
    // been made.
    fun buttonAction() {
        when (type) {
            APISessionType.Food -> HFENav.instance?.navigateToTabThen(TabItem.Account) {
                // With no matching order the route becomes "foodOrder/" with an empty id segment.
                HFENav.navigateToRoute(it, "foodOrder/${relevantFoodOrder.value?.id ?: ""}")
            }
            APISessionType.Tickets -> HFENav.instance?.navigateToTabThen(TabItem.Account) {
                HFENav.navigateToRoute(it, "ticketsAndPasses")
            }
            APISessionType.Entitlements -> {
                // Pending tickets are matched on extOrderId, not id. A null session list or no
                // matches routes to the Current entitlements tab instead of a ticket group.
                val relevantTicketGroup =
                    userSession.pendingTickets?.filter { it.extOrderId == orderId }

                HFENav.instance?.navigateToTabThen(TabItem.Account) {
                    if (!relevantTicketGroup.isNullOrEmpty()) {
                        it.navigateToTicketGroup(TicketGroup(relevantTicketGroup))
                    } else {
                        it.navigateToEntitlements(EntitlementsTabs.Current)
                    }
                }
            }
            APISessionType.Any -> {}
        }
        ctx.clearUpToMain()
    }

    // The label follows the same type mapping as the headline; Any again gives an empty title.
    val doneTitle = when (type) {
        APISessionType.Food -> stringResource(R.string.six_viewMyFoodOrder)
        APISessionType.Tickets -> stringResource(R.string.two_viewMyTickets)
        APISessionType.Entitlements -> stringResource(R.string.six_viewMyPasses)
        APISessionType.Any -> ""
    }

    val isShowingEnableNotificationsPrompt = type == APISessionType.Food &&
            AnalyticsService.notificationsEnabled.value != true

    // The same button object goes in the primary slot normally and in the secondary slot while the
    // notification prompt is shown.
    val doneButton = ButtonTitleAction(
        doneTitle,
        false,
        MaterialTheme.typography.captionSize15(),
        action = ::buttonAction
    )

    // Finishes the hosting activity without going to any purchase detail.
    val tertiaryButton = ButtonTitleAction(
        stringResource(R.string.shared_done),
        false,
        MaterialTheme.typography.captionSize15(),
        action = {
            ctx.activity?.finish()
        }
    )

    // While the notification prompt is shown it takes the main button slot and the done button moves down.
    ModalCommerceFlowScreen(
        stringResource(R.string.two_orderPlaced),
        scrollableContent = {
            CheckoutSuccessContentView(type = type, foodOrderSummary = relevantFoodOrder.value)
        },
        primaryButton = when {
            isShowingEnableNotificationsPrompt -> {
                // The tap is tracked first, then the system app-details settings page opens, where
                // the user can turn notifications on.
                ButtonTitleAction(stringResource(R.string.six_enableNotifications), false, action = {
                    AnalyticsService.trackEvent(AnalyticsEvent.PressedEnableNotificationsAfterCheckout)
                    ctx.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            // The settings action expects a package-scheme URI naming this app, so
                            // the page opens for this package.
                            data = Uri.fromParts("package", ctx.packageName, null)
                        }
                    )
                })
            }
            else -> {
                doneButton
            }
        },
        secondaryButton = if (isShowingEnableNotificationsPrompt) doneButton else null,
        tertiaryButton = tertiaryButton
    )
}
