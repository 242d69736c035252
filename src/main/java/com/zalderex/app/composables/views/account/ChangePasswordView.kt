/*
 * Builds a password-change form from three fields held in a Hilt-provided ChangePasswordViewModel,
 * with a mismatch warning and four strength rows for the new password. Each field writes its value
 * straight back to the view model on change. The view reads those values again whenever it
 * recomposes, and they drive the warning, the strength rows and whether the submit button is
 * disabled. Submit clears focus and then passes the composition's coroutine scope, navigator,
 * context and snackbar host to vm.changePassword. Cancel pops the back stack, and a text link
 * opens the "forgotPassword" route.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.media.headerStyle
import app.media.labelStyle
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
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.extensions.containsAtLeast8Characters
import com.zalderex.app.extensions.containsLowerCaseLetters
import com.zalderex.app.extensions.containsNumber
import com.zalderex.app.extensions.containsSpecialCharacter
import com.zalderex.app.extensions.containsUpperCaseLetters
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.service.LocalSnackbarHostState


@Composable
fun ChangePasswordView() {

    val nav = LocalNav.current
    // Sets the navigation title from a string resource every time this view composes.
    nav.setTitle(stringResource(2131820607))

    // hiltViewModel returns the view model owned by the enclosing ViewModelStoreOwner, so values
    // already typed are kept across recompositions.
    val vm = hiltViewModel<ChangePasswordViewModel>()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // This scope belongs to the composition, so coroutines that changePassword launches in it are
    // cancelled once the view leaves composition.
    val scope = rememberCoroutineScope()
    val toasts = LocalSnackbarHostState.current

    // Passes the view model's loading flag to the container that wraps every field and both
    // buttons.
    FormContainer(vm.loading.value) {
        FormSubtitle(stringResource(2131820606))
        FormFieldGroup {
            // The larger bottom padding separates the current password from the new and
            // confirmation pair below it.
            FormTextField(
                FormTextFieldType.Password,
                stringResource(2131821141),
                vm.currentPassword.value,
                { vm.currentPassword.value = it },
                Modifier.padding(bottom = dimensionResource(R.dimen.LARGE_INTERTIA_SIZE))
            )
            FormTextField(FormTextFieldType.Password, stringResource(2131820611), vm.newPassword, {
                vm.newPassword = it
            })
            FormTextField(FormTextFieldType.Password, stringResource(2131820608), vm.confirmPassword.value, {
                vm.confirmPassword.value = it
            })

            // The check is plain string inequality, so the warning shows while the confirmation is
            // still being typed. For example, new "abc1" against confirm "abc" shows it, and two
            // empty fields hide it.
            if(vm.newPassword != vm.confirmPassword.value) {
                Text(
                    text = stringResource(2131820610),
                    color = colorResource(R.color.red),
                    style = MaterialTheme.typography.labelStyle()
                )
            }

            Column(
                modifier = Modifier
                    .padding(bottom = dimensionResource(R.dimen.LARGE_INTERTIA_SIZE)),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(2131821113),
                    style = MaterialTheme.typography.headerStyle()
                )
                // Each row gets its label, whether the new password is empty, and the result of
                // one rule. All four rules are evaluated again on every recomposition.
                PasswordCondition(stringResource(2131821110), vm.newPassword.isEmpty(), vm.newPassword.containsAtLeast8Characters)
                // This row passes only when both extension checks are true, so a password with
                // letters of one case only fails it.
                PasswordCondition(stringResource(2131821114), vm.newPassword.isEmpty(), vm.newPassword.containsUpperCaseLetters && vm.newPassword.containsLowerCaseLetters)
                PasswordCondition(stringResource(2131821111), vm.newPassword.isEmpty(), vm.newPassword.containsNumber)
                PasswordCondition(stringResource(2131821112), vm.newPassword.isEmpty(), vm.newPassword.containsSpecialCharacter)
            }
        }
        HFEButton(
            stringResource(2131820605),
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            disabled = !LocalForm.current.isAllValid() || vm.newPassword != vm.confirmPassword.value,
            size = HFEButtonSize.Standard
        ) {
            // Focus is cleared before the request starts, so no text field stays active while it
            // runs.
            focusManager.clearFocus()
            vm.changePassword(scope, nav, context, toasts)
        }
        HFEButton(
            stringResource(2131821120),
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Secondary
        ) {
            focusManager.clearFocus()
            // Cancel leaves the screen without calling the view model.
            nav.popBackStack()
        }
        Text(
            text = stringResource(2131821259).uppercase(),
            style = MaterialTheme.typography.labelStyle(),
            color = colorResource(R.color.blue),
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp)
                .noRippleClickable {
                    // Goes to the forgot-password route by its string name, which must match the
                    // route registered with the navigator.
                    nav.navigate("forgotPassword")
                },
            textAlign = TextAlign.Center
        )
    }

}

@Preview
@Composable
fun ChangePasswordViewPreview() {
    // The preview is wrapped in ContextsForPreview because the view reads LocalNav,
    // LocalSnackbarHostState and LocalForm from the composition.
    ContextsForPreview {
        ChangePasswordView()
    }
}
