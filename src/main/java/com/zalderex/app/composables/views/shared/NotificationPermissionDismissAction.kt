package com.zalderex.app.composables.views.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens the app's details page in the system settings, where the
 * notification permission can be granted, and dismisses the alert.
 */
internal class NotificationPermissionDismissAction(
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val context: Context,
) : () -> Unit {
    /**
     * Dismissal runs right away, without waiting for the launched coroutine, so the alert closes
     * before the settings page opens.
     */
    override operator fun invoke() {
        scope.launch {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", "com.example.parkguide", null)
                }
            )
        }
        onDismiss()
    }
}
