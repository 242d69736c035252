package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter11(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Writes the typed text straight into address2, with no trimming or checks.
        model.address2.value = value
    }
}
