/*
 * Renders a sign-up form whose text fields read their values from a Hilt-provided SignUpViewModel
 * and write each edit straight back to it, so the view model holds the form's data between
 * recompositions. The password field also drives a live checklist: each recomposition re-runs five
 * checks on the current password and passes the results to PasswordCondition rows. The two
 * checkboxes bind to state holders in the view model. The terms checkbox label is an annotated
 * string whose tagged spans route taps to the terms or privacy pages. The create-account button
 * stays disabled until the surrounding form reports every field valid, and a tap on the footer row
 * calls switchToLogin.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.forms.FormCheckBox
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.FormFieldGroup
import com.zalderex.app.composables.views.components.forms.FormSubtitle
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.components.forms.FormTitleBig
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.extensions.AnalyticsScreenView
import com.zalderex.app.extensions.containsAtLeast8Characters
import com.zalderex.app.extensions.containsLowerCaseLetters
import com.zalderex.app.extensions.containsNumber
import com.zalderex.app.extensions.containsSpecialCharacter
import com.zalderex.app.extensions.containsUpperCaseLetters
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.service.AuthScreen
import com.zalderex.app.service.LocalInfo

// Shows a bullet while the password is still empty, otherwise a check or a cross for the condition.
@Composable
fun PasswordCondition(
    text: String,
    empty: Boolean,
    meetsCondition: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // empty is checked first, so meetsCondition is ignored while the password has no
        // characters.
        if (empty) {
            // The bullet gets the same 16.dp box as the icon in the else branch, so the label text
            // lines up whether a bullet or an icon is shown.
            Text(
                text = "•",
                modifier = Modifier
                    .size(16.dp),
                color = colorResource(id = R.color.silver_polish),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyStyle()
            )
        } else {
            // One boolean picks both the glyph and its color. A met condition shows a green
            // circle-check, and an unmet one shows a circle-xmark in the notice color.
            FontIcon(
                if (meetsCondition) {
                    FontAwesomeRegularC.Icon.circleCheck
                } else {
                    FontAwesomeRegularC.Icon.circleXmark
                },
                size = 16.dp,
                modifier = Modifier.size(16.dp),
                color = colorResource(
                    if (meetsCondition) {
                        R.color.system_green
                    } else {
                        R.color.notice
                    }
                )
            )
        }

        // The label follows the marker, with the 4.dp gap coming from the Row's spacedBy
        // arrangement.
        Text(
            text = text,
            style = MaterialTheme.typography.captionStyle()
        )

    }
}

/**
 * The opt-in is needed for FlowRow, which is used in the footer below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SignUpView(
    switchToLogin: () -> Unit,
) {
    val nav = LocalNav.current
    // setTitle is called during composition, so it runs again on every recomposition of this view,
    // not just once.
    nav.setTitle(stringResource(R.string.signup_title))

    // hiltViewModel ties the view model to the current ViewModelStoreOwner, so field values
    // outlive recomposition.
    val viewModel = hiltViewModel<SignUpViewModel>()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The scope is bound to this composable's time in composition. It is passed to signUp and to
    // the navigation calls, so any work they launch is cancelled when the view leaves composition.
    val scope = rememberCoroutineScope()

    AnalyticsScreenView(AuthScreen.SignUp)

    // Reading isLoading.value here makes the container recompose whenever the loading flag
    // changes.
    FormContainer(
        isLoading = viewModel.isLoading.value
    ) {

        FormTitleBig(stringResource(R.string.signup_create_your_account))

        FormSubtitle(stringResource(R.string.signup_subtitle))

        FormFieldGroup {

            // The view model property is the value shown, and setValue writes each edit back to
            // it. The same pattern repeats for every field below.
            FormTextField(
                FormTextFieldType.FirstName,
                label = stringResource(R.string.first_name),
                value = viewModel.firstName,
                setValue = { viewModel.firstName = it }
            )

            FormTextField(
                FormTextFieldType.LastName,
                label = stringResource(R.string.last_name),
                value = viewModel.lastName,
                setValue = { viewModel.lastName = it }
            )

            FormTextField(
                FormTextFieldType.PhoneNumber,
                label = stringResource(R.string.phone_number),
                value = viewModel.phoneNumber,
                setValue = { viewModel.phoneNumber = it }
            )

            FormTextField(
                FormTextFieldType.Email,
                label = stringResource(R.string.email),
                value = viewModel.email,
                setValue = { viewModel.email = it }
            )

            // Password edits also recompose the requirement rows below, because those checks read
            // viewModel.password directly.
            FormTextField(
                FormTextFieldType.Password,
                label = stringResource(R.string.password),
                value = viewModel.password,
                setValue = {
                    viewModel.password = it
                }
            )

            Column(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.form_field_spacing)),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(R.string.password_requirements),
                    style = MaterialTheme.typography.headerStyle()
                )

                // The checks are recomputed from the current password on each recomposition.
                // Nothing is cached between keystrokes.
                val hasMinimumCharacters =
                    viewModel.password.containsAtLeast8Characters
                val isStringInUppercase =
                    viewModel.password.containsUpperCaseLetters
                val isStringInLowercase =
                    viewModel.password.containsLowerCaseLetters
                val hasNumber = viewModel.password.containsNumber
                val hasSpecialCharacter =
                    viewModel.password.containsSpecialCharacter

                // Each row gets its own isEmpty() call on the same password, so all four rows
                // switch from bullets to icons together when the first character is typed.
                PasswordCondition(
                    text = stringResource(R.string.eight_characters),
                    empty = viewModel.password.isEmpty(),
                    meetsCondition = hasMinimumCharacters
                )
                // Both case checks must hold for this one row. For example, "abcdefg1!" has
                // lowercase letters but no uppercase ones, so this row shows a cross while the
                // number and special-character rows show checks.
                PasswordCondition(
                    text = stringResource(R.string.uppercase_and_lowercase),
                    empty = viewModel.password.isEmpty(),
                    meetsCondition = isStringInUppercase && isStringInLowercase
                )
                PasswordCondition(
                    text = stringResource(R.string.a_number),
                    empty = viewModel.password.isEmpty(),
                    meetsCondition = hasNumber
                )
                PasswordCondition(
                    text = stringResource(R.string.a_special_character),
                    empty = viewModel.password.isEmpty(),
                    meetsCondition = hasSpecialCharacter
                )
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The checkbox reads and writes the .value of the view model's acceptsMarketing
                // holder, and isRequired is set to false.
                FormCheckBox(
                    "marketing",
                    viewModel.acceptsMarketing.value,
                    setValue = { viewModel.acceptsMarketing.value = it },
                    isRequired = false
                ) {
                    Text(stringResource(R.string.signup_hfe_marketing))
                }

                // The string is rebuilt on every composition. Only the two link phrases carry
                // annotations, tagged "terms" and "privacy", and the tap handler uses only the
                // tag, not the annotation's item text.
                val termsText = buildAnnotatedString {
                    val defaultStyle = SpanStyle(
                        color = colorResource(id = R.color.terms_link),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline
                    )
                    append(stringResource(R.string.signup_i_have_read_and_agree))
                    append(" ")
                    // The annotation is pushed before withStyle and popped after it, so its range
                    // matches the styled link text exactly. Without the pop, the annotation would
                    // also cover " and " and everything after it.
                    pushStringAnnotation("terms", stringResource(R.string.terms_of_service))
                    withStyle(defaultStyle) {
                        append(stringResource(R.string.terms_of_service))
                    }
                    pop()
                    append(" ")
                    append(stringResource(R.string.and))
                    append(" ")
                    pushStringAnnotation("privacy", stringResource(R.string.privacy_policy))
                    withStyle(defaultStyle) {
                        append(stringResource(R.string.privacy_policy))
                    }
                    pop()
                    // This text is appended right after the privacy link with no space in between,
                    // so any spacing must come from the string resource itself.
                    append(stringResource(R.string.signup_to_use_verb))
                }
                // LocalInfo is read here during composition because CompositionLocals cannot be
                // read inside the onClick lambda. The lambda captures this value instead.
                val info = LocalInfo.current
                FormCheckBox(
                    "terms", viewModel.hasAcceptedTerms.value,
                    setValue = { viewModel.hasAcceptedTerms.value = it }
                ) {

                    // ClickableText passes the character offset of the tap. Querying annotations
                    // with start and end both set to that offset returns only annotations whose
                    // range contains it, so a tap on plain text matches neither tag and does
                    // nothing.
                    ClickableText(
                        text = termsText,
                        style = MaterialTheme.typography.captionStyle(),
                        onClick = { idx ->
                            // Opens the page whose annotated span was tapped.
                            termsText.getStringAnnotations("terms", idx, idx).firstOrNull()
                                ?.let {
                                    nav.navigateToTermsOfService(scope, context, info)
                                }
                            termsText.getStringAnnotations("privacy", idx, idx).firstOrNull()
                                ?.let {
                                    // The terms and privacy ranges do not overlap, so a single tap
                                    // triggers at most one of the two navigations.
                                    nav.navigateToPrivacyPolicy(scope, context, info)
                                }
                        })

                }
            }

        }

        // disabled is recomputed from LocalForm on each composition, so the button enables as soon
        // as the form reports every field valid.
        HFEButton(
            title = stringResource(R.string.signup_create_account),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            disabled = !LocalForm.current.isAllValid(),
            size = HFEButtonSize.Standard
        ) {
            // Focus is cleared before signUp so the keyboard closes and editing ends before the
            // request starts.
            focusManager.clearFocus()
            viewModel.signUp(scope, nav, context)
        }

        // The whole FlowRow is clickable with no ripple, so a tap anywhere in the row calls
        // switchToLogin, not only a tap on the sign-in words.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 36.dp)
                .noRippleClickable(switchToLogin),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center
        ) {
            // Both phrases sit in one Text joined by a plain space, with no separate style marking
            // the sign-in part.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.signup_already_have_an_account))
                    append(" ")
                    append(stringResource(R.string.sign_in))
                },
                style = MaterialTheme.typography.captionStyle()
            )
        }

        // The disclaimer is padded on all sides and centered below the login link.
        Text(
            text = stringResource(R.string.signup_disclaimer),
            modifier = Modifier.padding(18.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.captionStyle()
        )

    }

}

@Preview
@Composable
fun SignUpViewPreview() {
    ContextsForPreview {
        // The trailing lambda is switchToLogin. It is left empty, so tapping the footer in the
        // preview does nothing.
        SignUpView {

        }
    }
}
