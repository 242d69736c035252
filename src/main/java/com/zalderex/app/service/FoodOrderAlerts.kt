/*
 * Holds the persisted list of scheduled food order alerts, stored under "foodAlerts", and a lazily
 * fetched system AlarmManager.
 */
package com.zalderex.app.service

import android.app.AlarmManager
import android.content.Context
import com.zalderex.app.application.HFEApp

object FoodOrderAlerts {
  val alerts: PersistentList<FoodOrderAlert> = PersistentList<FoodOrderAlert>("foodAlerts", FoodOrderAlert::class.java)

  val alarmManager: AlarmManager by lazy {
    (HFEApp.context.getSystemService(Context.ALARM_SERVICE)) as AlarmManager
  }
}
