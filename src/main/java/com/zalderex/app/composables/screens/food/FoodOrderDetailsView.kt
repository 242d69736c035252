/*
 * Renders the detail screen for one food order. The order summary comes from the user's food
 * orders, and the FoodOrderViewModel's loaded details take precedence over that summary whenever
 * they are present. FoodOrderDetailsView chooses up to three bottom buttons from the order's full
 * status. It passes the model to FoodOrderDetailsContentView for the scrolling body, which embeds
 * FoodOrderStatusMessageView, and to FoodOrderDetailsBottomView for the footer text. The model's
 * isSendingOnMyWay flag drives a confirmation dialog, and
 * FoodOrderDetailsOnMyWayConfirmationSheetView builds a follow-up sheet from the model's table
 * number and venue. Four of the five composables draw nothing when LocalInfo has no index.
 */
package com.zalderex.app.composables.screens.food

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.bodySize8
import app.media.bodyStyle
import app.media.captionSize15
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.commerce.ButtonTitleAction
import com.zalderex.app.composables.screens.commerce.ModalCommerceFlowScreen
import com.zalderex.app.composables.views.commerce.CartItemView
import com.zalderex.app.composables.views.commerce.OrderSummaryView
import com.zalderex.app.composables.views.components.APIErrorSheetIfAvailableView
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.GenericEmptyStateView
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.composables.views.shared.TimelineView
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularR
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.forks.htmlcompose.HtmlText
import com.zalderex.app.model.Action
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.OrderStatusFull
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import kotlinx.coroutines.launch
import java.time.Duration

/**
 * Confirmation sheet for the on-my-way step. Every button closes it through OnMyWayDismissAction,
 * and a directions button is added only while the model holds a table number.
 */
@Composable
fun FoodOrderDetailsOnMyWayConfirmationSheetView(model: FoodOrderViewModel) {
    // The venue lookups below need the index, so without one the sheet is not shown at all.
    val index = LocalInfo.current.index ?: return

    val coroutineScope = rememberCoroutineScope()
    val nav = LocalNav.current
    val context = LocalContext.current

    // remember captures the context once, and derivedStateOf recomputes the subtitle only when
    // snapshot state it reads, such as tableNumber, changes.
    val subtitle = remember {
        derivedStateOf {
            // Fallback text, kept whenever the table number or the venue title is missing. For
            // example, a null tableNumber leaves this string unchanged.
            var string = context.getString(R.string.food_driver_on_the_way_description_without_digit)

            // Both values must be non-null before the formatted text replaces the fallback. The
            // digit fills the first format argument and the venue title fills the second.
            model.tableNumber.value?.let { digit ->
                model.summary.getVenueActivity(index)?.title?.let { venueName ->
                    string = String.format(context.getString(R.string.food_driver_on_the_way_description), digit, venueName)
                }
            }

            string
        }
    }

    // onDismiss does nothing, so the sheet only closes through the dismiss action its buttons run.
    SheetAlert (
        icon = FontAwesomeRegularU.Icon.utensils,
        title = stringResource(R.string.food_driver_confirmation),
        subtitle = subtitle.value,
        onDismiss = {},
        buttons = {
            HFEButton(
                title = stringResource(R.string.continue_action),
                modifier = Modifier.fillMaxWidth(),
                size = HFEButtonSize.Standard,
                style = HFEButtonStyle.Primary,
                onClick = OnMyWayDismissAction(coroutineScope, nav),
            )

            if (model.tableNumber.value != null) {
                // The directions button first runs the same dismiss action as Continue, then the
                // onClick that ActionLink supplies for a Map action. The target is the venue
                // activity id, which is null if the venue lookup fails.
                ActionLink (
                    action = Action (
                        actionType = Action.ActionType.Map,
                        actionTargetActivity = model.summary.getVenueActivity(index)?.id,
                    ),
                    module = AnalyticsSource.GetDirectionsButtonOnMyWay,
                ) { onClick ->
                    HFEButton(
                        title = stringResource(R.string.view_location_action),
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {
                            OnMyWayDismissAction(coroutineScope, nav)()
                            onClick()
                        },
                    )
                }
            }
        },
    )
}

/**
 * Footer text under the buttons: an expected-time line, plus a table-number line for orders not
 * known to be deliveries.
 */
@Composable
fun FoodOrderDetailsBottomView (
    model: FoodOrderViewModel,
) {
    val index = LocalInfo.current.index ?: return

    Column (
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The time slot comes from the loaded details first, then from the summary, then falls
        // back to an empty string so the format call below still gets its argument.
        val estimate = model.orderDetails?.timeSlotAsInterval ?: model.summary.timeSlotAsInterval ?: ""

        // The comparison with true treats details that are not loaded yet as a pickup order, so
        // the pickup wording shows until details arrive.
        var text = if (model.orderDetails?.isDeliveryOrder == true) R.string.order_expected_delivery_message else R.string.order_expected_pickup_message

        Text (
            text = String.format(stringResource (
                text
            ), estimate),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.captionSize15(),
        )

        val venueName = model.summary.getVenueActivity(index)?.title

        // The table line needs three things: a table number, an order not known to be a delivery,
        // and a venue title. For example, table number 12 with no venue title draws nothing.
        // HtmlText lets the resource carry markup.
        model.tableNumber.value?.let {
            if (model.orderDetails?.isDeliveryOrder != true && venueName != null) {
                HtmlText (
                    text = String.format(stringResource(R.string.order_table_number_message), it, venueName),
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySize8(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Scrolling body of the details screen. It shows a header card, then either the full order
 * breakdown, a load-error state, or only the header card while loading.
 */
@Composable
fun FoodOrderDetailsContentView(
    model: FoodOrderViewModel
) {
    val coroutineScope = rememberCoroutineScope()

    // The lambda ignores the value TimelineView passes in, so each 15-second rebuild only re-reads
    // the current model state.
    TimelineView (Duration.ofSeconds(15)) { _ ->
        Column {
            // The header card uses the loaded details when present and otherwise the summary, so
            // it shows before the details load.
            FoodOrdersOpenItemView (
                model.orderDetails ?: model.summary,
                false,
            )

            val details = model.orderDetails
            // When details exist, the full breakdown is drawn. Otherwise a load error shows the
            // error state with a retry. If neither holds, only the header card above appears.
            if (details != null) {
                FoodOrderStatusMessageView(
                    details,
                    Modifier.padding(dimensionResource(R.dimen.content_padding)),
                )

                // Each total is passed separately, with the product total taken net of taxes and
                // fees.
                OrderSummaryView(
                    title = stringResource (
                        id = R.string.order_summary_section_header
                    ),
                    icon = FontAwesomeRegularR.Icon.receipt,
                    productTotal = details.orderTotalNetTaxesAndFees,
                    taxTotal = details.taxTotal,
                    feeTotal = details.feeTotal,
                    cartTotal = details.orderTotal,
                    orderDate = details.orderDate,
                    orderNumber = details.orderPickupId,
                    tip = details.tip,
                    adjustments = details.adjustments,
                )

                Text (
                    text = stringResource (
                        id = R.string.item_details_section_header
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.content_padding)),
                    style = MaterialTheme.typography.headerStyle(),
                )

                Column {
                    // A null item list renders no rows. The rows are read-only, so nothing in them
                    // can be changed from here.
                    details.items.orEmpty().forEach { item ->
                        CartItemView (
                            item = item,
                            type = APISessionType.Food,
                            isReadOnly = true,
                        )
                    }
                }

                Column (
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.content_padding))
                        .padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Text (
                        text = stringResource (
                            id = R.string.need_help_header
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.headerStyle(),
                    )
                    Text (
                        text = stringResource (
                            id = R.string.need_help_preamble
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.bodyStyle(),
                    )
                }
            } else if (model.hasLoadError.value) {
                // The call-to-action runs ContentReloadOrderAction with this composable's
                // coroutine scope, so the reload is tied to this screen.
                GenericEmptyStateView (
                    title = stringResource (
                        id = R.string.load_order_error_title
                    ),
                    text = stringResource (
                        id = R.string.load_order_error_message
                    ),
                    cta = stringResource (
                        id = R.string.call_action
                    ),
                    ctaAction = ContentReloadOrderAction(coroutineScope, model),
                )
            }
        }
    }
}

/**
 * Entry screen for one order id. It resolves the summary, builds the button set from the order
 * status, and hosts the content, footer, error sheet and on-my-way dialog.
 */
@Composable
fun FoodOrderDetailsView(
    orderId: String
) {
    val userState = LocalUser.current
    val commerceManager = LocalCommerceManager.current
    val positionManager = LocalPositionManager.current

    val nav = LocalNav.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val fonts = MaterialTheme.typography

    val index = LocalInfo.current.index ?: return

    // If the user has no food orders, or none matches orderId, nothing is drawn. Otherwise the
    // summary serves as the fallback until the model loads details.
    val summary = userState.foodOrders?.firstOrNull { it.id == orderId } ?: return

    // hiltViewModel ties the model to the current ViewModelStoreOwner, so it keeps its state
    // across recompositions.
    val model: FoodOrderViewModel = hiltViewModel()

    // The Boolean result is ignored, so the order reloads whenever the change-window activity
    // returns, whatever its outcome.
    val launcher = rememberLauncherForActivityResult(
        contract = ChangePickupWindowContract(),
    ) { _: Boolean ->
        coroutineScope.launch {
            reloadOrderOnChange(model)
        }
    }

    // This is remembered without keys, so summary, index and launcher are captured at first
    // composition. The delivery or pickup label comes from the summary, not from loaded details.
    val changePickupWindowButton = remember {
        derivedStateOf {
            ButtonTitleAction (
                title = context.getString(if (summary.isDeliveryOrder) R.string.change_delivery_time_action else R.string.change_pickup_time_action),
                disabled = false,
                customFont = fonts.captionSize15(),
                action = ChangePickupWindowAction(summary, index, commerceManager, launcher),
            )
        }
    }

    // The status comes from the details when loaded, else from the summary. Submitted or
    // ConfirmPickup gives the arrived button for pickup orders and none for deliveries.
    // PickupWindowExpired gives the change-time button, and any other status gives none.
    val primaryAction = remember {
        derivedStateOf {
            val fullStatus = model.orderDetails?.fullStatus ?: summary.fullStatus
            when (fullStatus) {
                OrderStatusFull.Submitted, OrderStatusFull.ConfirmPickup -> {
                    // The delivery check reads the summary here, so it is known before the details
                    // load.
                    if (summary.isDeliveryOrder) {
                        null
                    } else {
                        ButtonTitleAction (
                            disabled = false,
                            title = context.getString(R.string.ive_arrived_action),
                            action = PrimaryButtonClick(coroutineScope, model, nav),
                        )
                    }
                }
                // Example: with an expired window, the buttons are change time as primary, cancel
                // as secondary, and no tertiary.
                OrderStatusFull.PickupWindowExpired -> {
                    changePickupWindowButton.value
                }
                else -> {
                    null
                }
            }
        }
    }

    // A single cancel button is shared by the secondary and tertiary slots. It cancels through the
    // model on this scope.
    val cancelButton = remember {
        derivedStateOf {
            ButtonTitleAction (
                title = context.getString(R.string.cancel_order_action),
                disabled = false,
                customFont = fonts.captionSize15(),
                action = CancelOrderAction(model, coroutineScope),
            )
        }
    }

    // Submitted or ConfirmPickup puts the change-time button here. An expired window puts cancel
    // here instead, since change time has moved to the primary slot.
    val secondaryAction = remember {
        derivedStateOf {
            when (model.orderDetails?.fullStatus ?: summary.fullStatus) {
                OrderStatusFull.Submitted, OrderStatusFull.ConfirmPickup -> {
                    changePickupWindowButton.value
                }
                OrderStatusFull.PickupWindowExpired -> {
                    cancelButton.value
                }
                else -> {
                    null
                }
            }
        }
    }

    // Cancel appears for Submitted or ConfirmPickup unless the loaded details say delivery.
    // Example: a delivery order that is Submitted shows cancel before details load and hides it
    // after.
    val tertiaryAction = remember {
        derivedStateOf {
            when (model.orderDetails?.fullStatus ?: summary.fullStatus) {
                OrderStatusFull.Submitted, OrderStatusFull.ConfirmPickup -> {
                    if (model.orderDetails?.isDeliveryOrder == true) {
                        null
                    } else {
                        cancelButton.value
                    }
                }
                else -> {
                    null
                }
            }
        }
    }

    // Null details count as hidden, so the bottom bar appears only after details load, and only
    // for orders not in a final status.
    val hideBottomContainer = remember {
        derivedStateOf {
            model.orderDetails?.isFinalStatus ?: true
        }
    }

    LoadingContainer (
        isLoading = model.isLoading.value,
    ) {
        ModalCommerceFlowScreen(
            navTitle = stringResource (
                id = R.string.order_details_header,
            ),
            scrollableContent = { FoodOrderDetailsContentView(model = model) },
            primaryButton = primaryAction.value,
            secondaryButton = secondaryAction.value,
            tertiaryButton = tertiaryAction.value,
            hideBottom = hideBottomContainer.value,
            bottomContent = { FoodOrderDetailsBottomView (
                model = model
            ) },
        )
    }

    // Shows the model's API error sheet, if any, on top of the screen.
    APIErrorSheetIfAvailableView(model)
    // Confirm runs the same PrimaryButtonClick as the arrived button. Both dismissing the dialog
    // and the cancel button only clear the flag.
    if (model.isSendingOnMyWay.value) {
        AlertDialog(
            onDismissRequest = { model.isSendingOnMyWay.value = false },
            confirmButton = {
                Button(
                    onClick = PrimaryButtonClick(coroutineScope, model, nav),
                ) {
                    Text(stringResource(R.string.confirm_action))
                }
            },
            dismissButton = {
                Button(
                    onClick = { model.isSendingOnMyWay.value = false },
                ) {
                    Text(stringResource(R.string.cancel_action))
                }
            },
            title = { Text(stringResource(R.string.on_my_way_alert_title)) },
            text = { Text(stringResource(R.string.on_my_way_alert_message)) },
        )
    }
}

/**
 * Status card for a loaded order. The full status supplies the title, subtitle, background and
 * title alignment.
 */
@Composable
fun FoodOrderStatusMessageView(
    order: OrderDetails,
    modifier: Modifier = Modifier,
) {
    val index = LocalInfo.current.index ?: return

    val fullStatus = order.fullStatus

    // detailsMessage takes the venue activity, which may be null, and returns null when the status
    // has no message, in which case no card is drawn.
    val content = fullStatus.detailsMessage(order.getVenueActivity(index), index)
    if (content != null) {
        // The shadow is drawn before clip so it is not cut off by the rounded shape. The
        // background comes after clip so it follows the 4dp corners, and padding comes last so it
        // applies inside the background.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .drawShadow(
                    color = Color.Black,
                    alpha = 0.5f,
                    borderRadius = 4.dp,
                    offsetY = 1.dp,
                    blurRadius = 2.dp,
                )
                .clip(RoundedCornerShape(4.dp))
                .background(fullStatus.detailsMessageBackground())
                .padding(dimensionResource(R.dimen.content_padding)),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            content.title?.let { title ->
                HtmlText(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.headerStyle(),
                    textAlign = fullStatus.detailsMessageTitleAlignment,
                )
            }

            // The pickup number shows only for statuses that display it, and only when the order
            // has one. It uses the same alignment as the title.
            val pickupId = order.orderPickupId
            if (fullStatus.showsPickupNumber && pickupId != null) {
                Text(
                    text = pickupId,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = fullStatus.detailsMessageTitleAlignment,
                    style = MaterialTheme.typography.headerStyle(),
                )
            }

            // The subtitle is always start-aligned, whatever alignment the status gives the title.
            content.subtitle?.let { subtitle ->
                HtmlText(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySize8(),
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
