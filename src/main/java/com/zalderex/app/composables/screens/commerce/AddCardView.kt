/*
 * Collects payment-card details in a Compose form, which can be prefilled from a card scanner, and
 * returns the added card to the launching activity. Each field reads and writes a state holder on
 * AddCardViewModel, so the model owns the entered values and the composable only renders them. The
 * form's validity is copied into the model, and the save button runs the model's save in a
 * coroutine. When the model publishes a card, an effect serializes it with the save-to-account
 * choice into the result intent and closes the activity. Errors reach the user through the model's
 * error state and an alert.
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.forms.FormCheckbox
import com.zalderex.app.composables.views.components.forms.FormContainer
import com.zalderex.app.composables.views.components.forms.FormSection
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.composables.views.components.forms.FormTextFieldType
import com.zalderex.app.composables.views.components.forms.LocalForm
import com.zalderex.app.composables.views.shared.SimpleHeader
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.activity
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.freedompay.AddCardResult
import com.zalderex.app.model.api.freedompay.FreedomPayCard
import com.zalderex.app.service.APISessionType
import com.zalderex.app.R
import io.card.payment.CreditCard
import kotlinx.coroutines.launch

@Composable
fun AddCardView(
    sessionType: APISessionType,
    scan: Boolean = false
) {
    // The factory receives the session type, so the model is built for that session. viewModel
    // returns the same instance across recompositions and configuration changes, so typed values
    // survive a rotation.
    val model: AddCardViewModel = viewModel(
        factory = AddCardViewModel.Factory(requireAPISessionType = sessionType)
    )

    val user = LocalUser.current

    val context = LocalContext.current
    // This is resolved once per composition and reused by the result effect below. When the
    // context is not inside an activity it is null, and the safe calls there set no result and
    // finish nothing.
    val activity = context.activity

    val pad = dimensionResource(R.dimen.modulePadding)

    val scope = rememberCoroutineScope()

    // Whenever the scanner returns a card, its number and cardholder name overwrite anything
    // already typed. A null result leaves the form untouched.
    val scanLauncher = rememberLauncherForActivityResult(ScanCardContract()) { card: CreditCard? ->
        if (card != null) {
            // orEmpty turns a missing value into an empty string, so the field is cleared rather
            // than left holding null.
            model.cardNumber.value = card.cardNumber.orEmpty()
            model.cardholderName.value = card.cardholderName.orEmpty()
            val expiryMonth = card.expiryMonth
            if (expiryMonth != 0) {
                val expiryYear = card.expiryYear
                // Only fill the expiration when the scanner read both month and year
                if (expiryYear != 0) {
                    // The expiration is built as month/year with no zero padding, so month 7 and
                    // year 2027 give "7/2027", and it is stored as that text.
                    model.expiration.value = "$expiryMonth/$expiryYear"
                }
            }
        }
    }

    // The first icon opens the scanner with no input. The second closes the screen through finish
    // alone, without setting a result.
    setNavBarButtons {
        FontIcon(
            FontAwesomeRegularC.Icon.creditCard,
            size = 20.dp,
            modifier = Modifier.padding(10.dp).noRippleClickable { scanLauncher.launch(null) },
            color = colorResource(R.color.accent)
        )
        FontIcon(
            FontAwesomeRegularC.Icon.circleXmark,
            size = 20.dp,
            modifier = Modifier.padding(10.dp).noRippleClickable { context.activity?.finish() },
            color = colorResource(R.color.accent)
        )
    }

    Surface {
        Column(modifier = Modifier.fillMaxSize()) {
            // Weight 1 gives the form all the height left after the save bar, which keeps the bar
            // at the bottom of the screen.
            FormContainer(false, 0, Modifier.weight(1f)) {
                SimpleHeader(
                    FontAwesomeRegularC.Icon.creditCard,
                    stringResource(R.string.commerce_checkout_add_card_header)
                )
                FormSection(PaddingValues(start = pad, end = pad, bottom = 24.dp)) {
                    FormTextField(
                        FormTextFieldType.Name,
                        stringResource(R.string.commerce_checkout_add_card_cardholder),
                        model.cardholderName.value,
                        { model.cardholderName.value = it }
                    )
                    FormTextField(
                        FormTextFieldType.Address1,
                        stringResource(R.string.commerce_checkout_add_card_address),
                        model.address.value,
                        { model.address.value = it }
                    )
                    FormTextField(
                        FormTextFieldType.Zip,
                        stringResource(R.string.commerce_checkout_add_card_postal_code),
                        model.postalCode.value,
                        { model.postalCode.value = it }
                    )
                    FormTextField(
                        FormTextFieldType.CreditCard,
                        stringResource(R.string.commerce_checkout_add_card_card_number),
                        model.cardNumber.value,
                        { model.cardNumber.value = it }
                    )
                    // The equal weights split the row, so expiration and CVV each get half the
                    // width minus the 15dp gap.
                    Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                        Box(modifier = Modifier.weight(1f)) {
                            FormTextField(
                                FormTextFieldType.CreditCardExpiration,
                                stringResource(R.string.commerce_checkout_add_card_expiration),
                                model.expiration.value,
                                { model.expiration.value = it }
                            )
                        }
                        Box(modifier = Modifier.weight(1f)) {
                            FormTextField(
                                FormTextFieldType.CVV,
                                stringResource(R.string.commerce_checkout_add_card_cvv),
                                model.cvv.value,
                                { model.cvv.value = it }
                            )
                        }
                    }
                    // The checkbox is shown only to logged-in users. Otherwise saveToAccount keeps
                    // whatever the model holds, and that value is still copied into the result
                    // below.
                    if (user.isLoggedIn) {
                        FormCheckbox(
                            "saveToAccount",
                            model.saveToAccount.value,
                            { model.saveToAccount.value = it },
                            false
                        ) {
                            Text(
                                stringResource(R.string.commerce_checkout_save_to_account),
                                Modifier.weight(1f),
                                style = MaterialTheme.typography.formLabel
                            )
                        }
                    }
                    // Mirror the form's validity into the view model
                    val lf = LocalForm.current
                    // Keying on validity restarts the effect each time it flips, so the model sees
                    // every change. lf is the same form, read once and captured by the effect.
                    LaunchedEffect(LocalForm.current.isValid) {
                        model.isFormValid.value = lf.isValid
                    }
                }
            }
            Column(
                modifier = Modifier
                    .border(1.dp, listOf(Edge.Top), Color.DarkGray)
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.modulePadding)),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The button is disabled while the model reports a save in progress, which stops
                // repeat taps from starting a second save. The scope belongs to this composition,
                // so leaving the screen cancels a pending save.
                HFEButton(
                    stringResource(R.string.commerce_checkout_add_card_save),
                    Modifier.fillMaxWidth(),
                    !model.isSaving.value,
                    size = HFEButtonSize.Standard,
                    onClick = {
                        scope.launch { model.save() }
                    }
                )
            }
        }
    }

    // Dismissing sets the error to null, which hides the alert until the model reports a new one.
    ErrorAlert(model.error.value, onDismiss = { model.error.value = null })

    // Once a card has been added, hand it back to the calling activity and close
    LaunchedEffect(model.card.value) {
        // Because the effect is keyed on the card, it runs on first composition with null and does
        // nothing, then runs again each time the model sets a different card.
        val value: FreedomPayCard? = model.card.value
        if (value != null) {
            val intent = Intent()
            // The card is paired with the current checkbox state, so the caller learns whether the
            // user asked to keep it on the account.
            val result = AddCardResult(value, model.saveToAccount.value)
            // The result is serialized to a string with hfeApiMapper under the "card" key, so the
            // caller must read it back into AddCardResult with a compatible mapper.
            intent.putExtra("card", hfeApiMapper.writeValueAsString(result))
            // RESULT_OK and the intent are set before finish, so the caller receives both the
            // status and the card extra.
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }
}
