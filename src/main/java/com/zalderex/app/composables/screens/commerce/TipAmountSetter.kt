/*
 * Mirrors tip text input into two states: the raw text, and its parsed number.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.runtime.MutableState

internal class TipAmountSetter(
    private val amountState: MutableState<String>,
    private val valueState: MutableState<Double?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        amountState.value = it
        // Non-numeric or empty text stores null, so "2.5" gives 2.5 and "abc" gives null.
        valueState.value = it.toDoubleOrNull()
    }
}
