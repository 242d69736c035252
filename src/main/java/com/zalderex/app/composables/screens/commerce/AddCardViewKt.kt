/*
 * Shows a Compose form for entering a payment card and returns the saved card to the calling
 * activity as its result. Every field value lives in AddCardViewModel state, which the text
 * fields, the card-scan launcher and the save-to-account checkbox all write to. The form's overall
 * validity is copied into the model, the button's enabled state comes from model.isReadyToSave,
 * and a tap calls model.saveCard in a coroutine. When model.savedCard becomes non-null, an effect
 * serializes it into an Intent extra, sets RESULT_OK and finishes the activity; a non-null
 * model.error shows an alert instead.
 */
package com.zalderex.app.composables.screens.commerce

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.forms.FormCheckBox
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.FormFieldGroup
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.composables.views.shared.AlertOK
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.composables.views.shared.SimpleHeader
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.freedompay.AddCardResult
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.LocalUser
import kotlinx.coroutines.launch

@Composable
fun AddCardView(sessionType: APISessionType?, scan: Boolean = false) {

    val nav = LocalNav.current
    val context = LocalContext.current
    val user = LocalUser.current
    // The view model comes from Hilt, so its state objects outlive recomposition and act as the
    // single store that every field below reads and writes.
    val model: AddCardViewModel = hiltViewModel()
    // Horizontal padding for the field group, read from a dimension resource by raw id; the bottom
    // button column reads the same id again rather than reusing this value.
    val pad = dimensionResource(id = 2131165426)

    // Result callback of the card-scan contract; a null result leaves every field untouched.
    val scanLauncher = rememberLauncherForActivityResult(
        CreditCardContract()
    ) {
        it?.let {
            model.cardNumber.value = it.cardNumber ?: ""
            // The scanned name goes into model.securityCode, which is the state that the card
            // holder name field below shows and edits.
            model.securityCode.value = it.cardholderName ?: ""
            // Expiry is copied only when both parts are non-zero, and with no zero padding: month
            // 4 and year 27 give "4/27", while a month of 0 keeps whatever the field already held.
            if (it.expiryMonth != 0 && it.expiryYear != 0) {
                model.expiration.value = "${it.expiryMonth}/${it.expiryYear}"
            }
        }
    }

    // This scope is tied to this composition, so a save started from the button is cancelled if
    // the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Top Nav Bar setup
    nav.setNavBarCloseButton(context)
    // Two icons are added: the card icon opens the scanner, and the circled X closes the screen.
    nav.setNavBarButtons {
        FontIcon(
            icon = FontAwesomeRegularC.Icon.creditCard,
            tint = colorResource(id = R.color.gray_500_500),
            size = 20.dp,
            modifier = Modifier
                .padding(10.dp)
                .noRippleClickable {
                    // The scan contract is launched with null as its input.
                    scanLauncher.launch(null)
                }
        )
        FontIcon(
            icon = FontAwesomeRegularC.Icon.circleXmark,
            tint = colorResource(id = R.color.gray_500_500),
            size = 20.dp,
            modifier = Modifier
                .padding(10.dp)
                .noRippleClickable {
                    // This finishes the activity found through the context without setting a card
                    // result, unlike the save path at the end of this function.
                    context.activity?.finish()
                }
        )
    }

    nav.setTitle(stringResource(R.string.add_payment_method_mobile))

    // While model.isSaving is true, LoadingContainer is put into its loading state around the
    // whole form.
    LoadingContainer(
        isLoading = model.isSaving.value,
        modifier = Modifier.fillMaxSize()
    ) {

        Column(Modifier.fillMaxSize()) {
            // Weight 1 gives the form all the height the button column does not use, which keeps
            // the button at the bottom of the screen.
            FormContainer(false, 0.dp, Modifier.weight(1f)) {
                // Header
                SimpleHeader(FontAwesomeRegularC.Icon.creditCard, stringResource(R.string.enter_the_credit_card_details_to_save_to_your_account_mobile))

                FormFieldGroup(PaddingValues(start = pad, end = pad, bottom = 24.dp)) {
                    FormTextField(
                        type = FormTextFieldType.Name,
                        label = stringResource(R.string.card_holder_name_mobile),
                        value = model.securityCode.value,
                        setValue = { model.securityCode.value = it})


                    FormTextField(
                        type = FormTextFieldType.Address1,
                        label = stringResource(R.string.street_line_mobile),
                        value = model.addressLine.value,
                        setValue = { model.addressLine.value = it})

                    FormTextField(
                        type = FormTextFieldType.Zip,
                        label = stringResource(R.string.zip_code_mobile),
                        value = model.postalCode.value,
                        setValue = { model.postalCode.value = it})

                    FormTextField(
                        type = FormTextFieldType.CreditCard,
                        label = stringResource(R.string.credit_card_number_mobile),
                        value = model.cardNumber.value,
                        setValue = { model.cardNumber.value = it })

                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                        Box(Modifier.weight(1f)) {
                            FormTextField(
                                type = FormTextFieldType.CreditCardExpiration,
                                label = stringResource(R.string.exp_date_mobile),
                                value = model.expiration.value,
                                setValue = { model.expiration.value = it })
                        }

                        Box(Modifier.weight(1f)) {
                            // The CVV field reads and writes model.cardholderName.
                            FormTextField(
                                type = FormTextFieldType.CVV,
                                label = stringResource(R.string.cvv_mobile),
                                value = model.cardholderName.value,
                                setValue = { model.cardholderName.value = it })
                        }
                    }

                    // Only signed-in users see this box. Its value is kept in model.showErrors, which
                    // becomes the second AddCardResult argument when the card is returned.
                    if (user.isLoggedIn) {
                        FormCheckBox(
                            id = "saveToAccount",
                            isRequired = false,
                            value = model.showErrors.value,
                            setValue = { model.showErrors.value = it },
                            content = {
                                Text(
                                    stringResource(R.string.save_to_account),
                                    modifier = Modifier.weight(1f),
                                    style = MaterialTheme.typography.labelStyle()
                                )
                            }
                        )
                    }

                    // Keep the model in sync with the form's validity
                    val lf = LocalForm.current
                    // The effect is keyed on the boolean result of isAllValid, so it reruns only
                    // when the form flips between valid and invalid, not on every keystroke.
                    LaunchedEffect(LocalForm.current.isAllValid()) {
                        model.isCardValid.value = lf.isAllValid()
                    }
                }
            }

            Column(
                modifier = Modifier
                    .border(1.dp, listOf(Edge.Top), Color.Gray)
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = 2131165426), vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The button's enabled state depends on model.isReadyToSave, not directly on the
                // validity value written into model.isCardValid above.
                HFEButton(
                    title = stringResource(R.string.add_card),
                    modifier = Modifier.fillMaxWidth(),
                    disabled = !model.isReadyToSave.value,
                    size = HFEButtonSize.Standard
                ) {
                    // This composable reacts to the save only through model.isSaving,
                    // model.savedCard and model.error, never through a return value from saveCard.
                    scope.launch {
                        model.saveCard()
                    }
                }
            }
        }
    }


    // A non-null error shows an alert. Dismissing it sets the error back to null, which removes
    // the alert on the next recomposition, and a null message is shown as empty text.
    model.error.value?.run {
        AlertOK(
            title = stringResource(R.string.error_mobile),
            text = message ?: "",
            onDismiss = { model.error.value = null }
        )
    }

    // This is a direct cast, so when the context is not an Activity the value is null and the
    // result is neither set nor the screen finished.
    val activity = LocalContext.current as? Activity
    // The effect is keyed on savedCard, so it fires each time a different card object is stored; a
    // null value does nothing.
    LaunchedEffect(model.savedCard.value) {
        model.savedCard.value?.run {
            val intent = Intent().apply {
                // The card and the current save-to-account choice are wrapped in AddCardResult and
                // written with hfeApiMapper as a string under the "card" extra.
                putExtra("card", hfeApiMapper.writeValueAsString(AddCardResult(this@run, model.showErrors.value)))
            }
            // The result is set before finish is called so that it is in place when the activity
            // closes.
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }
}
