package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter10(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Writes the typed text straight into address1, with no trimming or checks.
        model.address1.value = value
    }
}
