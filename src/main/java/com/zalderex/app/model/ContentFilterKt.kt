/*
 * Decides whether a content filter matches the current user, location and session. Each criterion
 * left null is not applied. The set criteria are checked in a fixed order: login, admission
 * ticket, passholder, install age, geofence and food orders. The first mismatch returns false, and
 * debugFilter discards its message.
 */
package com.zalderex.app.model

import com.zalderex.app.extensions.asLatLng
import com.zalderex.app.extensions.booleanValue
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.UserSessionState

// Diagnostic hook for failed filter checks; emits nothing.
private fun ContentFilter.debugFilter(vararg msg: Any?) {
}

/**
 * Returns true only when every set criterion matches.
 */
fun ContentFilter.meetsFilterCriteria(
    info: Info,
    position: PositionManager,
    user: UserSessionState
): Boolean {
    isLoggedIn?.let {
        val reqBool: Boolean = it.booleanValue
        // The required value must equal hasEntitlements: with isLoggedIn true and no entitlements
        // the check fails, and with isLoggedIn false and entitlements present it also fails.
        if (user.hasEntitlements && !reqBool || !user.hasEntitlements && reqBool) {
            debugFilter(
                "Doesn't meet log in criteria",
                reqBool,
                user.hasEntitlements
            )
            return false
        }
    }

    hasAdmissionTicket?.let {
        val reqBool: Boolean = it.booleanValue
        // Same equality rule against isGuest, so requiring a ticket passes only for a guest.
        if (reqBool && !user.isGuest || !reqBool && user.isGuest) {
            debugFilter(
                "Doesn't meet admission ticket criteria",
                reqBool,
                user.isGuest
            )
            return false
        }
    }

    isPassholder?.let {
        val reqBool: Boolean = it.booleanValue
        // Same equality rule against isEligible.
        if (reqBool && !user.isEligible || !reqBool && user.isEligible) {
            debugFilter(
                "Doesn't meet passholder criteria",
                reqBool,
                user.isEligible
            )
            return false
        }
    }

    timeSinceInstall?.let {
        val minInstall: Int = it.toInt()
        val daysCounted: Int = user.count
        // Install age is a minimum: with a requirement of 3, a count of 2 fails and a count of 3
        // passes.
        if (daysCounted < minInstall) {
            debugFilter(
                "Doesn't meet time since install criteria",
                minInstall, daysCounted
            )
            return false
        }
    }

    // Copied to a local so the null check can smart-cast it for the uses below.
    val geofences = geofences
    // The geofence test applies only when a mode is set and at least one fence exists.
    if (geofenced != null && geofences != null && geofences.isNotEmpty()) {
        position.location?.let { location ->
            val isGeoFence = geofences.any { fence ->
                fence.asBounds?.let {
                    // A fence whose bounds are null never contains the location.
                    it.contains(location.asLatLng)
                } ?: false
            }

            // InGeofence needs the location inside some fence, while OutOfGeofence needs it
            // outside every fence.
            if (
                (geofenced == ContentFilterGeofenced.InGeofence && !isGeoFence) ||
                (geofenced == ContentFilterGeofenced.OutOfGeofence && isGeoFence)
            ) {
                debugFilter(
                    "Doesn't meet time geofence criteria",
                    geofenced,
                    isGeoFence
                )
                return false
            }
        } ?: run {
            // Without a known location the geofence test fails in either mode.
            debugFilter(
                "Doesn't meet time geofence criteria (don't have coordinate)"
            )
            return false
        }
    }

    hasFoodOrders?.let {
        val reqBool: Boolean = it.booleanValue
        // Same equality rule against isReady.
        if (reqBool && !user.isReady || !reqBool && user.isReady) {
            debugFilter(
                "Doesn't meet food orders criteria",
                reqBool,
                user.isReady
            )
            return false
        }
    }
    return true
}
