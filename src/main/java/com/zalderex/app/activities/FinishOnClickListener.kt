/*
 * Dialog click listener that finishes the given QR scanner activity for any button; the dialog and
 * the button index are ignored.
 */
package com.zalderex.app.activities

import android.content.DialogInterface

/**
 * An [android.content.DialogInterface.OnClickListener] that executes [QRCodeScannerActivity.finish].
 */
class FinishOnClickListener(val activity: QRCodeScannerActivity) : DialogInterface.OnClickListener {
    /**
     * Executes [QRCodeScannerActivity.finish].
     */
    override fun onClick(
        dialogInterface: DialogInterface,
        i: Int,
    ) {
        activity.finish()
    }
}
