/*
 * Defines the four alert kinds for a food order's time slot and, for each kind, works out when it
 * fires and what it says. getValidTimeForAlert takes the slot start (Approaching, Open) or the
 * slot end (Expiring, Expired) and subtracts a per-kind minute offset. It returns that time only
 * if it is still in the future. message fills the per-kind text template with the venue name and
 * the same offset. Both the offset and the text are looked up on the activity, then its property
 * object, then the index, and finally a built-in default.
 */
package com.zalderex.app.service

import com.zalderex.app.R
import com.zalderex.app.extensions.localized
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index
import com.zalderex.app.model.api.FoodOrderSummary
import com.zalderex.app.utils.DescriptionPicker
import java.time.ZonedDateTime

enum class FoodOrderAlertType(val rawValue: String) {
  Approaching("approaching"),
  Open("open"),
  Expiring("expiring"),
  Expired("expired");

  private fun referenceTime(orderSummary: FoodOrderSummary): ZonedDateTime? = when (this) {
    Approaching, Open -> orderSummary.timeSlot?.start
    Expiring, Expired -> orderSummary.timeSlot?.end
  }

  // Minutes before the reference time at which the alert fires
  private fun timeAdjustment(activity: HFEActivity?, index: Index): Int = when (this) {
    // The offset falls back from activity to property object to index, then to 10. For example, a
    // slot starting at 18:00 with no overrides gives an Approaching alert at 17:50.
    Approaching -> activity?.foodArrivalWindowApproachInterval
      ?: activity?.propertyObject(index)?.foodArrivalWindowApproachInterval
      ?: index.foodArrivalWindowApproachInterval
      ?: 10
    Open -> 0
    Expiring -> activity?.foodArrivalWindowExpireInterval
      ?: activity?.propertyObject(index)?.foodArrivalWindowExpireInterval
      ?: index.foodArrivalWindowExpireInterval
      ?: 10
    Expired -> 0
  }

  private fun baseMessage(activity: HFEActivity?, index: Index): String = when (this) {
    Approaching -> {
      val activityMessage = activity?.foodArrivalWindowApproaching
      val propertyMessage = activity?.propertyObject(index)?.foodArrivalWindowApproaching
      val indexMessage = index.foodArrivalWindowApproaching
      val defaultMessage = R.string.venue_food_order_approaching_default.localized
      // DescriptionPicker chooses among the candidates, and the localized string is passed last as
      // the default.
      DescriptionPicker.pickDescription(activityMessage, propertyMessage, indexMessage, defaultMessage)
    }
    Open -> {
      val activityMessage = activity?.foodArrivalWindowStarted
      val propertyMessage = activity?.propertyObject(index)?.foodArrivalWindowStarted
      val indexMessage = index.foodArrivalWindowStarted
      val defaultMessage = R.string.venue_food_order_arrival_default.localized
      DescriptionPicker.pickDescription(activityMessage, propertyMessage, indexMessage, defaultMessage)
    }
    Expiring -> {
      val activityMessage = activity?.foodArrivalWindowExpiring
      val propertyMessage = activity?.propertyObject(index)?.foodArrivalWindowExpiring
      val indexMessage = index.foodArrivalWindowExpiring
      val defaultMessage = R.string.venue_food_order_expiring_default.localized
      DescriptionPicker.pickDescription(activityMessage, propertyMessage, indexMessage, defaultMessage)
    }
    Expired -> {
      val activityMessage = activity?.foodArrivalWindowPast
      val propertyMessage = activity?.propertyObject(index)?.foodArrivalWindowPast
      val indexMessage = index.foodArrivalWindowPast
      val defaultMessage = R.string.venue_food_order_expired_default.localized
      DescriptionPicker.pickDescription(activityMessage, propertyMessage, indexMessage, defaultMessage)
    }
  }

  /**
   * For delivery orders, ResetFoodOrderAlertsAction schedules only these slot-start kinds and
   * skips Expiring and Expired.
   */
  fun isSentForDelivery(): Boolean = when(this) {
    Approaching, Open -> true
    else -> false
  }

  fun getValidTimeForAlert(order: FoodOrderSummary, index: Index): ZonedDateTime? {
    val time = referenceTime(order) ?: return null
    // The activity may be null, in which case timeAdjustment falls back to the index values and
    // then to 10.
    val venueActivity = order.getVenueActivity(index)
    val adjustedTime = time.minusMinutes(timeAdjustment(venueActivity, index).toLong())
    // A time already past gives null, so callers drop alerts that could no longer fire on time.
    // now() is read on each call.
    if (ZonedDateTime.now() < adjustedTime) {
      return adjustedTime
    }
    return null
  }

  /**
   * {interval} gets the same minute offset used for scheduling, so Open and Expired put in 0.
   */
  fun message(activity: HFEActivity?, index: Index, venueName: String): String {
    val baseMessage = baseMessage(activity, index)
    return baseMessage
      .replace("{title}", venueName)
      .replace("{interval}", timeAdjustment(activity, index).toString())
  }

  companion object
}
