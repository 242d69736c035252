/*
 * Supplies the current location from the injected PositionManager, which may be null.
 */
package com.zalderex.app.service

import android.location.Location

private class TrackUserProperties3(private val position: PositionManager) : Function0<Location?> {
    override fun invoke(): Location? {
        return position.getLocation()
    }
}
