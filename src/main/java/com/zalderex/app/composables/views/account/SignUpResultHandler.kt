/*
 * Handles the outcome of an account-creation request. It clears the view model's loading flag,
 * then either shows an error sheet or records the sign-up and leaves the screen. On failure, a
 * title and message are shown only when the error is an APIErrorBackend; any other error passes
 * nulls to GenericErrorSheet.
 */
package com.zalderex.app.composables.views.account

import android.content.Context
import com.zalderex.app.activities.LoginSignUpActivity
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.GenericErrorSheet
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.setBoolResultAndFinish
import com.zalderex.app.extensions.supportsBiometricAuthentication
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APIErrorBackend
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.Result2 as Result
import kotlinx.coroutines.CoroutineScope

internal class SignUpResultHandler(
    private val model: SignUpViewModel,
    private val nav: HFENav,
    private val scope: CoroutineScope,
    private val context: Context) : Function1<Result<Boolean, APIError>, Unit> {
    override fun invoke(r: Result<Boolean, APIError>) {
        model.apply {
            // Cleared first so the loading state ends on both outcomes.
            isLoading.value = false
        }
        when (r) {
            is Result.Failure -> {
                nav.showBottomSheet(scope = scope) {
                    GenericErrorSheet(nav, (r.failure as? APIErrorBackend)?.title, (r.failure as? APIErrorBackend)?.message)
                }
            }

            is Result.Success -> {
                AnalyticsService.apply {
                    AnalyticsService.trackEvent(AnalyticsEvent.CreatedAccount)
                }
                // If the context does not resolve to a LoginSignUpActivity, the event is still
                // tracked but nothing else happens.
                val activity = context.activity as? LoginSignUpActivity ?: return
                // When biometrics are supported, the biometric launcher runs next. Otherwise the
                // activity finishes at once with didLoginOrSignUp set to true.
                if (activity.supportsBiometricAuthentication) {
                    activity.biometricLauncher.launch(Unit)
                } else {
                    activity.setBoolResultAndFinish("didLoginOrSignUp", true)
                }
            }
        }
    }
}
