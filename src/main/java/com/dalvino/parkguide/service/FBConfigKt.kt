@file:JvmName("FBConfigKt")

package com.dalvino.parkguide.service

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

fun FBConfig.toastRemoveAfterKey(): String {
    return "toastRemoveAfter"
}

fun FBConfig.toastRemoveAfterDefault(): Long {
    return 20
}

// A remote value of 0 means it is unset, so the local default is used
val FBConfig.toastRemoveAfter: Long
    get() {
        var remoteValue = remoteConfig.getLong(toastRemoveAfterKey())

        if (remoteValue == 0L)
            remoteValue = toastRemoveAfterDefault()

        return remoteValue
    }

fun FBConfig.toastDisplayAfterLaunchingKey(): String {
    return "toastDisplayAfterLaunching"
}

fun FBConfig.toastDisplayAfterLaunchingDefault(): Long {
    return 5
}

/**
 * As with toastRemoveAfter, a remote 0 counts as unset: a fetched 0 yields 5, while a fetched 8 is
 * returned as is.
 */
val FBConfig.toastDisplayAfterLaunching: Long
    get() {
        var remoteValue = remoteConfig.getLong(toastDisplayAfterLaunchingKey())

        if (remoteValue == 0L)
            remoteValue = toastDisplayAfterLaunchingDefault()

        return remoteValue
    }

fun FBConfig.toastGeofencedKey(): String {
    return "toastGeofenced"
}

fun FBConfig.isToastGeofencedDefault(): Boolean {
    return true
}

/**
 * Until the defaults are written (they are set asynchronously on the first access), the value's
 * source is static and the local default is used; otherwise a false value is returned as is.
 */
fun FBConfig.isToastGeofenced(): Boolean {
    val remoteValue = remoteConfig.getValue(toastGeofencedKey())
    if (remoteValue.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
        return isToastGeofencedDefault()

    return remoteValue.asBoolean()
}

fun FBConfig.commerceGeofencedKey(): String {
    return "commerceGeofenced"
}

fun FBConfig.isCommerceGeofencedDefault(): Boolean {
    return true
}

// As with isToastGeofenced, the local default stands until the defaults are written.
fun FBConfig.isCommerceGeofenced(): Boolean {
    val remoteValue = remoteConfig.getValue(commerceGeofencedKey())
    if (remoteValue.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC)
        return isCommerceGeofencedDefault()

    return remoteValue.asBoolean()
}
