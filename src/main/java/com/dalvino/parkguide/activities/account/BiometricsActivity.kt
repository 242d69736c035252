/*
 * Lets the user turn on biometric sign-in through a biometric-only prompt, and ends the screen
 * with result code 5001 on every exit path shown here. onCreate inflates the layout and wires the
 * two buttons. The continue button builds and shows the prompt. Only a successful authentication
 * stores the enabled flag in UserManager and shows a confirmation toast before finishing. Close,
 * back and success all go through finishWithResult, so the caller gets the same code whether or
 * not biometrics were enabled.
 */
package com.dalvino.parkguide.activities.account

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.dalvino.parkguide.activities.BaseActivity
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.R

class BiometricsActivity : BaseActivity() {
    //====================================================================================================
    // Properties
    //====================================================================================================

    override fun getScreenName(): String? = "BiometricsSetup"

    //====================================================================================================
    // Helper Functions
    //====================================================================================================

    fun finishWithResult() {
        // The caller cannot tell from 5001 alone whether biometrics were turned on; that state
        // lives in UserManager.
        setResult(5001)
        finish()
    }

    /**
     * A new prompt is built on each tap of continue. Its callbacks run on the main-thread
     * executor, so the alert, toast and finish can touch the UI directly.
     */
    private fun showBiometricPrompt() {
        val executor = ContextCompat.getMainExecutor(this)
        val biometricPrompt = BiometricPrompt(this, executor, object: BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Every error code shows the same alert and leaves this screen open, so the user
                // can tap continue again. This includes the user pressing the negative Cancel
                // button, which the library reports as an error.
                Alerts.showResourceAlert(this@BiometricsActivity, R.string.account_biometrics_error_title, R.string.account_biometrics_error_text)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                // Store
                UserManager.setBiometricsEnabled(true)

                // Toast
                Toast.makeText(this@BiometricsActivity, R.string.account_create_biometrics_confirmation, Toast.LENGTH_SHORT).show()

                // Finish
                finishWithResult()
            }

            // A single rejected attempt, such as an unrecognised fingerprint, keeps the prompt
            // open for another try, and nothing is stored.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }
        })

        // Build PromptInfo
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(R.string.account_create_biometrics_reason_title.toResourceString())
        builder.setSubtitle(R.string.account_create_biometrics_reason_text.toResourceString())
        // When device credentials are not allowed, the builder requires a negative button label,
        // and build() throws without one.
        builder.setNegativeButtonText(R.string.generic_cancel.toResourceString())
        // Lets passive biometrics such as face unlock succeed without an extra confirm tap.
        builder.setConfirmationRequired(false)
        builder.setDeviceCredentialAllowed(false) // Do not allow Pin/Password
        val promptInfo = builder.build()

        // Display
        biometricPrompt.authenticate(promptInfo)
    }

    fun bindButtons() {
        findViewById<Button>(R.id.button_close)!!.setOnClickListener {
            finishWithResult()
        }

        findViewById<Button>(R.id.button_continue)!!.setOnClickListener {
            showBiometricPrompt()
        }
    }

    //====================================================================================================
    // Event Handlers
    //====================================================================================================

    override fun onBackPressed() {
        // The back key acts like the close button and returns 5001 instead of the default cancel
        // result.
        finishWithResult()
    }

    //====================================================================================================
    // Lifecycle
    //====================================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Screen
        setContentView(R.layout.activity_biometrics)

        // Bind content
        bindButtons()
    }

}
