/*
 * Backs a delegated property with an object stored in preferences under a fixed key and type, and
 * loads it lazily. Reads fall back to the default while nothing is stored. Writes update the
 * in-memory state and store the value.
 */
package com.zalderex.app.service

import androidx.compose.runtime.mutableStateOf
import com.zalderex.app.application.HFEApp
import kotlin.reflect.KProperty

/**
 * A delegate which reads a given object from persistent storage, falling back to a
 * default value when none is stored
 */
class PersistentObjectDelegate<T> {
    private val defaultValue: T
    private val key: String
    private val type: Class<T>
    private var state = mutableStateOf<T?>(null)

    constructor(type: Class<T>, key: String, defaultValue: T) {
        this.key = key
        this.type = type
        this.defaultValue = defaultValue
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // When nothing is stored, preferences is queried again on every read until a value is
        // found or set.
        if (this.state.value == null) {
            val value = preferences.getObject(key, type)

            if (value != null) {
                this.state = mutableStateOf(value)
            }
        }

        return this.state.value ?: defaultValue
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.state.value = value
        preferences.putObject(value, key)
    }

    companion object {
        private val preferences: Preferences = ApiServiceProvider.provide().preferences
    }
}
