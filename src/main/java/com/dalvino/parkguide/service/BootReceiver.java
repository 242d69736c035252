/*
 * On every broadcast it receives, re-arms the schedule alarms and refreshes the wait-time
 * background service through the two managers' shared instances.
 */
package com.dalvino.parkguide.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ScheduleAlertManager.getInstance().resetAlarms();
        WaitTimeAlertManager.getInstance().updateBackgroundService();
    }
}
