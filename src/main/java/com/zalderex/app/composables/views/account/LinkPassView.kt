/*
 * Compose form screen that collects a pass code and a confirmation value into a view model, then
 * submits both when the user activates the pass. Each field writes its text straight into the
 * model's state. The model's loading flag drives the container's loading display. The submit
 * button is enabled only while the surrounding form reports every field valid. On click, the
 * button builds an endpoint request from the current values and hands the outcome to
 * LinkPassResultHandler, which receives the model, the coroutine scope and the navigator.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.FormFieldGroup
import com.zalderex.app.composables.views.components.forms.FormSubtitle
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.api.requestresponse.LinkPassRequest
import com.zalderex.app.service.APIClientAccountLinkPass1
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.GenericApiEndpointI

/**
 * Form that links a pass to the account. It posts the two fields to "account/link-pass" and shows
 * the result in a sheet (LinkPassResultHandler).
 */
@Composable
fun LinkPassView() {
    // hiltViewModel() scopes the model to the current ViewModelStoreOwner, so the typed code and
    // confirm code survive recomposition and configuration changes.
    val model: LinkPassViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()
    val nav = LocalNav.current
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // This runs on every composition of the view, so the title is set again on each recomposition.
    nav.setTitle(stringResource(R.string.link_pass))
    // The click handler sets loading to true before the request starts; nothing in this file sets
    // it back to false.
    FormContainer(isLoading = model.loading.value) {
        FormSubtitle(text = stringResource(R.string.link_pass_sub))
        FormFieldGroup {
            FormTextField(
                type = FormTextFieldType.SeasonPass, label = stringResource(R.string.enter_5_digit_pass_alt),
                value = model.code.value,
                setValue = { model.code.value = it },
            )
            FormTextField(
                type = FormTextFieldType.PhoneNumber, label = stringResource(R.string.first_last_four_digits_phone),
                value = model.confirmCode.value,
                setValue = { model.confirmCode.value = it },
            )
        }
        // Validity is read from the form in LocalForm, so the button stays disabled while any
        // field in that form reports invalid.
        val allValid = LocalForm.current.isAllValid()
        // The request body is built from the field values at the moment of the click, not at
        // composition time.
        HFEButton(
            stringResource(R.string.activate_pass),
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
            disabled = !allValid,
            size = HFEButtonSize.Standard,
            onClick = {
                focusManager.clearFocus()
                model.loading.value = true
                GenericApiEndpointI(
                    requestData = LinkPassRequest(
                        passholderId = model.code.value,
                        validationData = model.confirmCode.value,
                    ),
                    path = "account/link-pass",
                    responseType = APIClientAccountLinkPass1(),
                    sessionType = APISessionType.Any,
                ).call(LinkPassResultHandler(model, scope, nav))
            }
        )

    }
}

/**
 * The preview runs inside ContextsForPreview, which wraps the view with the setup a preview needs.
 */
@Preview
@Composable
fun LinkPassViewPreview() {
    ContextsForPreview {
        LinkPassView()
    }
}
