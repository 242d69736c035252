/*
 * Turns the password-reset outcome into UI. It clears the view model's loading flag, then shows a
 * generic error sheet on failure, or logs a recovery analytics event and shows the view model's
 * success sheet on success.
 */
package com.zalderex.app.composables.views.account

import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.GenericErrorSheet
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.service.APIError
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.Result2
import kotlinx.coroutines.CoroutineScope

class ForgotPasswordResultHandler(
	private val model: ForgotPasswordViewModel,
	private val nav: HFENav,
	private val scope: CoroutineScope
): (Result2<NoOutput?, APIError>) -> Unit {
	override fun invoke(r: Result2<NoOutput?, APIError>) {
		// Cleared before branching, so the loading state ends on either outcome.
		model.isLoading.value = false
		when(r) {
			is Result2.Failure -> {
				nav.showBottomSheet(scope) {
					GenericErrorSheet(nav)
				}
			}
			is Result2.Success -> {
				AnalyticsService.trackEvent(AnalyticsEvent.PasswordRecovery)
				nav.showBottomSheet(scope) {
					model.SuccessSheet(nav)
				}
			}
		}
	}
}
