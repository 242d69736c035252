/*
 * Defines the three tabs of the alert management screen. Each tab has an analytics name, a lookup
 * code, localized title and empty-state strings, and a builder for its list rows. items reads the
 * alert lists from the two managers and looks up each alert's activity through info.index.
 * AllAlerts joins the other two tabs' results, with wait-time rows first.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.composables.views.tickets.TicketsTabLabel
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScheduleAlertManager
import com.zalderex.app.service.WaitTimeAlertManager

enum class ManageAlertsTabs : TicketsTabLabel {
    WaitTimes,
    ShowTimes,
    AllAlerts;

    companion object {
        /**
         * Returns null for a null or unknown code. For example, fromCode("schedule") gives
         * ShowTimes, but fromCode("Schedule") gives null because the match is case-sensitive.
         */
        fun fromCode(code: String?): ManageAlertsTabs? {
            return entries.firstOrNull { it.code == code }
        }
    }

    override val nameForAnalytics: String
        get() = when (this) {
            WaitTimes -> "Wait Times"
            ShowTimes -> "Show Times"
            AllAlerts -> "All Alerts"
        }

    /**
     * These codes are what fromCode matches against, so changing one changes which input selects
     * the tab.
     */
    val code: String
        get() = when (this) {
            WaitTimes -> "wait"
            ShowTimes -> "schedule"
            AllAlerts -> "all"
        }

    @Composable
    override fun title(): String {
        return when (this) {
            WaitTimes -> stringResource(2131821343)
            ShowTimes -> stringResource(2131821336)
            AllAlerts -> stringResource(2131821333)
        }
    }

    @Composable
    fun emptyTitle(): String {
        return when (this) {
            WaitTimes -> stringResource(2131821341)
            ShowTimes -> stringResource(2131821335)
            AllAlerts -> stringResource(2131821332)
        }
    }

    @Composable
    fun emptyText(): String {
        return when (this) {
            WaitTimes -> stringResource(2131821340)
            ShowTimes -> stringResource(2131821334)
            AllAlerts -> stringResource(2131821331)
        }
    }

    fun items(
        wtAlerts: WaitTimeAlertManager, stAlerts: ScheduleAlertManager, info: Info
    ): List<AlertItem> {
        return when (this) {
            WaitTimes -> {
                // Wait-time alerts are matched to activities by their id field, and a null index
                // drops every alert.
                wtAlerts.alerts.mapNotNull {
                    // Alerts whose activity is not in the current index are skipped
                    val activity = info.index?.activitiesById?.get(it.id) ?: return@mapNotNull null
                    AlertItem(
                        activity.id,
                        AlertType.WaitTime(it),
                        activity
                    )
                }
            }

            ShowTimes -> {
                stAlerts.scheduleAlerts.mapNotNull {
                    // Schedule alerts are keyed by activityId instead.
                    val activity = info.index?.activitiesById?.get(it.activityId) ?: return@mapNotNull null
                    AlertItem(
                        activity.id,
                        AlertType.ShowTime(it),
                        activity
                    )
                }
            }

            AllAlerts -> {
                // Both lists are rebuilt on each call, so the result shows the managers' current
                // contents. An activity with both kinds of alert gets two rows.
                WaitTimes.items(wtAlerts, stAlerts, info) + ShowTimes.items(wtAlerts, stAlerts, info)
            }
        }
    }
}
