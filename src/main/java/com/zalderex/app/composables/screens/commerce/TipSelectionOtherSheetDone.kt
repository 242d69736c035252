/*
 * Confirms a custom tip by copying the parsed tip value into the model, clearing any percentage,
 * and hiding the bottom sheet.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.runtime.MutableState

import com.zalderex.app.composables.navigation.HFENav

import kotlinx.coroutines.CoroutineScope

internal class TipSelectionOtherSheetDone(
    private val model: CheckoutViewModel,
    private val nav: HFENav,
    private val scope: CoroutineScope,
    private val valueState: MutableState<Double?>,
) : () -> Unit {
    override fun invoke() {
        val tipValue = valueState.value
        model.tipAmount.value = tipValue
        // If the text did not parse, the tip amount becomes null too.
        model.tipPercentage.value = null
        nav.hideBottomSheet(scope, null)
    }
}
