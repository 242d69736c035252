/*
 * Backs a nullable delegated property with an object stored in preferences under a fixed key and
 * type. The first non-null read is held in a Compose state. Setting a value, including null,
 * updates memory and preferences.
 */
package com.zalderex.app.service

import androidx.compose.runtime.mutableStateOf
import com.zalderex.app.application.HFEApp
import kotlin.reflect.KProperty

/**
 * A delegate which saves a given object into persistent storage and reads it back
 */
class PersistentValueDelegate<T> {
    private val key: String
    private val type: Class<T>
    private var state = mutableStateOf<T?>(null)

    constructor(type: Class<T>, key: String) {
        this.key = key
        this.type = type
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // While nothing is stored this returns null and repeats the lookup on later reads.
        if (this.state.value == null) {
            val value = preferences.getObject(key, type)

            if (value != null) {
                this.state = mutableStateOf(value)
            }
        }

        return this.state.value
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.state.value = value
        preferences.putObject(value, key)
    }

    companion object {
        private val preferences: Preferences = ApiServiceProvider.provide().preferences
    }
}
