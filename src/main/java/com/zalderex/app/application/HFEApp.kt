/*
 * Application start-up in a fixed order: it stores the application in the companion context,
 * initializes Firebase, a disk cache of 10 MB, UserManager and an activity lifecycle tracker that
 * gets the position manager from the Hilt ServiceProvider entry point. It then records the install
 * time once and configures Iterable. UserManager.initialize runs before UserManager.account is
 * read in the last step.
 */
package com.zalderex.app.application

import android.annotation.SuppressLint
import android.content.Context
import app.di.ActivityLifecycleTracker
import app.di.ApplicationBase
import com.zalderex.app.R
import com.zalderex.app.service.ApiServiceProvider
import com.zalderex.app.service.IterableSupport
import com.zalderex.app.service.PreferencesKeys
import com.zalderex.app.service.ServiceProvider
import com.zalderex.app.service.UserManager
import com.galsavan.iterableapi.IterableApi
import com.galsavan.iterableapi.IterableConfig
import com.galsavan.iterableapi.IterableIdentityResolution
import com.google.firebase.FirebaseApp
import com.anupcowkur.reservoir.Reservoir
import dagger.hilt.android.EntryPointAccessors
import java.io.IOException
import java.util.Date

class HFEApp : ApplicationBase() {

    override fun onCreate() {
            super.onCreate()

        // This is set first, so everything later in onCreate can already read HFEApp.context.
        context = this

        // Firebase, from the google-services values, before Analytics and Crashlytics use it (as the
        // older app's HFEApp does; no manifest merger adds the init provider here).
        FirebaseApp.initializeApp(this)

        try {
            // 10L * 1024 * 1024 = 10,485,760 bytes, computed in Long. An IOException is only
            // printed, so start-up continues.
            Reservoir.init(this, 10L * 1024 * 1024)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Setup UserManager
        UserManager.initialize()

            // Setup LifeCycle tracker

            val tracker = ActivityLifecycleTracker().apply {
                // Inside apply, this@HFEApp is needed because a plain this refers to the tracker.
                positionManager = EntryPointAccessors.fromApplication(this@HFEApp, ServiceProvider::class.java).position
            }
            registerActivityLifecycleCallbacks(tracker)

            // Set install date

            val prefs = ApiServiceProvider.provide().preferences

            val key = PreferencesKeys.InstallTimestamp.value

            // Zero means no timestamp has been stored yet, so one is written only on the first
            // launch and later launches keep it.
            if (0 == prefs.sharedPreferences.getInt(key, 0)) {
                val editor = ApiServiceProvider.provide().preferences.editor
                // Milliseconds divided by 1000 give epoch seconds as an Int; for example
                // 1,700,000,000,000 ms becomes 1,700,000,000.
                editor.putInt(key, (Date().time / 1000).toInt())
                editor.apply()
            }

            // Setup Iterable

            val config = IterableConfig.Builder()
                .setAllowedProtocols(arrayOf("http", "tel"))
                .setUrlHandler(IterableSupport)
                .setAuthHandler { IterableSupport.getIterableAuthToken() }
                .setEnableUnknownUserActivation(true)
                .setIdentityResolution(IterableIdentityResolution(true, true))
                .build()

            IterableApi.initialize(this, getString(R.string.iterable_push_integration), config)

            IterableApi.getInstance().setVisitorUsageTracked(true)

            IterableSupport.setIterableEmail(UserManager.account)
    }

    companion object {
        /**
         * This holds the Application itself; reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
