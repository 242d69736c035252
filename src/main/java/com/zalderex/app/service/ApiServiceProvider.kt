/*
 * Looks up the Hilt ServiceProvider entry point from the application context whenever provide is
 * called.
 */
package com.zalderex.app.service

import com.zalderex.app.application.HFEApp
import dagger.hilt.android.EntryPointAccessors

object ApiServiceProvider {
    fun provide(): ServiceProvider = EntryPointAccessors.fromApplication(HFEApp.context, ServiceProvider::class.java)
}
