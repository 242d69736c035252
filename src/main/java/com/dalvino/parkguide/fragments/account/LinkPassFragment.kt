/*
 * Links a season pass to the user's account using a pass number and a phone number. setupViews
 * adds a close button, sets the title and binds the continue button to submitLink. submitLink
 * validates both fields, rejects either one when empty, then calls APIClient.linkSeasonPass while
 * a loading indicator shows. On success it sends an analytics event, starts a ticket refresh
 * through UserManager and shows an alert whose action finishes the activity. On failure the error
 * shows its own alert.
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
import com.dalvino.parkguide.service.APIClient
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.utils.logError
import com.dalvino.parkguide.views.FormField
import com.dalvino.parkguide.R

class LinkPassFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): LinkPassFragment {
            return LinkPassFragment()
        }
    }

    // ----------------------------------------------------------------------
    // MARK: - Fragment Lifecycle Methods
    // ----------------------------------------------------------------------

    override fun getScreenName(): String = "LinkPass"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_link_pass, container, false)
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
        baseActivity?.addCloseButton()
        lifecycleActivity?.setTitle(R.string.account_link_pass.toResourceString())

        // Bind actions to buttons
        requireView().findViewById<Button>(com.dalvino.parkguide.R.id.continueButton).setOnClickListener { submitLink() }
    }

    private fun submitLink() {
        view?.hideKeyboard()

        // Validate that all form fields look okay
        val fields = listOf<FormField?>(
                requireView().findViewById(com.dalvino.parkguide.R.id.passField),
                requireView().findViewById(com.dalvino.parkguide.R.id.linkPhoneField)
        )

        for (field in fields) {
            // The list holds nullable fields, so a field that is not found is skipped:
            // null?.isValid is null, not false. A null isValid also passes.
            if (field?.isValid == false) {
                Alerts.showResourceAlert(context, R.string.link_pass_error_invalid_title, R.string.link_pass_error_invalid_text)
                return
            }
        }

        // Ensure pass field is not empty
        if(requireView().findViewById<FormField>(com.dalvino.parkguide.R.id.passField).isTextEmpty()) {
            Alerts.showResourceAlert(context, R.string.link_pass_error_pass_title, R.string.link_pass_error_pass_text)
            return
        }

        // Ensure phone is not empty
        if(requireView().findViewById<FormField>(com.dalvino.parkguide.R.id.linkPhoneField).isTextEmpty()) {
            Alerts.showResourceAlert(context, R.string.link_pass_error_phone_title, R.string.link_pass_error_phone_text)
            return
        }

        // Make API call to link ticket to account
        showLoading(R.string.link_pass_loading.toResourceString())
        APIClient.linkSeasonPass(
                requireView().findViewById<FormField>(com.dalvino.parkguide.R.id.passField).text ?: "",
                requireView().findViewById<FormField>(com.dalvino.parkguide.R.id.linkPhoneField).text ?: "",
                {
                    hideLoading()
                    // The analytics event is sent only after a successful link.
                    Analytics.Builder.forEvent("linked_pass").send()

                    // The ticket refresh is not awaited, so the success alert shows at once. A
                    // refresh failure is only logged, and the user still sees that the link
                    // succeeded.
                    UserManager.updateTickets(success = { }, failure = { error ->
                        logError("Error updating tickets after linking pass", error)
                    })

                    Alerts.showResourceAlertWithAction(context, R.string.link_pass_success_title, R.string.link_pass_success_text) {
                        lifecycleActivity?.finish()
                    }
                }, {
            hideLoading()
            // On failure no analytics event is sent and the screen stays open, so the user can
            // correct the input and try again.
            it.showAlert(context)
        })
    }
}
