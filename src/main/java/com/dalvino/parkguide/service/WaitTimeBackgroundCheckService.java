/*
 * Runs one background wait-time refresh while holding a partial wake lock. onHandleIntent acquires
 * the lock with a 30-second timeout, logs an analytics event, prunes invalid alerts and starts
 * Info's wait-time sync, passing releaseWakeLock as the completion callback. That callback asks
 * WaitTimeAlertManager to update the background service, then releases the lock if it is still
 * held.
 */
package com.dalvino.parkguide.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.PowerManager;

import com.dalvino.parkguide.utils.MyLog;

public class WaitTimeBackgroundCheckService extends IntentService {
    public static final String SERVICE_NAME = "WaitTimeBackgroundCheckService";
    public PowerManager.WakeLock wakeLock;

    public WaitTimeBackgroundCheckService() {
        super(SERVICE_NAME);
    }

    private void releaseWakeLock(boolean isSynced) {
        WaitTimeAlertManager.getInstance().updateBackgroundService();

        // The 30-second timeout can free the lock before the sync callback runs, so isHeld is
        // checked first, and any failure during release is swallowed.
        if (wakeLock.isHeld()) {
            try {
                MyLog.debug("Releasing wake lock");
                wakeLock.release();
            } catch (Throwable th) {
                // ignored
            }
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        MyLog.debug("Acquiring wake lock");

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "hfeWakeLock");
        wakeLock.acquire(30 * 1000); // acquire wakelock up to 30 seconds

        MyLog.debug("About to check wait times in the background");

        Analytics.Builder builder = Analytics.Builder.forEvent("wait_times_refresh");
        builder.withString("type", "background");
        builder.send();

        WaitTimeAlertManager.getInstance().removeInvalidAlerts();

        Info.getInstance().syncWaitTimes(this::releaseWakeLock);
    }
}
