/*
 * Onboarding choice screen: the user creates an account, logs in or continues as a guest, and the
 * onboarding flow is then replaced by the tabs screen. The create and login buttons start other
 * screens through extension launchers, and their outcome comes back in onActivityResult. There, a
 * success is recorded in analytics, and anything else that isn't a cancel counts as choosing
 * guest. Every outcome ends in navigateToTabs, which marks onboarding as shown.
 */
package com.dalvino.parkguide.fragments.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.dalvino.parkguide.R.id as ViewIds
import com.dalvino.parkguide.activities.TabsActivity
import com.dalvino.parkguide.extensions.launchCreateAccount
import com.dalvino.parkguide.extensions.launchLogin
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.service.Prefs
import com.dalvino.parkguide.R
import kotlin.jvm.JvmStatic

class OnboardingAccount : BaseFragment() {
    override fun getScreenName() = "OnboardingAccount"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel, such as backing out of the login screen, leaves the user here to choose again.
        // Request codes other than the two below are ignored.
        if (resultCode == Activity.RESULT_CANCELED) return
        when (requestCode) {
            // login request; 4001 means logged in
            3100 ->
                when (resultCode) {
                    4001 -> {
                        Analytics.Builder.forEvent("onboarding_logged_in").send()
                        navigateToTabs()
                    }
                    else -> continueAsGuest()
                }
            // create account request; 5001 means account created
            3101 ->
                when (resultCode) {
                    5001 -> {
                        Analytics.Builder.forEvent("onboarding_account_created").send()
                        navigateToTabs()
                    }
                    else -> continueAsGuest()
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_onboarding_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): OnboardingAccount {
            return OnboardingAccount().apply {
                // Gives the fragment an empty arguments bundle; nothing in this class reads it.
                arguments = Bundle()
            }
        }
    }

    private fun continueAsGuest() {
        Analytics.Builder.forEvent("onboarding_account_continue_as_guest").send()
        navigateToTabs()
    }

    private fun navigateToTabs() =
        lifecycleActivity?.let {
            // Set before the tabs start, on every route out of this screen.
            Prefs.setShowedOnboarding()
            val intent = Intent(it, TabsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            it.startActivity(intent)
            // Finishing this activity after starting the tabs keeps onboarding off the back stack.
            it.finish()
        }

    private fun setupClickListeners() {
        view!!.findViewById<Button>(ViewIds.onboardingCreateAccount).setOnClickListener {
            launchCreateAccount(false)
        }
        view!!.findViewById<Button>(ViewIds.onboardingLogin).setOnClickListener {
            launchLogin(false)
        }
        view!!.findViewById<Button>(ViewIds.onboardingGuest).setOnClickListener {
            continueAsGuest()
        }
    }
}
