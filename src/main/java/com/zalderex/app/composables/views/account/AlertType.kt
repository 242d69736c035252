/*
 * A sealed wrapper over the two alert kinds, so a when on it needs no else branch.
 */
package com.zalderex.app.composables.views.account

import com.zalderex.app.model.ScheduleAlert
import com.zalderex.app.model.WaitTimeAlert

sealed class AlertType {
    data class WaitTime(val alert: WaitTimeAlert) : AlertType()
    data class ShowTime(val alert: ScheduleAlert) : AlertType()
}
