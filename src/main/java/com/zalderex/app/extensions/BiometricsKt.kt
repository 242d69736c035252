/*
 * Runs a biometric check on a FragmentActivity and reports the outcome only through the success
 * and failure lambdas, with no return value. When the session-state check skips the prompt, one
 * lambda is called at once; otherwise the system prompt decides later.
 * supportsBiometricAuthentication separately asks whether the device can authenticate.
 */
package com.zalderex.app.extensions

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zalderex.app.R
import com.zalderex.app.service.UserSessionState
import java.util.concurrent.Executor

fun FragmentActivity.authorizeWithBiometrics(
    userManager: UserSessionState,
    reason: String? = null,
    failIfNoBiometrics: Boolean = false,
    isSetup: Boolean = false,
    success: () -> Unit,
    failure: () -> Unit
) {

    // Outside setup, when userManager.isLoading is false, no prompt appears: failIfNoBiometrics
    // picks failure, otherwise success runs immediately.
    if (!isSetup && !userManager.isLoading) {
        if (failIfNoBiometrics) failure() else success()
        return
    }

    // The main executor delivers every callback on the main thread, so the lambdas may touch the
    // UI.
    val executor: Executor = ContextCompat.getMainExecutor(this)

    val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            failure()
        }

        // A rejected attempt calls neither lambda and leaves the prompt open; only an error, such
        // as tapping the negative button, ends in failure.
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            success()
        }
    }

    val title = reason ?: getString(R.string.biometric_authentication_message)
    val negativeButtonText = getString(R.string.use_passcode)

    val mPromptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(title).setNegativeButtonText(negativeButtonText).build()
    BiometricPrompt(this, executor, authenticationCallback).authenticate(mPromptInfo)
}

val Context.supportsBiometricAuthentication: Boolean
    get() = BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
