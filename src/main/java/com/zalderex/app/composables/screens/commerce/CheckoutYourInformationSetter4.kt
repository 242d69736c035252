/*
 * Text-change callback that stores the entered value in the model's phoneNumber state, with no
 * trimming or checks.
 */
package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter4(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        model.phoneNumber.value = value
    }
}
