/*
 * Holds an enabled flag that the no-argument constructor sets to false, and a nullable cached
 * value writable only inside this class.
 */
package com.zalderex.app.service

import com.zalderex.app.application.HFEApp

/**
 * Boolean flag holding an optional cached value
 */
class CachedFlag {
    val enabled: Boolean

    constructor() {
        enabled = false
    }

    var cached: Boolean? = null
        private set

    companion object {
        private val preferences : Preferences = ApiServiceProvider.provide().preferences
    }
}
