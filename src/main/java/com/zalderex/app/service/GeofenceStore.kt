/*
 * Models geofences as a sealed hierarchy, and its companion reads preferences from
 * ApiServiceProvider when the class is first initialized.
 */
package com.zalderex.app.service

import com.zalderex.app.application.HFEApp

internal sealed class GeofenceStore {
    companion object {
        private val preferences = ApiServiceProvider.provide().preferences
    }

    data class Geofence internal constructor(
        val id: String,
        val name: String?
    ) : GeofenceStore()
}
