/*
 * Runs the login screen. As the user types, it checks the email against the server. On submit it
 * validates the form and logs in through UserManager, then either starts a biometric prompt or
 * finishes its host activity with a result code. Text changes feed checkEmailExists, which caches
 * the server's answer in emailExists, and attemptLogin reads that cache to decide whether to offer
 * account creation instead of logging in. Skip, a login without biometrics and a successful
 * biometric prompt all end in finishWithResult.
 */
package com.dalvino.parkguide.fragments.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dalvino.parkguide.R.id as ViewIds
import com.dalvino.parkguide.activities.BaseActivity
import com.dalvino.parkguide.activities.account.LoginCreateAccountActivity
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.hideKeyboard
import com.dalvino.parkguide.extensions.hideLoading
import com.dalvino.parkguide.extensions.forgotPassword
import com.dalvino.parkguide.extensions.isBiometricsAvailable
import com.dalvino.parkguide.extensions.isValidEmail
import com.dalvino.parkguide.extensions.launchBiometric
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.showLoading
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.service.APIClient
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.utils.SimpleTextChangeListener
import com.dalvino.parkguide.utils.logError
import com.dalvino.parkguide.views.CustomAlert
import com.dalvino.parkguide.views.FormField
import com.dalvino.parkguide.R
import kotlin.jvm.JvmStatic

class LoginFragment : BaseFragment() {
    override fun getScreenName() = "Login"

    /**
     * Server answer for the email currently in the field. It is null while unknown, while a lookup
     * is pending or when the text isn't a valid email, and true or false once verifyAccount
     * replies for that same text. Only false changes what attemptLogin does; null and true both
     * let the login go ahead.
     */
    private var emailExists: Boolean? = null

    companion object {
        @JvmStatic
        fun newInstance() = LoginFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.apply { inflater.inflate(R.menu.skip, menu) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Decided once, at creation. The skip menu appears only when the host is a
        // LoginCreateAccountActivity whose inFlow is true; any other host gets no options menu.
        setHasOptionsMenu(isSkipAllowed())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?)
        : View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Skip finishes with the skipped code. The item is still passed to super afterwards,
            // and any other item goes straight to super.
            R.id.genericSkip -> skip()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 5000: biometrics request, 5001: biometrics succeeded
        if (requestCode == 5000 &&
                resultCode == 5001) {
            finishWithResult(true)
        }
    }

    private fun skip() = finishWithResult(false)

    private fun navigateToCreateAccount() {
        (lifecycleActivity as? LoginCreateAccountActivity)?.showCreateAccountFragment()
    }

    /**
     * Runs on every text change. The cache is cleared first so an answer for earlier text can't
     * apply to the new text. An invalid address makes no request and leaves emailExists null.
     */
    private fun checkEmailExists() {
        emailExists = null
        val email = view!!.findViewById<FormField>(ViewIds.loginEmail).text ?: ""
        if (email.isValidEmail()) {
            APIClient.verifyAccount(email,
                success = { response ->
                    if (view?.findViewById<FormField>(ViewIds.loginEmail)?.text == email) {
                        emailExists = response.value
                    }
                },
                failure = { error -> logError(error) }
            )
        }
    }

    private fun finishWithResult(logged: Boolean) {
        // Does nothing when the fragment has no activity.
        lifecycleActivity?.let {
            // 4001: logged in, 4002: skipped
            it.setResult(if (logged) 4001 else 4002)
            it.finish()
        }
    }

    private fun proceedAfterLogin() {
        val ctx = view!!.findViewById<FormField>(ViewIds.loginEmail).context
        // The email field's context only supplies a Context for the availability check. When
        // biometrics can be used, the finish waits for onActivityResult.
        if (isBiometricsAvailable(ctx)) {
            launchBiometric()
        } else {
            finishWithResult(true)
        }
    }

    private fun openPasswordReset() {
        (lifecycleActivity as? BaseActivity)?.forgotPassword()
    }

    private fun isSkipAllowed(): Boolean {
        // Any host other than a LoginCreateAccountActivity, or no host at all, yields false.
        return this.lifecycleActivity
                .let { activity -> activity as? LoginCreateAccountActivity }
                ?.inFlow
                ?: false
    }

    private fun setupViews() {
        lifecycleActivity?.setTitle(R.string.account_login_nav_title)
        // The guest button follows the same rule as the skip menu item.
        view!!.findViewById<Button>(ViewIds.loginContinueAsGuest).isHidden = !isSkipAllowed()
        view!!.findViewById<FormField>(ViewIds.loginEmail)
            .editText.addTextChangedListener(SimpleTextChangeListener {
                checkEmailExists()
            })

        view!!.findViewById<Button>(ViewIds.loginButton)
                .setOnClickListener { attemptLogin() }
        view!!.findViewById<Button>(ViewIds.loginContinueAsGuest)
                .setOnClickListener { skip() }
        view!!.findViewById<Button>(ViewIds.loginCreateAccount)
                .setOnClickListener { navigateToCreateAccount() }
        view!!.findViewById<Button>(ViewIds.loginForgotPassword)
                .setOnClickListener { openPasswordReset() }
    }

    private fun attemptLogin() {
        // Captured before the asynchronous login so the failure callback can still show its alert
        // with it.
        val ctx = view!!.findViewById<FormField>(ViewIds.loginEmail).context
        // Checks run in order and stop at the first problem: empty email first, then empty
        // password. Only after both pass are the values read and the network used.
        if (view!!.findViewById<FormField>(ViewIds.loginEmail).isTextEmpty()) {
            Alerts.showResourceAlert(
                    ctx,
                    R.string.account_login_error_email_title,
                    R.string.account_login_error_email_text)
        } else if (view!!.findViewById<FormField>(ViewIds.loginPassword).isTextEmpty()) {
            Alerts.showResourceAlert(
                    ctx,
                    R.string.account_login_error_password_title,
                    R.string.account_login_error_password_text)
        } else {
            val email = view!!.findViewById<FormField>(ViewIds.loginEmail).text ?: ""
            val password = view!!.findViewById<FormField>(ViewIds.loginPassword).text ?: ""

            view?.let { it.hideKeyboard() }

            // A confirmed unknown email skips the login request entirely and offers account
            // creation or guest access instead. Because the alert is cancellable, dismissing it
            // leaves the form as it was.
            if (emailExists == false) {
                CustomAlert(
                    ctx,
                    R.string.account_login_no_email_error_title.toResourceString(),
                    R.string.account_login_no_email_error_text.toResourceString(),
                    primaryText = R.string.account_login_no_email_create.toResourceString(),
                    primaryAction = { navigateToCreateAccount() },
                    secondaryText = R.string.account_continue_as_guest.toResourceString(),
                    secondaryAction = { skip() },
                    cancellable = true
                ).show()
                return
            }

            // Both callbacks hide the loading indicator before anything else, so it never stays up
            // after a success or an error.
            showLoading(R.string.account_login_loading.toResourceString())
            UserManager.login(
                email,
                password,
                success = {
                    Analytics.Builder.forEvent("account_logged_in").send()
                    hideLoading()
                    proceedAfterLogin()
                },
                failure = {
                    hideLoading()
                    it.showAlert(ctx)
                })
        }
    }
}
