/*
 * Keeps each scavenger hunt's progress in a persisted list, matched to hunts by code, and turns it
 * into the state of the hunt's call to action. Expired entries are removed lazily, when they are
 * read. Changes to the list set lastUpdateTime to the current time, so Compose readers of that
 * state refresh. Every query goes through getStatusFor, so any read can shrink the stored list.
 */
package com.zalderex.app.service

import androidx.compose.runtime.mutableLongStateOf
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntCtaStatus
import com.zalderex.app.model.ScavengerHuntItem
import com.zalderex.app.model.ScavengerHuntStatus
import com.zalderex.app.model.isUserInside
import java.util.Date

object ScavengerHuntManager {
    val statuses = PersistentList<ScavengerHuntStatus>(
        key = PreferencesKeys.ScavengerHuntStatus.value,
        type = ScavengerHuntStatus::class.java,
        onChange = { lastUpdateTime.longValue = Date().time },
    )

    // Bumped whenever the stored statuses change
    val lastUpdateTime = mutableLongStateOf(Date().time)

    /**
     * Takes the first status with the hunt's code. If it has expired, it and any other entries
     * with that code are removed and null is returned.
     */
    fun getStatusFor(hunt: ScavengerHunt): ScavengerHuntStatus? {
        val status = statuses.firstOrNull { status -> status.code == hunt.code } ?: return null

        return if (status.isExpired(hunt)) {
            statuses.removeAll { it.code == hunt.code }
            null
        } else {
            status
        }
    }

    /**
     * A new status is created and stored when none exists or when the old one has just expired.
     */
    fun getOrCreateStatus(sh: ScavengerHunt): ScavengerHuntStatus {
        return getStatusFor(sh) ?: ScavengerHuntStatus(sh.code).also {
            statuses.add(it)
        }
    }

    fun isOptedOut(sh: ScavengerHunt) = getStatusFor(sh)?.optedOut == true
    fun hasFound(sh: ScavengerHunt, item: ScavengerHuntItem) = getStatusFor(sh)?.hasFound(item) == true
    fun isComplete(sh: ScavengerHunt) = getStatusFor(sh)?.isComplete(sh) == true

    /**
     * Opting out outranks every other state. Without location permission, position is ignored:
     * geofenced hunts count as outside and others as inside. For example, a geofenced hunt with
     * permission denied, 2 items found and not complete gives InProgressOutsideGeo. With
     * permission, a hunt that has not started and whose index contains the user gives
     * NotStartedInsideGeo.
     */
    fun getCtaStatus(sh: ScavengerHunt, position: PositionManager, info: Info): ScavengerHuntCtaStatus {
        if (isOptedOut(sh)) {
            return ScavengerHuntCtaStatus.OptedOut
        }
        val hasStarted = (getStatusFor(sh)?.numberOfCompletedItems ?: 0) > 0
        val isComplete = isComplete(sh)
        val isAtLocation = if (sh.isGeofenced()) {
            sh.geofence?.isUserInside(position) == true
        } else {
            info.index?.let { position.isUserInIndex(it) } == true
        }
        return when {
            !position.isAuthorized.value -> {
                when {
                    !hasStarted -> ScavengerHuntCtaStatus.NoLocationPermission
                    isComplete -> if (sh.isGeofenced()) {
                        ScavengerHuntCtaStatus.CompletedOutsideGeo
                    } else {
                        ScavengerHuntCtaStatus.CompletedInsideGeo
                    }
                    else -> if (sh.isGeofenced()) {
                        ScavengerHuntCtaStatus.InProgressOutsideGeo
                    } else {
                        ScavengerHuntCtaStatus.InProgressInsideGeo
                    }
                }
            }

            !hasStarted -> when {
                isAtLocation -> ScavengerHuntCtaStatus.NotStartedInsideGeo
                else -> ScavengerHuntCtaStatus.NotStartedOutsideGeo
            }

            isComplete -> when {
                isAtLocation -> ScavengerHuntCtaStatus.CompletedInsideGeo
                else -> ScavengerHuntCtaStatus.CompletedOutsideGeo
            }

            else -> when {
                isAtLocation -> ScavengerHuntCtaStatus.InProgressInsideGeo
                else -> ScavengerHuntCtaStatus.InProgressOutsideGeo
            }
        }
    }
}
