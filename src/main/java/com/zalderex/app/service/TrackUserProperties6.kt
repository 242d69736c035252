/*
 * Sets the locationPermission user property from a fresh PositionManager query instead of the
 * passed status, named via nameForAnalytics.
 */
package com.zalderex.app.service

private class TrackUserProperties6(private val position: PositionManager) {
    suspend operator fun invoke(status: PositionManager.PermissionStatus) {
        AnalyticsService.firebaseAnalytics.setUserProperty("locationPermission", position.getPermissionStatus().nameForAnalytics)
    }
}
