/*
 * Runs the account-creation form: the layout is inflated, initUi wires its buttons, and every
 * field or checkbox is looked up fresh from the view each time it is read. While the user types,
 * checkEmailExists asks APIClient whether the address is registered and records the answer in
 * emailAvailable. submitAccount reads that flag after its own checks pass and either warns the
 * user or calls UserManager.createAccount. Each exit path ends the hosting activity through
 * finishWithResult, with 5001 when an account was created and 5002 when creation was skipped. The
 * skip options only appear when the host is a LoginCreateAccountActivity whose inFlow is true.
 */
package com.dalvino.parkguide.fragments.account

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.dalvino.parkguide.activities.account.LoginCreateAccountActivity
import com.dalvino.parkguide.extensions.hideKeyboard
import com.dalvino.parkguide.extensions.hideLoading
import com.dalvino.parkguide.extensions.isBiometricsAvailable
import com.dalvino.parkguide.extensions.isValidEmail
import com.dalvino.parkguide.extensions.launchBiometric
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.webView
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.showLoading
import com.dalvino.parkguide.forks.spanner.Spanner
import com.dalvino.parkguide.forks.spanner.Spans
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

class CreateAccountFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CreateAccountFragment()
    }

    /**
     * Holds three states: null means unknown (no lookup yet, lookup pending or failed, or the text
     * is not a valid email), false means the address is already registered, and true means the
     * server reported it free.
     */
    private var emailAvailable: Boolean? = null

    //region Overrides

    override fun getScreenName() = "CreateAccount"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation, so the skip menu only exists when the host allows continuing as a
        // guest; a later change to inFlow does not add or remove it.
        setHasOptionsMenu(canContinueAsGuest)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.skip, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Skipping finishes the activity, but the result of super is still returned rather
            // than true.
            R.id.genericSkip -> skipAccountCreation()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 5000 answered with 5001, the same code finishWithResult(true) sets, counts
        // as success; any other pair is ignored and the form stays open.
        if (requestCode == 5000 && resultCode == 5001) {
            finishWithResult(true)
        }
    }

    //endregion

    //region Finish

    private fun finishWithResult(wasAccountCreated: Boolean) {
        // With no activity attached nothing happens, so a late callback cannot finish anything.
        lifecycleActivity?.let { activity ->
            activity.setResult(
                if (wasAccountCreated) 5001 else 5002
            )
            activity.finish()
        }
    }

    /**
     * If biometrics are available, offers the user to use it after account creation. Otherwise, immediately finishes.
     */
    private fun offerBiometricsOrFinish() {
        // Runs from the success alert's continue button; with biometrics available the activity is
        // not finished here, and any later finish depends on a result reaching onActivityResult.
        lifecycleActivity?.let { activity ->
            if (isBiometricsAvailable(activity)) {
                launchBiometric()
            } else {
                finishWithResult(true)
            }
        } ?: return
    }

    //endregion

    //region Properties

    private val loginButton: Button
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caLogin)

    /**
     * Each of these getters calls requireView and findViewById on every read, so they throw when
     * no view exists and must only be read between onViewCreated and onDestroyView.
     */
    private val continueAsGuestButton: Button
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caContinueAsGuest)

    private val createButton: Button
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caCreateButton)

    private val emailField: FormField
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caEmail)

    private val firstNameField: FormField
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caFirstName)

    private val lastNameField: FormField
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caLastName)

    private val passwordField: FormField
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caPassword)

    private val phoneField: FormField
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caPhoneNumber)

    /**
     * Rebuilt on each read; submitAccount walks it in this order and stops at the first field
     * whose isValid is false.
     */
    private val formFields: List<FormField>
        get() = listOf(firstNameField, lastNameField, phoneField, emailField, passwordField)

    /**
     * Any other host, or no host at all, yields false, which hides both the guest button and the
     * skip menu.
     */
    private val canContinueAsGuest: Boolean
        get() = when (lifecycleActivity) {
            is LoginCreateAccountActivity -> (lifecycleActivity as LoginCreateAccountActivity).inFlow
            else -> false
        }

    private val marketingCheckBox: CheckBox
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caMarketing)

    private val termsCheckBox: CheckBox
        get() = requireView().findViewById(com.dalvino.parkguide.R.id.caTerms)

    //endregion

    //region UI

    /**
     * Set UI elements
     */
    private fun initUi() {
        createButton.setOnClickListener { submitAccount() }
        continueAsGuestButton.setOnClickListener { skipAccountCreation() }
        loginButton.setOnClickListener { openLoginScreen() }

        // The title holder and guest button are hidden together, so a screen reached outside the
        // flow shows neither.
        requireView().findViewById<TextView>(com.dalvino.parkguide.R.id.caTitleViewHolder).isHidden = !canContinueAsGuest
        continueAsGuestButton.isHidden = !canContinueAsGuest

        lifecycleActivity?.title = R.string.account_create_nav_title.toResourceString()

        // Every keystroke re-runs the email check, which first clears emailAvailable, so a submit
        // made before the new answer arrives treats the address as unknown.
        emailField.editText.addTextChangedListener(SimpleTextChangeListener {
            checkEmailExists()
        })

        setupTerms()
    }

    /**
     * Opens the login screen.
     */
    private fun openLoginScreen() {
        (lifecycleActivity as? LoginCreateAccountActivity)?.showLoginFragment()
    }

    /**
     * Set up the terms and condition section with links.
     */
    private fun setupTerms() {
        val text = R.string.account_create_terms.toResourceString()

        // Highlighted text paired with the page it opens
        val links = listOf(
            R.string.account_create_terms_highlight_terms.toResourceString() to R.string.config_webviews_terms.toResourceString(),
            R.string.account_create_terms_highlight_privacy.toResourceString() to R.string.config_webviews_privacy.toResourceString()
        )

        Spanner().apply {
            appendSequence(text)
            // Each highlight string gets a clickable span that opens its paired page through
            // webView, with the highlight text used as the title.
            links.forEach { (title, url) ->
                applySpansToAll(
                    title,
                    Spans.clickable(View.OnClickListener { webView(title, url) })
                )
            }
        }.let {
            // LinkMovementMethod must be set for the clickable spans to receive taps; without it
            // the text renders but does nothing.
            requireView().findViewById<TextView>(com.dalvino.parkguide.R.id.caTermsText).movementMethod = LinkMovementMethod()
            requireView().findViewById<TextView>(com.dalvino.parkguide.R.id.caTermsText).text = it
        }
    }

    //endregion

    //region Actions

    private fun skipAccountCreation() {
        finishWithResult(false)
    }

    /**
     * Submits the form, validating and retrieving data, then submitting to the API.
     */
    private fun submitAccount() {
        // Without an activity the whole submission is silently skipped.
        lifecycleActivity?.also { activity ->
            view?.hideKeyboard()

            // Verify form
            formFields.forEach {
                // Only an explicit false stops submission, and one shared alert is shown whatever
                // field failed.
                if (it.isValid == false) {
                    Alerts.showResourceAlert(
                        activity, R.string.account_create_error_invalid_title, R.string.account_create_error_invalid_text
                    )
                    return
                }
            }

            // Check form requirements
            if (emailField.isTextEmpty()) {
                // Checks run in order (email, then password, then terms) and only the first
                // failure is reported, so an empty password is not mentioned while the email is
                // empty.
                Alerts.showResourceAlert(
                    activity, R.string.account_create_error_email_title, R.string.account_create_error_email_text
                )
                return
            } else if (passwordField.isTextEmpty()) {
                Alerts.showResourceAlert(
                    activity, R.string.account_create_error_password_title, R.string.account_create_error_password_text
                )
                return
            } else if (!termsCheckBox.isChecked) {
                Alerts.showResourceAlert(
                    activity, R.string.account_create_error_terms_title, R.string.account_create_error_terms_text
                )
                return
            } else {
                // Submit form
                val email = emailField.text.orEmpty()
                val password = passwordField.text.orEmpty()
                // These keys are sent with the request; TermsAndConditions is always true here
                // because an unchecked box returned above.
                val creationData = mapOf(
                    "FirstName" to firstNameField.text.orEmpty(),
                    "LastName" to lastNameField.text.orEmpty(),
                    "EmailAddress" to email,
                    "Phone" to phoneField.text.orEmpty(),
                    "Password" to password,
                    "TermsAndConditions" to termsCheckBox.isChecked,
                    "EmailOptIn" to marketingCheckBox.isChecked
                )

                // Local so it can capture email, password and creationData; it runs only when
                // emailAvailable is null or true.
                fun createAccount() {
                    showLoading(R.string.account_create_loading.toResourceString())
                    // On success the loading indicator is hidden and a non-cancellable alert is
                    // shown whose continue button leads to offerBiometricsOrFinish; on failure
                    // loading is hidden and the error shows its own alert, leaving the form
                    // editable.
                    UserManager.createAccount(email, password, creationData, {
                        Analytics.Builder.forEvent("account_created").send()
                        hideLoading()
                        CustomAlert(
                            activity,
                            R.string.account_create_success_title.toResourceString(),
                            R.string.account_create_success_text.toResourceString(),
                            R.string.generic_continue.toResourceString(),
                            { offerBiometricsOrFinish() },
                            cancellable = false
                        ).show()
                    }, {
                        hideLoading()
                        it.showAlert(activity)
                    })
                }

                // Warn if the email address is known to be registered before proceeding
                if (emailAvailable == false) {
                    // Neither choice creates the account: one opens login and the other finishes
                    // with 5002, and cancelling returns to the form with emailAvailable still
                    // false.
                    CustomAlert(
                        activity,
                        R.string.account_create_email_exists_error_title.toResourceString(),
                        R.string.account_create_email_exists_error_text.toResourceString(),
                        R.string.account_create_login.toResourceString(),
                        { openLoginScreen() },
                        R.string.account_continue_as_guest.toResourceString(),
                        { skipAccountCreation() },
                        cancellable = true
                    ).show()
                } else {
                    createAccount()
                }
            }
        } ?: return
    }

    private fun checkEmailExists() {
        // Cleared first so that an answer given for earlier text cannot block or allow this text.
        emailAvailable = null

        val newEmail = emailField.text.orEmpty()

        // Invalid addresses are never sent, so emailAvailable stays null and submitting is not
        // blocked by this check.
        if (newEmail.isValidEmail()) {
            APIClient.verifyAccount(newEmail, {
                // An answer that arrives after the view is gone or the address has changed is ignored.
                if (view == null || emailField.text.orEmpty() != newEmail) return@verifyAccount
                if (it.value) {
                    emailAvailable = false
                    emailField.setInfoField(R.string.account_create_email_exists.toResourceString())
                } else {
                    emailAvailable = true
                }
            }, { logError(it) })
        }
    }

    //endregion

}
