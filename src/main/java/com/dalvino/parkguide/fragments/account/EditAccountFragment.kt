/*
 * Lets the signed-in user change the phone number on their account and, optionally, the password.
 * When the view is created, setupViews binds the update button, adds a close button, sets the
 * activity title and fills the phone field from UserManager's stored account. Tapping update runs
 * submitUpdate, which validates both fields, builds a map of values and passes it to
 * UserManager.updateAccount while a loading indicator shows. On success an alert appears whose
 * action finishes the host activity; on failure the error shows its own alert.
 */
package com.dalvino.parkguide.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dalvino.parkguide.extensions.addCloseButton
import com.dalvino.parkguide.extensions.baseActivity
import com.dalvino.parkguide.extensions.hideKeyboard
import com.dalvino.parkguide.extensions.hideLoading
import com.dalvino.parkguide.extensions.showLoading
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.views.FormField
import com.dalvino.parkguide.R

class EditAccountFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): EditAccountFragment {
            return EditAccountFragment()
        }
    }

    // ----------------------------------------------------------------------
    // MARK: - Fragment Lifecycle Methods
    // ----------------------------------------------------------------------

    override fun getScreenName(): String = "EditAccount"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ----------------------------------------------------------------------
    // MARK: - Other Class Methods
    // ----------------------------------------------------------------------

    private fun setupViews() {
        // Bind actions to buttons
        requireView().findViewById<Button>(com.dalvino.parkguide.R.id.updateButton).setOnClickListener { submitUpdate() }

        baseActivity?.addCloseButton()
        lifecycleActivity?.setTitle(R.string.account_edit_title.toResourceString())

        // This is the second listener set on the same button; setOnClickListener replaces the
        // first, so each tap calls submitUpdate once.
        requireView().findViewById<Button>(com.dalvino.parkguide.R.id.updateButton).setOnClickListener { submitUpdate() }

        // Populate fields with default values
        val phoneField = requireView().findViewById<FormField>(com.dalvino.parkguide.R.id.phoneField)
        // If no account is stored, getAccount() gives null and the field is handed null text.
        phoneField.text = UserManager.getAccount()?.phone
    }

    private fun submitUpdate() {
        view?.hideKeyboard()

        // Validate that all form fields look okay
        val fields = listOf<FormField>(
            requireView().findViewById(com.dalvino.parkguide.R.id.phoneField),
            requireView().findViewById(com.dalvino.parkguide.R.id.passwordField)
        )

        // Stops at the first invalid field so only one alert shows and no request is sent; the
        // alert reuses the account-creation error strings.
        for (field in fields) {
            if (field.isValid == false) {
                Alerts.showResourceAlert(lifecycleActivity, R.string.account_create_error_invalid_title, R.string.account_create_error_invalid_text)
                return
            }
        }

        // Get new password
        var newPassword: CharSequence = requireView().findViewById<FormField>(com.dalvino.parkguide.R.id.passwordField).text ?: ""

        // Prepare data for API
        val account: MutableMap<String, CharSequence> = mutableMapOf()
        // Phone is always sent, as an empty string when the field has no text, while Password is
        // added only when something was typed; for example, phone "5551234" with a blank password
        // gives the map {Phone=5551234}.
        account["Phone"] = requireView().findViewById<FormField>(com.dalvino.parkguide.R.id.phoneField).text ?: ""
        if (newPassword.isNotEmpty()) account["Password"] = newPassword

        // Make API call to update the account
        showLoading(R.string.account_update_loading.toResourceString())
        // The first lambda handles success and the second handles failure, and both hide the
        // loading indicator first so it never stays on screen.
        UserManager.updateAccount(account, {
            hideLoading()

            // Display success and then finish the activity
            Alerts.showResourceAlertWithAction(lifecycleActivity, R.string.account_update_success_title, R.string.account_update_success_text) {
                // This finishes the whole host activity, not only this fragment, and runs only
                // from the alert's action.
                lifecycleActivity?.finish()
            }
        }, {
            hideLoading()
            it.showAlert(context)
        })
    }
}
