/*
 * Backs an add-card form: compose state holders keep each field, and saveCard turns them into a
 * FreedomPayAddCard request for the session type read from the navigation arguments. saveCard
 * parses the expiration text and sends the card through FreedomPayAPIClient.addCard. It then
 * publishes the returned card in savedCard or the failure in error, with isSaving raised during
 * the call.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalderex.app.extensions.asInt
import com.zalderex.app.model.api.freedompay.FreedomPayAddCard
import com.zalderex.app.model.api.freedompay.FreedomPayCard
import com.zalderex.app.model.api.freedompay.FreedomPayCardBillingAddress
import com.zalderex.app.service.APIError
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.FreedomPayAPIClient
import com.zalderex.app.service.Info
import com.zalderex.app.service.Result2 as Result
import com.zalderex.app.service.UserManager

class AddCardViewModel(
    info: Info,
    user: UserManager,
    commerce: CommerceManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Read once at construction; if APISessionType.fromId yields null, checkNotNull throws
     * IllegalStateException and the view model is not created.
     */
    val sessionType = checkNotNull(APISessionType.fromId(savedStateHandle["type"]))

    val isSaving = mutableStateOf(false)

    val securityCode = mutableStateOf("")
    val addressLine = mutableStateOf("")
    val postalCode = mutableStateOf("")
    val cardNumber = mutableStateOf("")
    val expiration = mutableStateOf("")
    val cardholderName = mutableStateOf("")
    val isCardValid = mutableStateOf(false)
    /**
     * Recomputed only when isCardValid changes; no other field feeds readiness.
     */
    val isReadyToSave = derivedStateOf {
        isCardValid.value
    }

    val error = mutableStateOf<APIError?>(null)
    val savedCard = mutableStateOf<FreedomPayCard?>(null)

    val showErrors = mutableStateOf(false)

    suspend fun saveCard() {
        isSaving.value = true
        // Clears the failure from an earlier attempt so it is not shown during this save.
        error.value = null

        // Expiration is entered as month/two-digit year.
        val (expMonth, expYear) = expiration.value.let {
            val parts = it.split('/')
            val first = parts.firstOrNull()?.asInt ?: 0
            val second = parts.lastOrNull()?.asInt ?: 0

            // Month and year fall back to 0 when a part does not convert, and the year adds 2000
            // to the two-digit value. For example, "08/27" gives 2027 when asInt reads "27" as 27,
            // and text with no slash uses the same part for both month and year.
            first to (2000 + second)
        }

        val address = FreedomPayCardBillingAddress(
            addressLine.value,
            postalCode = postalCode.value
        )

        val card = FreedomPayAddCard(
            cardNumber.value,
            // The form keeps the holder's name in securityCode and the CVV in cardholderName.
            nameOnCard = securityCode.value,
            billingAddress = address,
            expiryMonth = expMonth,
            expiryYear = expYear,
            cvv = cardholderName.value
        )

        when (val result = FreedomPayAPIClient.addCard(sessionType, card)) {
            is Result.Success -> savedCard.value = result.value
            is Result.Failure -> error.value = result.failure
        }

        // Reached after either outcome, so the form leaves its saving state whether the card was
        // saved or rejected.
        isSaving.value = false
    }
}
