/*
 * Stores a wait-time threshold and message taken from an activity at construction, along with its
 * creation time in the region's time zone. Later checks look the activity up again by id. An alert
 * fires when the current wait is at or below the threshold, and it stays valid only on the day it
 * was created.
 */
package com.zalderex.app.model

import android.content.Context
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import java.util.Calendar

class WaitTimeAlert {
    var id: String = ""
    var name: String? = ""
    var message: String = ""
    var created: Calendar = Calendar.getInstance(Config.Region.timeZone)

    var alertValue: Int = 0

    constructor() {

    }

    constructor(activity: HFEActivity, context: Context, info: Info) {
        id = activity.id
        name = activity.title
        this.alertValue = activity.waitTimeAlertMinValue(info)
        message = activity.waitTimeAlertMessage(context, info)
        created = Calendar.getInstance(Config.Region.timeZone)
    }

    fun activity(index: Index?): HFEActivity? {
        return index?.activitiesById?.get(this.id)
    }

    fun isValid(): Boolean {
        return this.created.isSameDay(Calendar.getInstance(Config.Region.timeZone))
    }

    fun shouldShowAlert(info: Info, position: PositionManager): Boolean {
        // A missing index or activity means the alert does not fire.
        val activity = activity(info.index) ?: return false
        val waitTime = activity.getWaitTime(info, position)
        // For example, with alertValue 15, a wait of 10 fires and a wait of 20 does not. A null
        // wait never fires.
        return waitTime != null && waitTime <= alertValue
    }
}
