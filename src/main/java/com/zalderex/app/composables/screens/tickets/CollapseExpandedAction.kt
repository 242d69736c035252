/*
 * Callable action that sets both expanded flags, barcode and photo, to false in one call.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.runtime.MutableState

class CollapseExpandedAction(
  private val barcodeExpanded: MutableState<Boolean>,
  private val photoExpanded: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    barcodeExpanded.value = false
    photoExpanded.value = false
  }
}
