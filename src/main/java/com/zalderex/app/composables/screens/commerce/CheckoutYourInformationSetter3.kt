package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter3(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Writes the typed text straight into emailAddress, with no trimming or checks.
        model.emailAddress.value = value
    }
}
