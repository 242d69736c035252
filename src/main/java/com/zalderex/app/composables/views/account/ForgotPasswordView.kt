/*
 * Renders the password-reset form: one email field whose text lives in the view model's email
 * state, a reset button that stays disabled until the surrounding form reports every field valid,
 * and a cancel button that pops the back stack. The view model's isLoading state is passed to the
 * form container, and the reset request is handed to the model along with a coroutine scope and
 * the navigator.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.FormFieldGroup
import com.zalderex.app.composables.views.components.forms.FormSubtitle
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.components.forms.FormTitleBig
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.extensions.AnalyticsScreenView
import com.zalderex.app.service.AuthScreen

@Composable
fun ForgotPasswordView() {
    val nav = LocalNav.current
    // This runs during composition, so the title is set again on every recomposition.
    nav.setTitle(stringResource(R.string.forgot_password))

    // Hilt supplies the model from the current ViewModelStoreOwner, so email and loading state
    // survive recomposition.
    val model = hiltViewModel<ForgotPasswordViewModel>()

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Coroutines launched in this scope are cancelled when the view leaves composition.
    val scope = rememberCoroutineScope()

    AnalyticsScreenView(AuthScreen.ForgotPassword)

    FormContainer(isLoading = model.isLoading.value) {
        FormTitleBig(stringResource(R.string.reset_password))
        FormSubtitle(stringResource(R.string.enter_email_reset_password))

        FormFieldGroup {
            FormTextField(
                type = FormTextFieldType.Email,
                label = stringResource(R.string.email_address),
                value = model.email.value,
                setValue = { model.email.value = it }
            )
        }

        HFEButton(
            title = stringResource(R.string.reset),
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            disabled = !LocalForm.current.isAllValid(),
            size = HFEButtonSize.Standard
        ) {
            // Focus is cleared before the request so the email field stops editing.
            focusManager.clearFocus()
            model.forgotPassword(scope, nav)
        }

        HFEButton(
            title = stringResource(R.string.cancel),
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Secondary
        ) {
            focusManager.clearFocus()
            nav.popBackStack()
        }
    }
}
