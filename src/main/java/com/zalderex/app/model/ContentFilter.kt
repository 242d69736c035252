package com.zalderex.app.model

/**
 * The conditions under which a piece of content shows; null fields are not checked.
 */
data class ContentFilter(
    var isLoggedIn: String? = null,
    var hasAdmissionTicket: String? = null,
    var isPassholder: String? = null,
    var hasFoodOrders: String? = null,
    var timeSinceInstall: String? = null,
    var geofenced: ContentFilterGeofenced? = null,
    var geofences: List<Geofence>? = null,
)

enum class ContentFilterGeofenced { InGeofence, OutOfGeofence }
