/*
 * Schedules local alarms for each non-cart food order. For every alert kind it builds an alert and
 * keeps it only if three things hold: the order's status sends notifications, the kind is a
 * slot-start kind when the order is for delivery, and the kind's fire time is still ahead. Each
 * kept alert is registered with AlarmManager as a one-shot broadcast and recorded in the persisted
 * alert list.
 */
package com.zalderex.app.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import com.zalderex.app.application.HFEApp
import com.zalderex.app.model.Index
import com.zalderex.app.model.api.FoodOrderSummary
import logging.logError
import java.time.ZonedDateTime

internal class ResetFoodOrderAlertsAction(private val foodOrders: List<FoodOrderSummary>, private val index: Index): () -> Unit {
  override fun invoke() {
    foodOrders.filter { !it.isCart }.forEach { order ->
      val alerts = mutableListOf<FoodOrderAlert>()

      FoodOrderAlertType.values().forEach { type ->
        val time = ZonedDateTime.now()
        val alert = FoodOrderAlert().apply {
          this.type = type
          this.summary = order
          this.time = time
        }

        // Only schedule alerts for statuses that send notifications
        if ((!order.isDeliveryOrder || type.isSentForDelivery()) && order.fullStatus?.sendsNotifications == true) {
          val approachTime = type.getValidTimeForAlert(order, index)

          if (approachTime != null) {
            alert.time = approachTime
            alerts.add(alert)
          }
        }
      }

      alerts.forEach { alert ->
        val pendingIntent = PendingIntent.getBroadcast(HFEApp.context, alert.notificationId(), alert.createAlertIntent(HFEApp.context, index), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT)
        val alertTime = alert.time.toInstant().toEpochMilli()

        try {
          // Exact alarms are used only when the app may schedule them on Android 12 and later;
          // otherwise setAndAllowWhileIdle is used. A SecurityException is logged, not rethrown.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && FoodOrderAlerts.alarmManager.canScheduleExactAlarms()) {
            FoodOrderAlerts.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alertTime, pendingIntent)
          } else {
            FoodOrderAlerts.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alertTime, pendingIntent)
          }
        } catch (e: SecurityException) {
          logError("Unable to set food alarm due to security exception", e)
        }

        // The alert is added to the persisted list whether or not the alarm call succeeded.
        FoodOrderAlerts.alerts.add(alert)
      }
    }
  }
}
