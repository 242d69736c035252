/*
 * True if any fence holds the user; an empty list gives false.
 */
package com.zalderex.app.model

import com.zalderex.app.service.PositionManager

fun List<Geofence>.isUserInside(positionManager: PositionManager): Boolean {
    return this.any { it.isUserInside(positionManager) }
}
