/*
 * Builds an alert intent and a notification id for a food order from a type, summary and time, all
 * lateinit; createAlertIntent reads all three and notificationId reads type and summary, so
 * reading one before it is set throws.
 */
package com.zalderex.app.service

import android.content.Context
import android.content.Intent
import com.zalderex.app.R
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index
import com.zalderex.app.model.api.FoodOrderSummary
import java.time.ZonedDateTime

class FoodOrderAlert {

   lateinit var type: FoodOrderAlertType
   lateinit var summary: FoodOrderSummary
   lateinit var time: ZonedDateTime

   fun createAlertIntent(context: Context, index: Index): Intent {
      val i = Intent("com.example.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT")
      i.putExtra("title", context.getString(R.string.foodOrderTitle))
      val venueActivity: HFEActivity? = summary.getVenueActivity(index)
      i.putExtra("message",
         type.message(
            venueActivity,
            index,
            summary.venueName ?: ""
         )
      )
      // The time is sent as epoch milliseconds.
      i.putExtra("time", time.toInstant().toEpochMilli())
      i.putExtra("type", "food")
      // Setting the package limits the intent to components of this app.
      i.setPackage(context.applicationContext.packageName)
      return i
   }

   fun notificationId(): Int {
      val p = listOf(
         "foodOrder-",
         type.rawValue,
         summary.id ?: "")

      // Joining gives for example "foodOrder-_<rawValue>_<id>"; a null id becomes an empty last
      // part.
      return p.joinToString("_").hashCode()
   }

}
