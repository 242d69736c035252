/*
 * Models a timed reminder for an activity. It keeps the activity id, show time, message and a
 * minute offset, works out when the alarm should fire, and builds the broadcast Intent that
 * carries the alert. Two alerts count as equal when they share activity id and date, so a set
 * keeps one alert per show time.
 */
package com.zalderex.app.model

import android.content.Context
import android.content.Intent
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.zalderex.app.R
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.service.Info
import java.time.ZonedDateTime
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class ScheduleAlert {
    var activityId: String = ""
    var date: ZonedDateTime? = null
    var requestCode: Long = Date().time // Defaults to the current time
    var alertMessage: String = ""
    var minValue: Int = 0

    /**
     * Moves the date earlier by minValue minutes: 15:00 with minValue 10 gives 14:50. It is null
     * when date is null.
     */
    val adjustedDate: ZonedDateTime?
        get() = date?.minusMinutes(minValue.toLong())

    constructor()

    constructor(activity: HFEActivity, time: ZonedDateTime?, info: Info) {
        activityId = activity.id
        date = time
        alertMessage = activity.scheduleAlertMessage(info)
        minValue = activity.scheduleAlertMinValue(info)
    }

    override fun equals(other: Any?): Boolean {
        // Compares by Activity ID and Date
        if (other !is ScheduleAlert) {
            return false
        }
        // isEqual compares instants, so the same moment in two zones matches. A null date here
        // makes the alerts unequal.
        return this.activityId == other.activityId && date?.isEqual(other.date) ?: false
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals; the date is hashed by its instant.
        return 31 * activityId.hashCode() + (date?.toInstant()?.hashCode() ?: 0)
    }

    fun getAlarmTime(): Long {
        val toEpochMilli = date?.toInstant()?.toEpochMilli() ?: 0
        // Example: a date at epoch 3,600,000 ms with minValue 10 gives 3,600,000 − 600,000 =
        // 3,000,000. A null date starts from 0.
        return toEpochMilli - (minValue * 60 * 1000) // value in minutes, of offset notifications
    }

    fun isValid(): Boolean {
        // An alert is valid only while its offset time is still in the future. A null date makes
        // it invalid.
        return adjustedDate?.isInFuture() ?: false
    }

    override fun toString(): String {
        return "ID: $activityId, Date: $date"
    }

    fun getIntent(context: Context): Intent {
        val intent = Intent("com.example.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT")
        intent.putExtra("title", context.getString(R.string.app_name))
        intent.putExtra("message", alertMessage)
        intent.putExtra("time", getAlarmTime())
        intent.putExtra("type", "schedule")
        // Needs package to send broadcast to BroadcastReceiver
        intent.setPackage(context.applicationContext.packageName)
        return intent
    }
}
