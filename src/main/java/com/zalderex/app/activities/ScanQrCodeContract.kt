/*
 * Activity-result contract that launches QRCodeScannerActivity with no input and reads its reply
 * as a string.
 */
package com.zalderex.app.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class ScanQrCodeContract : ActivityResultContract<Unit, String?>() {
    override fun createIntent(
        context: Context,
        input: Unit,
    ): Intent {
        return Intent(context, QRCodeScannerActivity::class.java)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): String? {
        // RESULT_OK yields the "codeScanned" extra, or an empty string when the intent or the
        // extra is absent. Any other code, such as a cancel, yields null.
        return when (resultCode) {
            Activity.RESULT_OK -> {
                intent?.getStringExtra("codeScanned") ?: ""
            }
            else -> null
        }
    }
}
