/*
 * Holds one wait-time reading for either a ride or a food service and reports whether that reading
 * is still recent.
 */
package com.zalderex.app.model

import com.zalderex.app.config.Config
import com.zalderex.app.service.DataSync
import java.util.Date

data class WaitTime(
    var rideId: Int? = null,
    var rideName: String? = null,
    var foodServiceId:Int? = null,
    var foodServiceName:String? = "",
    var operationStatus: OperationStatus? = null,
    var waitTime: Int? = null,
    var waitTimeDisplay: String = "",
    var waitTimeDate: Long? = null,
) {
    fun getId(): Int {
        // The ride id is preferred. If both ids are null, the result is 0.
        return this.rideId ?: this.foodServiceId ?: 0
    }

    fun getName(): String {
        return when {
            // Here an id of 0 counts as absent, unlike in getId.
            this.rideId != null && this.rideId != 0 -> this.rideName ?: ""
            this.foodServiceId != null && this.foodServiceId != 0 -> this.foodServiceName ?: ""
            else -> ""
        }
    }

    fun isUnknownStatus(): Boolean {
        return this.operationStatus == null
    }

    fun isKnownStatus(): Boolean {
        return !isUnknownStatus()
    }

    fun isOpen(): Boolean {
        return this.operationStatus?.isOpen == true
    }

    val isValid: Boolean
        get() {
            // seconds elapsed since the wait time was recorded
            val elapsedSeconds = (Date().time - (waitTimeDate ?: 0L)) / 1000
            // The configured sync interval is compared as seconds. For example, a reading 90 s old
            // against an interval of 120 is valid. A null waitTimeDate counts from the epoch, so
            // that reading is stale.
            return elapsedSeconds < Config.Sync.getSyncInterval(DataSync.WaitTimeDataSync())
        }
}
