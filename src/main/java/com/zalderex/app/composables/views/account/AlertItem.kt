/*
 * Pairs an activity with one of its alerts so a row in the alert list can act on it, and
 * performAction sends the row to the manager that matches the alert kind.
 */
package com.zalderex.app.composables.views.account

import android.content.Context
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScheduleAlertManager
import com.zalderex.app.service.WaitTimeAlertManager

data class AlertItem(
    val activityId: String,
    val type: AlertType,
    val activity: HFEActivity
) {
    fun performAction(context: Context, info: Info) {
        // Binding type to a local lets the smart cast reach alertType.alert in the ShowTime
        // branch.
        when (val alertType = type) {
            is AlertType.WaitTime -> {
                WaitTimeAlertManager.toggleAlert(activity, context, info)
            }

            is AlertType.ShowTime -> {
                // A schedule alert with a null date is left alone, so nothing is cancelled.
                alertType.alert.date?.let { ScheduleAlertManager.cancelAlerts(it, activity) }
            }
        }
    }
}
