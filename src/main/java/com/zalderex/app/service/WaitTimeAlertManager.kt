/*
 * Keeps the saved wait-time alerts and a repeating AlarmManager alarm that starts
 * WaitTimeBackgroundCheckService. Each change to the alert list stamps currentTimeState with the
 * current time. A snapshotFlow collected on the main scope sees that change and reschedules the
 * alarm. The alarm is therefore armed only while alerts exist. Expired alerts are pruned at
 * start-up, when an alert is looked up, and by the background service.
 */
package com.zalderex.app.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.zalderex.app.application.HFEApp
import com.zalderex.app.config.Config
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.WaitTimeAlert
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object WaitTimeAlertManager {

	/**
	 * onChange drives rescheduling: writing a new timestamp into currentTimeState wakes the
	 * snapshotFlow collector set up in init.
	 */
	val alerts = PersistentList<WaitTimeAlert>(
		"waitTimeAlerts", WaitTimeAlert::class.java,
		onChange = { currentTimeState.value = Date().time }
	)

	private var pendingIntent: PendingIntent? = null
	/**
	 * Builds the PendingIntent once and caches it, so cancel and setRepeating always get the same
	 * service intent with request code 0. From Android 12 (API 31) a mutability flag must be given
	 * explicitly, which is why FLAG_MUTABLE is added there.
	 */
	private fun getPendingIntent(): PendingIntent? {
		pendingIntent?.let { return it }

		val backgroundCheck = Intent(HFEApp.context, WaitTimeBackgroundCheckService::class.java)
		pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			PendingIntent.getService(
				HFEApp.context,
				0,
				backgroundCheck,
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
			)
		} else {
			PendingIntent.getService(
				HFEApp.context,
				0,
				backgroundCheck,
				PendingIntent.FLAG_UPDATE_CURRENT
			)
		}

		return pendingIntent
	}

	val currentTimeState = mutableStateOf(Date().time)

	private val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
		throwable.printStackTrace()
	}

	/**
	 * Coroutines launched here report uncaught exceptions to the handler, which prints them.
	 */
	private val scope = CoroutineScope(Dispatchers.Main + exceptionHandler)
	init {
		// snapshotFlow emits the current value when collection starts and again on each change,
		// and each emission calls updateAlarmSchedule.
		snapshotFlow {
			currentTimeState.value
		}.onEach {
			updateAlarmSchedule()
			alerts.size // reads the alert list; the value is not used
		}.launchIn(scope)

		// Expired alerts are dropped before the first scheduling, so only valid alerts decide
		// whether the alarm is armed.
		removeExpiredAlerts()
		updateAlarmSchedule()
	}

	/**
	 * Calling this can change the list: when a matching alert is no longer valid, it is removed
	 * and the method returns false.
	 */
	fun isAlertActive(activity: HFEActivity): Boolean {
		val hasAlert = alerts.firstOrNull { it.id == activity.id }
		if (hasAlert != null) {
			if (hasAlert.isValid()) {
				return true
			} else {
				removeAlert(activity.id)
			}
		}

		return false
	}

	/**
	 * The same activity flips between having and not having an alert. Both paths log an analytics
	 * event with the activity's current wait time.
	 */
	fun toggleAlert(activity: HFEActivity, context: Context, info: Info): WaitTimeToggleResult {
		if (isAlertActive(activity)) {
			removeAlert(activity.id)
			AnalyticsService.trackEvent(AnalyticsEvent.DeletedWaitTimeAlert(activity, activity.getWaitTime(info, ApiServiceProvider.provide().position)))
			return WaitTimeToggleResult.Removed
		} else {
			val alert = WaitTimeAlert(activity, context, info)
			alerts.add(alert)

			activity.title
			AnalyticsService.trackEvent(AnalyticsEvent.AddedWaitTimeAlert(activity, activity.getWaitTime(info, ApiServiceProvider.provide().position)))
			return WaitTimeToggleResult.Added
		}
	}

	fun removeAlert(poiId: String) {
		alerts.removeIf { it.id == poiId }
	}

	fun removeExpiredAlerts() {
		// Ids are gathered first and removed afterwards, so the list is not changed while filter
		// walks over it.
		val expired = alerts.filter { !it.isValid() }.map { it.id }
		expired.forEach { removeAlert(it) }
	}

	/**
	 * The alarm is always cancelled before it is set again, so at most one repeating alarm exists.
	 * For example, an interval of 300 seconds gives 300000 ms, and the first alarm fires 300000 ms
	 * after the current elapsed time.
	 */
	fun updateAlarmSchedule() {
		if (alerts.isEmpty()) {
			val alarmManager =
				HFEApp.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
			getPendingIntent()?.let {
				alarmManager.cancel(it)
			}
		} else {
			val alarmManager =
				HFEApp.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

			getPendingIntent()?.let {
				alarmManager.cancel(it)
				val exactDelayMs = Config.Sync.getBackgroundSyncInterval(DataSync.WaitTimeDataSync()) * 1_000
				alarmManager.setRepeating(
					AlarmManager.ELAPSED_REALTIME_WAKEUP,
					SystemClock.elapsedRealtime() + exactDelayMs,
					exactDelayMs,
					it
				)
			}
		}
	}

	/** The message of one notification for all the given alerts, one line each. */
	fun getAlertMessage(alerts: List<WaitTimeAlert>): String = alerts.joinToString("\n") { it.formatAlertMessage() }
}

enum class WaitTimeToggleResult { Added, Removed }
