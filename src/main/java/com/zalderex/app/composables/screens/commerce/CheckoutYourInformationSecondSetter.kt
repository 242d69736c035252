/*
 * Writes each edited string into the checkout model's last name.
 */
package com.zalderex.app.composables.screens.commerce

internal class CheckoutYourInformationSecondSetter(private val model: CheckoutViewModel) : (String) -> Unit {

    override fun invoke(it: String) {
        model.lastName.value = it
    }
}
