/*
 * Tracks the device's last location and the location-permission state as Compose snapshot state,
 * so UI that reads them updates when they change. A caller passes an activity to
 * requestLocationUpdates, which checks the location setting and permission, then either launches
 * the permission prompt or registers locationListener with the fused client. The prompt's answer
 * comes back through handlePermissionResult, which calls requestLocationUpdates again once
 * permission is granted. Incoming fixes are filtered before being stored, and the distance and
 * geofence queries read that stored fix.
 */
package com.zalderex.app.service

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.zalderex.app.activities.BaseActivity
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.asLatLng
import com.zalderex.app.extensions.metersToFeet
import com.zalderex.app.model.Index

class PositionManager(context: Context) {
    /**
     * The status starts as DIDNT_ASK, becomes ASKED_WAITING while the prompt is open, then
     * ASKED_NO or ASKED_YES from handlePermissionResult. It goes straight to ASKED_YES when the
     * permission was already granted; analytics reports both pending states as "unknown".
     */
    enum class PermissionStatus {
        DIDNT_ASK,
        ASKED_WAITING,
        ASKED_NO,
        ASKED_YES;

        val nameForAnalytics get() = when (this) {
            DIDNT_ASK, ASKED_WAITING -> "unknown"
            ASKED_NO -> "denied"
            ASKED_YES -> "inUse"
        }
    }

    val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Returns the distance in meters from the stored fix to the given location. It returns null
     * when no fix is stored yet, or when the index is not null and the fix lies outside all of its
     * geofences; a null index skips the geofence check.
     */
    fun distanceWithinIndex(index: Index?, location: Location): Double? {
        val currentLocation = location()
        if (currentLocation != null && (index == null || isInsideAnyGeofence(index, currentLocation))) {
            return currentLocation.distanceTo(location).toDouble()
        }
        return null
    }

    private fun location(): Location? = _location.value

    fun isUserInIndex(index: Index) = location?.let { location -> isInsideAnyGeofence(index, location) } == true

    private val _location = mutableStateOf<Location?>(null)
    val location: Location?
        get() = _location.value

    private val _permissionStatus = mutableStateOf(PermissionStatus.DIDNT_ASK)

    /**
     * This is read through the snapshot-backed permissionStatus, so its readers recompute whenever
     * the status is set.
     */
    val isAuthorized = derivedStateOf {
        permissionStatus == PermissionStatus.ASKED_YES
    }

    /**
     * On a grant, this calls requestLocationUpdates again, which now sees ASKED_YES and registers
     * for updates; the final status is sent to analytics in both cases.
     */
    fun handlePermissionResult(activity: Activity?, permissionGranted: Boolean) {
        if (permissionGranted) {
            permissionStatus = PermissionStatus.ASKED_YES
            requestLocationUpdates(activity)
        } else {
            permissionStatus = PermissionStatus.ASKED_NO
        }

        AnalyticsService.trackEvent(AnalyticsEvent.LocationPermissions(permissionStatus))
    }

    var permissionStatus: PermissionStatus
        get() = _permissionStatus.value
        set(value) { _permissionStatus.value = value }

    /**
     * Asks for high-accuracy fixes every 5000 ms and does not wait for an accurate first fix.
     */
    private val locationRequest = LocationRequest.create()
        .setInterval(5000)
        .setFastestInterval(5000)
        .setWaitForAccurateLocation(false)
        .setPriority(Priority.PRIORITY_HIGH_ACCURACY)

    val locationListener = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) { /* ignored */ }

        override fun onLocationResult(locationResult: LocationResult) {
            val lastLocation = locationResult.lastLocation
            if (lastLocation != null) {
                val currentLocation = location
                // A new fix replaces the stored one if none is stored yet or if either test below
                // passes. For example, a fix 30 s newer whose distance, after metersToFeet, is 0.5
                // is dropped, so readers are not updated for tiny moves.
                if (
                    currentLocation === null ||
                    lastLocation.time - currentLocation.time > 60 * 1000 || // check that the new location is more than 1 minute newer

                    // check that the location changed 'significantly'
                    currentLocation.distanceTo(lastLocation).toDouble().metersToFeet > 1
                ) {
                    _location.value = lastLocation
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(activity: Activity?) {
        // If location is turned off in the config or no activity is given, nothing happens.
        if (Config.Map.usesLocation && activity !== null) {
            // do not ask if location is turned off
            try {
                // If the location mode is off or cannot be read, the method returns before
                // permissionStatus is changed, so a later call can still ask.
                if (
                    Settings.Secure.getInt(activity.contentResolver, Settings.Secure.LOCATION_MODE) ==
                    Settings.Secure.LOCATION_MODE_OFF
                ) {
                    return
                }
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return
            }

            val myActivity = activity as? BaseActivity

            when (permissionStatus) {
                PermissionStatus.ASKED_YES -> { /* Nothing to do, we already have permission */ }

                PermissionStatus.ASKED_NO,
                PermissionStatus.ASKED_WAITING -> return // We don't need to ask a second time

                PermissionStatus.DIDNT_ASK -> {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED) {

                        // The status is marked as pending before the prompt is launched so that
                        // repeat calls return early; the answer arrives later through
                        // handlePermissionResult.
                        permissionStatus = PermissionStatus.ASKED_WAITING
                        myActivity?.resultLauncher?.launch(ACCESS_FINE_LOCATION)
                        return
                    }

                    // if we already have permission, update the state
                    permissionStatus = PermissionStatus.ASKED_YES
                }
            }

            locationClient.requestLocationUpdates(locationRequest, locationListener, Looper.getMainLooper())
        }
    }

    companion object {
        /**
         * Returns true at the first property whose geofence has bounds that contain the location.
         * Coordinates without bounds count as outside, and an index with no properties gives
         * false.
         */
        fun isInsideAnyGeofence(index: Index, location: Location): Boolean {
            // check props individually
            index.properties.forEach { property ->
                property.geofence.any { coordinates ->
                    coordinates.asBounds?.contains(location.asLatLng) ?: false
                }.also { containsLocation ->
                    if (containsLocation) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
