/*
 * Sets up Firebase Remote Config once, on first access to the object: a zero minimum fetch
 * interval, local defaults from the key and default functions, then a fetch-and-activate whose
 * result goes to FBConfigCompleteListener. None of these calls is awaited, so values read soon
 * after start-up may still come from static sources.
 */
package com.dalvino.parkguide.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object FBConfig {
    val defaults: Map<String, Any>
        get() {
            return mapOf(
                    toastRemoveAfterKey() to toastRemoveAfterDefault(),
                    toastDisplayAfterLaunchingKey() to toastDisplayAfterLaunchingDefault(),
                    toastGeofencedKey() to isToastGeofencedDefault(),
                    commerceGeofencedKey() to isCommerceGeofencedDefault()
            )
        }

    var remoteConfig: FirebaseRemoteConfig

    init {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
            setMinimumFetchIntervalInSeconds(0)
        }.build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(defaults)
        remoteConfig.fetchAndActivate().addOnCompleteListener(FBConfigCompleteListener)
    }
}
