/*
 * Supplies the current location permission status from the injected PositionManager as a
 * no-argument function.
 */
package com.zalderex.app.service

private class TrackUserProperties5(private val position: PositionManager) : Function0<PositionManager.PermissionStatus> {
    override fun invoke(): PositionManager.PermissionStatus {
        return position.getPermissionStatus()
    }
}
