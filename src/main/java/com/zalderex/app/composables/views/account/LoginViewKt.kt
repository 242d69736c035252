/*
 * Renders the login form and runs the login request when its button is pressed. The email and
 * password fields read and write MutableState held in LoginViewModel, and the button stays
 * disabled until the surrounding form reports every field valid. A press sets loading, calls
 * userManager.login, and the Boolean callback either records success and hands control to
 * LoginSignUpActivity, or records failure and shows an error bottom sheet. The text links below
 * navigate to the forgot-password screen or call switchToSignUp.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.captionSize11
import com.zalderex.app.R
import com.zalderex.app.activities.LoginSignUpActivity
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.account.LoginSignUpScreen
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.FormFieldGroup
import com.zalderex.app.composables.views.components.forms.FormSubtitle
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.components.forms.FormTitleBig
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.composables.views.components.GenericErrorSheet
import com.zalderex.app.extensions.AnalyticsScreenView
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.setBoolResultAndFinish
import com.zalderex.app.extensions.supportsBiometricAuthentication
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.AuthScreen

/**
 * The opt-in is needed because FlowRow below is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoginView(switchToSignUp: () -> Unit) {
    val nav = LocalNav.current
    // Because this runs in the composable body rather than in an effect, the title is set again on
    // every recomposition.
    nav.setTitle(stringResource(id = 2131821262))
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so field values
    // and the loading flag survive recomposition.
    val vm: LoginViewModel = hiltViewModel()
    val context = LocalContext.current
    val focus = LocalFocusManager.current
    // This scope is tied to this composition, so the bottom sheet launched on failure is cancelled
    // if LoginView leaves the tree.
    val scope = rememberCoroutineScope()

    AnalyticsScreenView(AuthScreen.Login)

    // Reading vm.loading.value here means any change to the flag recomposes the container.
    FormContainer(isLoading = vm.loading.value) {
        FormTitleBig(stringResource(id = R.string.login_login))
        FormSubtitle(stringResource(id = R.string.login_explanation))

        FormFieldGroup {
            // Each keystroke writes into the view model's MutableState, which recomposes the field
            // with the new value.
            FormTextField(
                type = FormTextFieldType.Email,
                label = stringResource(id = R.string.generic_email),
                value = vm.email.value,
                setValue = { vm.email.value = it }
            )
            FormTextField(
                type = FormTextFieldType.Password,
                label = stringResource(id = R.string.generic_password),
                value = vm.password.value,
                setValue = { vm.password.value = it }
            )
        }

        HFEButton(
            title = stringResource(id = R.string.login_button),
            disabled = !LocalForm.current.isAllValid(),
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            size = HFEButtonSize.Standard
        ) {
            // Clearing focus first ensures no field keeps focus or the soft keyboard open while
            // the request runs.
            focus.clearFocus()
            // Loading is set before the call and reset first thing in the callback, so it goes
            // back to false whether login succeeds or fails.
            vm.loading.value = true
            vm.userManager.login(vm.email.value, vm.password.value) { result ->
                vm.loading.value = false
                if (result) {
                    AnalyticsService.trackEvent(AnalyticsEvent.LoggedIn)
                    // When the view is not hosted by a LoginSignUpActivity, the cast yields null
                    // and a successful login only records the analytics event.
                    val activity = context.activity as? LoginSignUpActivity
                    if (activity != null) {
                        if (!activity.supportsBiometricAuthentication) {
                            // Without biometric support, the activity finishes at once and returns
                            // true under the key didLoginOrSignUp.
                            activity.setBoolResultAndFinish("didLoginOrSignUp", true)
                        } else {
                            // Biometrics are available: let the activity offer them before finishing
                            activity.biometricLauncher.launch(Unit)
                        }
                    }
                } else {
                    AnalyticsService.trackEvent(AnalyticsEvent.LogInFailed)
                    // The sheet content is a composable lambda, so its strings are resolved when
                    // the sheet is shown rather than inside this callback.
                    nav.showBottomSheet(scope = scope) { GenericErrorSheet(
                        nav,
                        title = stringResource(id = R.string.generic_try_again),
                        text = stringResource(id = R.string.generic_try_again_message))
                    }
                }
            }
        }

        // Kotlin's uppercase() uses the invariant locale, so the casing does not depend on the
        // device language.
        Text(
            stringResource(id = R.string.login_forgot_password_question).uppercase(),
            style = MaterialTheme.typography.captionSize11(),
            color = colorResource(id = R.color.colorDarkMint),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
                .noRippleClickable {
                    nav.navigateToLoginSignUp(LoginSignUpScreen.ForgotPassword)
                }
        )
        // The click handler sits on the whole row, so tapping either text calls switchToSignUp.
        // The texts stay centred 4dp apart and wrap onto a second line when they do not fit.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable(switchToSignUp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                stringResource(id = R.string.login_no_account_question),
                color = colorResource(id = R.color.colorSteelGrey4)
            )
            Text(
                stringResource(id = R.string.login_no_account_create),
                color = colorResource(id = R.color.colorDarkMint),
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * PreviewLightDark renders this preview once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
private fun LoginViewPreview() {
    ContextsForPreview {
        // switchToSignUp is a no-op here because the preview has no sign-up screen to switch to.
        LoginView(switchToSignUp = {})
    }
}
