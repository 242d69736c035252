/*
 * Text-change callback that stores the entered value in the model's lastName state, with no
 * trimming or checks.
 */
package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter2(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        model.lastName.value = value
    }
}
