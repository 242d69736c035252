package com.zalderex.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val alarmManager = ScheduleAlertManager

        // Alarms do not survive a reboot, so schedule every stored alert again
        alarmManager.scheduleAlerts.forEach {
            alarmManager.setAlarm(it)
        }

        // Wait-time alerts keep their own schedule, which is rebuilt here as well.
        WaitTimeAlertManager.updateAlarmSchedule()
    }
}
