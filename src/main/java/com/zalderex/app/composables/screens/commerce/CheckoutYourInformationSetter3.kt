package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter3(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Writes the typed text straight into email, with no trimming or checks.
        model.email.value = value
    }
}
