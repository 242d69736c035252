/*
 * Turns a backend OrderStatus into one of a small set of on-screen order states, and gives each
 * state its label, colours, flags and details message. The companion's fromStatusAndTimes picks
 * the state from the raw status, whether the order is a delivery, and the commit window compared
 * with nowInPark(). Screens then read that state's properties and composables. name, both colour
 * functions and detailsMessage are @Composable and resolve resources from the current composition;
 * getNameWithContext needs only a Context and works outside composition.
 */
package com.zalderex.app.model.api

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zalderex.app.R
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index

/**
 * Four members use an else branch and fall back to a default for any new constant:
 * showsPickupNumber, detailsMessageTitleAlignment, name and fromStatusAndTimes.
 * getNameWithContext, both colour functions, sendsNotifications and detailsMessage list every
 * constant, so a new constant stops the build until each of them handles it.
 */
enum class OrderStatusFull {
    Submitted,
    ConfirmPickup,
    PickupOrder,
    PickupWindowExpired,
    Canceled,
    Completed,
    Unknown,
    InCart,
    DeliveryOnTheWay;

    @Composable
    fun name(): String = getNameWithContext(LocalContext.current)

    /**
     * Each constant maps to one string resource. Context.getString resolves it in that context's
     * current configuration, so the language follows the Context passed in.
     */
    fun getNameWithContext(c: Context): String =
            when (this) {
                Submitted -> c.getString(R.string.order_status_order_submitted)
                ConfirmPickup -> c.getString(R.string.order_status_confirm_pickup)
                PickupOrder -> c.getString(R.string.order_status_pickup_order)
                PickupWindowExpired -> c.getString(R.string.order_status_pickup_expired)
                Canceled -> c.getString(R.string.order_status_canceled)
                Completed -> c.getString(R.string.order_status_completed)
                Unknown -> c.getString(R.string.order_status_unknown)
                InCart -> c.getString(R.string.order_status_in_cart)
                DeliveryOnTheWay -> c.getString(R.string.order_status_delivery_on_the_way)
            }

    /**
     * True only for PickupOrder and DeliveryOnTheWay; every other state, including new ones, falls
     * to false.
     */
    val showsPickupNumber: Boolean
        get() = when (this) {
            PickupOrder -> true
            DeliveryOnTheWay -> true
            else -> false
        }

    @Composable
    fun detailsMessageBackground(): Color = when (this) {
        Submitted -> colorResource(R.color.details_message_background_blueish)
        PickupOrder -> colorResource(R.color.details_message_background_blueish)
        Canceled -> colorResource(R.color.details_message_background_blueish)
        Completed -> colorResource(R.color.details_message_background_blueish)
        Unknown -> colorResource(R.color.details_message_background_blueish)
        InCart -> colorResource(R.color.details_message_background_blueish)

        DeliveryOnTheWay -> colorResource(R.color.details_message_background_orangeish)
        ConfirmPickup -> colorResource(R.color.details_message_background_orangeish)
        PickupWindowExpired -> colorResource(R.color.details_message_background_orangeish)
    }

    @Composable
    fun backgroundColor(): Color = when (this) {
        Submitted -> colorResource(R.color.order_status_color_submitted)
        ConfirmPickup -> colorResource(R.color.order_status_color_confirm)
        PickupOrder -> colorResource(R.color.order_status_color_submitted)
        PickupWindowExpired -> colorResource(R.color.order_status_color_confirm)
        Canceled -> colorResource(R.color.order_status_color_grey)
        Completed -> colorResource(R.color.order_status_color_grey)
        Unknown -> colorResource(R.color.order_status_color_grey)
        InCart -> colorResource(R.color.order_status_color_in_cart)
        DeliveryOnTheWay -> colorResource(R.color.order_status_color_confirm)
    }

    /**
     * Only Submitted and ConfirmPickup report true; every other state is listed explicitly as
     * false.
     */
    val sendsNotifications: Boolean
        get() = when (this) {
            Submitted -> true
            ConfirmPickup -> true

            DeliveryOnTheWay -> false
            PickupOrder -> false
            PickupWindowExpired -> false
            Canceled -> false
            Completed -> false
            Unknown -> false
            InCart -> false
        }

    /**
     * Centers the title only for PickupOrder; every other state starts aligned.
     */
    val detailsMessageTitleAlignment: TextAlign
        get() = when (this) {
            PickupOrder -> TextAlign.Center
            else -> TextAlign.Start
        }


    /**
     * Looks up the message for this status on the activity, then on its property, then on the
     * index, and falls back to a built-in header.
     */
    @Composable
    fun detailsMessage(activity: HFEActivity?, index: Index): ContentObject? =
        when(this) {
            // Each ?: step takes the first element of a list, so an empty list falls through to
            // the next source just as null does. The stringResource header is built only when the
            // activity, its property and the index all have nothing.
            Submitted -> activity?.foodOrderSubmitted?.firstOrNull()
                ?: activity?.propertyObject(index)?.foodOrderSubmitted?.firstOrNull()
                ?: index.foodOrderSubmitted?.firstOrNull()
                ?: ContentObject.forHeader(
                    title = stringResource(R.string.order_status_submitted_message_header),
                    subtitle = stringResource(R.string.order_status_submitted_message_details)
                )
            ConfirmPickup -> activity?.foodOrderConfirmed?.firstOrNull()
                ?: activity?.propertyObject(index)?.foodOrderConfirmed?.firstOrNull()
                ?: index.foodOrderConfirmed?.firstOrNull()
                ?: ContentObject.forHeader(
                    title = stringResource(R.string.order_status_confirm_message_header),
                    subtitle = stringResource(R.string.order_status_confirm_message_details)
                )
            PickupOrder -> activity?.foodOrderPickUp?.firstOrNull()
                ?: activity?.propertyObject(index)?.foodOrderPickUp?.firstOrNull()
                ?: index.foodOrderPickUp?.firstOrNull()
                ?: ContentObject.forHeader(
                    title = stringResource(R.string.order_status_pickup_order_header),
                    subtitle = stringResource(R.string.order_status_pickup_order_details)
                )

            // Delivery reuses the pickup content lists and the pickup header strings, so a
            // delivery on its way shows the same message as an order ready for pickup.
            DeliveryOnTheWay -> activity?.foodOrderPickUp?.firstOrNull()
                ?: activity?.propertyObject(index)?.foodOrderPickUp?.firstOrNull()
                ?: index.foodOrderPickUp?.firstOrNull()
                ?: ContentObject.forHeader(
                    title = stringResource(R.string.order_status_pickup_order_header),
                    subtitle = stringResource(R.string.order_status_pickup_order_details)
                )
            PickupWindowExpired -> activity?.foodOrderPickUpExpired?.firstOrNull()
                ?: activity?.propertyObject(index)?.foodOrderPickUpExpired?.firstOrNull()
                ?: index.foodOrderPickUpExpired?.firstOrNull()
                ?: ContentObject.forHeader(
                    title = stringResource(R.string.order_status_pickup_expired_header),
                    subtitle = stringResource(R.string.order_status_pickup_expired_details)
                )
            // These four states have no details message, so callers must handle a null result.
            Canceled -> null
            Completed -> null
            Unknown -> null
            InCart -> null
        }

    companion object {
        /**
         * Maps a backend status to a display state. Four pre-preparation statuses depend on the
         * commit window; the rest depend only on isDeliveryOrder or on nothing. The when has no
         * else branch, so every OrderStatus constant must appear here. No branch returns InCart.
         */
        fun fromStatusAndTimes(
            isDeliveryOrder: Boolean,
            status: OrderStatus,
            commit: StartEndTimes?
        ) = when(status) {
            // Without a commit window the order stays Submitted. Otherwise the branch compares now
            // with the window: before start gives Submitted, and from start to end inclusive gives
            // Submitted for delivery or ConfirmPickup for pickup. After end it gives
            // DeliveryOnTheWay for delivery or PickupWindowExpired for pickup. Example: a window
            // from 12:00 to 12:30 for a pickup order gives ConfirmPickup at 12:30 and
            // PickupWindowExpired at 12:31.
            OrderStatus.Initializing -> {
                if(commit == null) OrderStatusFull.Submitted
                else {
                    val start = commit.start
                    val end = commit.end
                    // The time is read once per call, so the result is a snapshot. It does not
                    // change on its own when the window opens or closes; the function must be
                    // called again.
                    val now = nowInPark()
                    when {
                        now < start -> OrderStatusFull.Submitted
                        now <= end -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.Submitted
                            }else{
                                OrderStatusFull.ConfirmPickup
                            }
                        }
                        else -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.DeliveryOnTheWay
                            }else{
                                OrderStatusFull.PickupWindowExpired
                            }
                        }
                    }
                }
            }
            // Same window rules as Initializing.
            OrderStatus.ProcessingForPending -> {
                if(commit == null) OrderStatusFull.Submitted
                else {
                    val start = commit.start
                    val end = commit.end
                    val now = nowInPark()
                    when {
                        now < start -> OrderStatusFull.Submitted
                        now <= end -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.Submitted
                            }else{
                            OrderStatusFull.ConfirmPickup
                            }
                        }
                        else -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.DeliveryOnTheWay
                            }else{
                                OrderStatusFull.PickupWindowExpired
                            }
                        }
                    }
                }
            }
            // Same window rules as Initializing.
            OrderStatus.Imported -> {
                if(commit == null) OrderStatusFull.Submitted
                else {
                    val start = commit.start
                    val end = commit.end
                    val now = nowInPark()
                    when {
                        now < start -> OrderStatusFull.Submitted
                        now <= end -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.Submitted
                            }else{
                                OrderStatusFull.ConfirmPickup
                            }
                        }
                        else -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.DeliveryOnTheWay
                            }else{
                                OrderStatusFull.PickupWindowExpired
                            }
                        }
                    }
                }
            }
            // Same window rules as Initializing.
            OrderStatus.Pending -> {
                if(commit == null) OrderStatusFull.Submitted
                else {
                    val start = commit.start
                    val end = commit.end
                    val now = nowInPark()
                    when {
                        now < start -> OrderStatusFull.Submitted
                        now <= end -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.Submitted
                            }else{
                                OrderStatusFull.ConfirmPickup
                            }
                        }
                        else -> {
                            if(isDeliveryOrder){
                                OrderStatusFull.DeliveryOnTheWay
                            }else{
                                OrderStatusFull.PickupWindowExpired
                            }
                        }
                    }
                }
            }
            // The commit window is ignored here: a delivery counts as on its way, and a pickup
            // counts as ready for pickup.
            OrderStatus.BeingPrepared -> {
                if(isDeliveryOrder){
                    OrderStatusFull.DeliveryOnTheWay //On The Way
                }else{
                    OrderStatusFull.PickupOrder
                }

            }
            // The window is also ignored here: a delivery still shows Submitted, while a pickup
            // already shows PickupOrder.
            OrderStatus.Confirmed -> {
                if(isDeliveryOrder){
                    OrderStatusFull.Submitted
                }else{
                    OrderStatusFull.PickupOrder
                }

            }
            // Same mapping as Confirmed.
            OrderStatus.FinalizeProcessing -> {
                if(isDeliveryOrder){
                    OrderStatusFull.Submitted
                }else{
                    OrderStatusFull.PickupOrder
                }

            }
            // Folds into Completed, the same as OrderStatus.Completed below.
            OrderStatus.ProcessingForCompleted -> OrderStatusFull.Completed

            // Remediated failures, error states and in-progress cancellation all show as Canceled.
            OrderStatus.FailedOrderRemediated -> OrderStatusFull.Canceled
            OrderStatus.CanceledError -> OrderStatusFull.Canceled
            OrderStatus.ProcessingForCancelled -> OrderStatusFull.Canceled
            OrderStatus.ProcessingError -> OrderStatusFull.Canceled

            OrderStatus.Canceled -> OrderStatusFull.Canceled

            OrderStatus.Completed -> OrderStatusFull.Completed
            // Passes Unknown through, and detailsMessage then returns null for it.
            OrderStatus.Unknown -> OrderStatusFull.Unknown
        }
    }
}
