/*
 * Holds the forgot-password form state and drives the reset flow. forgotPassword sets isLoading,
 * sends the current email to the password-reset endpoint and hands the outcome to
 * ForgotPasswordResultHandler, which clears isLoading and opens either an error sheet or
 * SuccessSheet. SuccessSheet watches the bottom sheet's visibility and pops the back stack once
 * the sheet is hidden.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularE
import com.zalderex.app.model.api.requestresponse.PasswordResetRequest
import com.zalderex.app.service.APIClientAccountPasswordReset1
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.GenericApiEndpointI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForgotPasswordViewModel: ViewModel() {
	/**
	 * Bound to the form; its value is read only at the moment forgotPassword builds the request.
	 */
	val email = mutableStateOf("")
	val isLoading = mutableStateOf(false)

	/**
	 * Asks the server to send a reset link to the email address.
	 */
	fun forgotPassword(scope: CoroutineScope, nav: HFENav) {
		isLoading.value = true
		GenericApiEndpointI(PasswordResetRequest(email.value), "account/password-reset", APIClientAccountPasswordReset1(), APISessionType.Any)
			.call(ForgotPasswordResultHandler(this, nav, scope))
	}

	@Composable
	fun SuccessSheet(nav: HFENav) {
		val scope = rememberCoroutineScope()
		// derivedStateOf turns the sheet's visibility into a Boolean state, so the LaunchedEffect
		// below restarts only when that value flips.
		val isBottomSheetUp by remember {
			derivedStateOf {
				nav.bottomSheetState.isVisible
			}
		}

		SheetAlert(
			icon          = FontAwesomeRegularE.Icon.envelope,
			title         = stringResource(R.string.email_sent),
			subtitle      = stringResource(R.string.password_reset_email),
			buttons       = {
				HFEButton(
					title     = stringResource(R.string.ok),
					modifier = Modifier.fillMaxWidth(),
					size     = HFEButtonSize.Standard
				) {
					// Only hides the sheet; the effect below then pops the screen, so dismissing
					// by swipe or by this button leaves the same way.
					scope.launch { nav.bottomSheetState.hide() }
				}
			}
		)

		// Leave the screen once the sheet has been dismissed
		LaunchedEffect(isBottomSheetUp) {
			if(!isBottomSheetUp) {
				nav.popBackStack()
			}
		}
	}
}
