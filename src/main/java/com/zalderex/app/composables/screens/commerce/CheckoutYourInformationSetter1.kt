/*
 * Text-change callback that stores the entered value in the model's firstName state, with no
 * trimming or checks.
 */
package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSetter1(private val model: CheckoutViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        model.firstName.value = value
    }
}
