/*
 * Runs a biometric check before an action, reporting the outcome through the success and failure
 * callbacks, and reports whether the device can authenticate with biometrics.
 */
package com.dalvino.parkguide.extensions

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.log
import com.dalvino.parkguide.R

fun BaseFragment.authorizeWithBiometrics(reason: String,
                                         failWhenDisabled: Boolean = false,
                                         success: () -> Unit,
                                         failure: () -> Unit) {
    // If biometrics are turned off in UserManager, no prompt is shown, and failWhenDisabled
    // decides whether the caller is told success or failure.
    if (!UserManager.isBiometricsEnabled) {
        log("Biometrics not enabled…")
        if (failWhenDisabled) {
            failure()
        } else {
            success()
        }
        return
    }

    log("Checking biometrics…")

    val supportedActivity = lifecycleActivity

    if (supportedActivity == null) {
        failure()
        return
    }

    val executor = ContextCompat.getMainExecutor(supportedActivity)
    val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // This covers errors and cancellations, including the negative Cancel button, which
            // BiometricPrompt reports as an error.
            failure()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            success()
        }

        // A single unrecognised attempt calls neither callback, and the prompt stays open for
        // another try.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
        }
    }

    val authenticator = BiometricPrompt(this, executor, authenticationCallback)
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(reason)
            .setNegativeButtonText(R.string.generic_cancel.toResourceString())
            .setConfirmationRequired(false)
            .setDeviceCredentialAllowed(false)
            .build()
    // Callbacks run on the main executor of the fragment's activity.
    authenticator.authenticate(promptInfo)
}

fun isBiometricsAvailable(context: Context): Boolean {
    return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
}
