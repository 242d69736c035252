/*
 * Runs each time the repeating alarm fires. It holds a partial wake lock, prunes expired alerts,
 * then syncs wait-time data in a background coroutine, re-arms the alarm and releases the lock.
 */
package com.zalderex.app.service

import android.app.IntentService
import android.content.Intent
import android.os.PowerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaitTimeBackgroundCheckService : IntentService("WaitTimeBackgroundCheckService") {
	private var wakeLock: PowerManager.WakeLock? = null

	override fun onHandleIntent(intent: Intent?) {
		val powerManager: PowerManager = getSystemService(POWER_SERVICE) as PowerManager

		wakeLock = powerManager.newWakeLock(
			PowerManager.PARTIAL_WAKE_LOCK,
			"hfeApps:hfeWakeLock"
		).also {
			it.acquire(30000L) // 30 seconds timeout
		}

		WaitTimeAlertManager.removeExpiredAlerts()
		val currentInfo = ApiServiceProvider.provide().info

		val backgroundScope = CoroutineScope(Dispatchers.Default)
		// onHandleIntent returns right after launch, so the coroutine outlives the handler. The
		// 30-second timeout on the wake lock caps how long the device is kept awake.
		backgroundScope.launch {
			val waitTimeDataSync = DataSync.WaitTimeDataSync()
			waitTimeDataSync.sync(currentInfo, true)
			//reset the alarm again, so it will always repeat at given interval
			WaitTimeAlertManager.updateAlarmSchedule()

			// Release the WakeLock
			wakeLock?.let {
				// The timeout may already have released the lock, so release is only tried while
				// it is held, and runCatching absorbs any error.
				if (it.isHeld) {
					runCatching {
						wakeLock?.release()
					}
				}
			}
		}
	}
}
