package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter10(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Writes the typed text straight into addressLine1, with no trimming or checks.
        model.addressLine1.value = value
    }
}
