/*
 * Keeps a persisted list of show alerts in step with AlarmManager broadcasts. schedule stores each
 * alert and then arms its alarm. cancelAlert disarms the matching PendingIntent and drops the
 * alert, and cancelAlerts chooses which alerts to pass to it. Both sides rebuild the PendingIntent
 * from the alert's requestCode and intent, so an alarm is found again only while those stay the
 * same. Every list change stamps nowMillis for observers.
 */
package com.zalderex.app.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context.ALARM_SERVICE
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import com.zalderex.app.application.HFEApp
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ScheduleAlert
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.logError
import java.time.ZonedDateTime
import java.util.Date

object ScheduleAlertManager {
    private val scope = CoroutineScope(CoroutineExceptionHandler { _, e -> e.printStackTrace() } + Dispatchers.Main)

    val scheduleAlerts = PersistentList<ScheduleAlert>(
        key = "scheduleAlerts",
        type = ScheduleAlert::class.java,
        onChange = { nowMillis = Date().time }
    )

    // Changes whenever the stored alerts are refreshed
    var nowMillis by mutableStateOf(Date().time)
        private set

    init {
        // Cleanup preexisting alarm notification if they have expired
        snapshotFlow { nowMillis }
            .onEach { }
            .launchIn(scope)

        // Runs once, on first access to the object; filter copies the matches first, so
        // cancelAlert removing entries does not disturb this loop.
        scheduleAlerts.filter { !it.isValid() }.forEach(::cancelAlert)
    }

    @SuppressLint("ScheduleExactAlarm")
    fun schedule(info: Info, show: HFEActivity, times: List<ZonedDateTime>) {
        for (date in times) {
            AnalyticsService.trackEvent(AnalyticsEvent.AddedScheduleAlert(show, date.timeWithAmPm))
            val alert = ScheduleAlert(show, date, info)
            // The alert is stored before its alarm is set, so it stays listed even if setAlarm
            // arms nothing.
            scheduleAlerts.add(alert)
            setAlarm(alert)
        }
    }

    fun cancelAlert(alert: ScheduleAlert) {
        val context = HFEApp.context
        val alarmManager = context.getSystemService(ALARM_SERVICE) as AlarmManager
        // With FLAG_NO_CREATE, getBroadcast returns null rather than creating an intent when none
        // matches, so an alert without a live alarm is just removed.
        val pending: PendingIntent? = PendingIntent.getBroadcast(
            context,
            alert.requestCode.toInt(),
            context.let { alert.getIntent(it) },
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        // Cancel alarms with IDs matching
        if (pending != null) {
            alarmManager.cancel(pending)
            pending.cancel()
        }
        // Removal happens whether or not an alarm was found.
        scheduleAlerts.removeIf { it == alert }
    }

    // If date is null, cancel all alerts for this show
    fun cancelAlerts(date: ZonedDateTime?, show: HFEActivity) {
        // isEqual compares instants, so a time in another zone still matches; a null date selects
        // every alert of the show.
        val alertsToCancel = scheduleAlerts.filter { it.activityId == show.id && (date == null || date.isEqual(it.date)) }
        alertsToCancel.forEach(::cancelAlert)

        val timeString = date?.timeWithAmPm
        // Sent even when nothing matched; timeString is null when cancelling all.
        AnalyticsService.trackEvent(AnalyticsEvent.DeletedScheduleAlert(show, timeString))
    }


    @SuppressLint("ScheduleExactAlarm")
    fun setAlarm(alert: ScheduleAlert) {
        val context = HFEApp.context
        val alarmManager = context.getSystemService(ALARM_SERVICE) as AlarmManager
        val pending: PendingIntent = PendingIntent.getBroadcast(
            context,
            alert.requestCode.toInt(),
            context.let { alert.getIntent(it) },
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        ) ?: return

        try {
            // Exact alarms need API 31+ with the permission granted; otherwise, including every
            // older version, the inexact call may fire later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alert.getAlarmTime(), pending)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alert.getAlarmTime(), pending)
            }
        } catch (e: SecurityException) {
            // Only logged; the alert stays in the list.
            logError("Unable to set alarm due to security exception", e)
        }
    }
}
