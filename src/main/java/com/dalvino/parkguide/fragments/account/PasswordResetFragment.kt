/*
 * Password reset screen: it takes an email, asks the server through APIClient to send a reset, and
 * reports the outcome in an alert. Only the button click starts work. resetPassword checks the
 * field and shows a loading indicator for the request; on a confirmed reset, the alert's action
 * closes the host activity. A reply through the success callback can still be a failure: if it
 * carries an error, it gets the error alert. The failure callback instead shows the error's own
 * alert.
 */
package com.dalvino.parkguide.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dalvino.parkguide.R.id as ViewIds
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.hideKeyboard
import com.dalvino.parkguide.extensions.hideLoading
import com.dalvino.parkguide.extensions.showLoading
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.service.APIClient
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.views.FormField
import com.dalvino.parkguide.R
import kotlin.jvm.JvmStatic

class PasswordResetFragment : BaseFragment() {
    override fun getScreenName() = "PasswordReset"

    companion object {
        @JvmStatic
        fun newInstance() = PasswordResetFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?)
        : View? {
        return inflater.inflate(R.layout.fragment_password_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun close() {
        // Called only from the confirmation alert's action, so the screen closes itself only after
        // a successful reset.
        lifecycleActivity?.finish()
    }

    private fun setupViews() {
        lifecycleActivity?.setTitle(R.string.account_login_forgot_password)

        view!!.findViewById<Button>(ViewIds.passwordResetButton)
                .setOnClickListener { resetPassword() }
    }

    private fun resetPassword() {
        val ctx = view!!.findViewById<FormField>(ViewIds.passwordResetEmail).context
        // Only emptiness is checked here, with no format check before the request. An empty field
        // shows an alert and sends nothing.
        if (view!!.findViewById<FormField>(ViewIds.passwordResetEmail).isTextEmpty()) {
            Alerts.showResourceAlert(
                    ctx,
                    R.string.account_login_error_email_title,
                    R.string.account_login_error_email_text)
        } else {
            val email = view!!.findViewById<FormField>(ViewIds.passwordResetEmail).text ?: ""

            // The keyboard is hidden and the spinner shown before the call, and each callback
            // hides the spinner first.
            view?.let { it.hideKeyboard() }
            showLoading(R.string.account_password_reset_loading.toResourceString())
            APIClient.requestPasswordReset(
                email,
                success = {
                    hideLoading()
                    if (it.error != null) {
                        Alerts.showResourceAlert(
                                lifecycleActivity,
                                R.string.account_password_reset_error_title,
                                R.string.account_password_reset_error_text
                        )
                    } else {
                        Analytics.Builder.forEvent("account_reset_password").send()
                        // The user stays on this screen until the confirmation alert's action
                        // closes it.
                        Alerts.showResourceAlertWithAction(
                                lifecycleActivity,
                                R.string.account_password_reset_confirmation_title,
                                R.string.account_password_reset_confirmation_text,
                                action = { this.close() }
                        )
                    }
                },
                failure = {
                    hideLoading()
                    it.showAlert(ctx)
                })
        }
    }
}
