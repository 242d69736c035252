/*
 * Dialog listener that sends the user from the QR scanner to a system app-details settings page,
 * then closes the scanner.
 */
package com.zalderex.app.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * An [android.content.DialogInterface.OnClickListener] that opens the application settings.
 */
class OpenSettingsOnClickListener(val activity: QRCodeScannerActivity) : DialogInterface.OnClickListener {
    /**
     * Opens the application details settings and executes [QRCodeScannerActivity.finish].
     */
    override fun onClick(
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .apply {
                    // The "package" URI selects whose app-details page the settings screen shows.
                    data = Uri.fromParts("package", "com.example.parkguide", null)
                },
        )
        // Finishing right after the launch keeps the scanner from remaining beneath settings.
        activity.finish()
    }
}
