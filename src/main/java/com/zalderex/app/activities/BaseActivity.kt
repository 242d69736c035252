/*
 * Base screen that sends the user to SplashActivity until Info reports a synced state, and
 * otherwise passes the URI of any launching or new intent to SharedStateHolder.incomingUri.
 * Unsynced screens other than the splash screen close themselves and start the splash screen in a
 * fresh task, carrying over the intent's action and data. While the screen is resumed, it starts
 * info.syncAll and shows the in-app alert broadcasts as dialogs. On stop, it cancels and clears
 * the sync timer held by Info.
 */
package com.zalderex.app.activities

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import app.di.InjectedActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.SharedStateHolder
import javax.inject.Inject

abstract class BaseActivity : InjectedActivity() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Asks for a permission (PositionManager launches it with the location permission).
     * Registered as a property initializer because registration must happen before the activity
     * reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        positionManager.handlePermissionResult(this, it)
    }

    lateinit var positionManager: PositionManager

    @Inject
    lateinit var info: Info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Starting at false means that a failure to read the state is treated as unsynced, and the
        // user goes to the splash screen.
        var synced = false

        try {
            synced = info.syncedState.value
        } catch (error: Exception) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }

        // SplashActivity is exempt; without this check an unsynced splash screen would finish and
        // relaunch itself again and again.
        if (this !is SplashActivity && !synced) {
            finish()

            val splash = Intent(this, SplashActivity::class.java)

            // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot return to the
            // unsynced screen or to anything below it.
            splash.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            // Copying the action and data lets a deep link survive the detour through the splash
            // screen.
            intent?.action?.let { action ->
                splash.action = action
            }

            intent?.data?.let { data ->
                splash.data = data
            }

            startActivity(splash)
        } else {
            // The launching intent goes through the same path as later intents, so a URI that
            // started the activity also reaches incomingUri.
            intent?.let { onNewIntent(it) }
        }
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { data ->
            SharedStateHolder.incomingUri.value = data
        }
    }

    /**
     * While a screen is in front, the alerts that NotificationFallback would post (the ordered
     * NOTIFICATION_OR_INAPP_ALERT broadcast) show here as a dialog, and the broadcast stops.
     */
    private val alertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AlertDialog.Builder(this@BaseActivity).setTitle(intent.getStringExtra("title"))
                .setMessage(intent.getStringExtra("message")).setPositiveButton(android.R.string.ok, null).show()
            abortBroadcast()
        }
    }

    final override fun onResume()  {
        super.onResume()
        info.syncAll()
        // Priority 1 places this receiver ahead of the default-priority (0) receivers of the
        // ordered broadcast, so it can abort the broadcast before they see it.
        val filter = IntentFilter("com.example.parkguide.service.NotificationFallback.NOTIFICATION_OR_INAPP_ALERT").apply { priority = 1 }
        ContextCompat.registerReceiver(this, alertReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onPause() {
        // This pairs with the registration in onResume, so the receiver is registered only while
        // the screen is resumed and is never registered twice.
        unregisterReceiver(alertReceiver)
        super.onPause()
    }

    final override fun onStop() {
        super.onStop()
        info.apply {
            syncTimer?.cancel()
            // Clearing the reference after cancelling leaves no cancelled timer stored in Info.
            syncTimer = null
        }
    }
}
