/*
 * Sets walletAvailable to true only for status 0; null or any other value sets it to false.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.runtime.MutableState

class WalletAvailabilityCallback(private val walletAvailable: MutableState<Boolean>) : (Int?) -> Unit {
  override fun invoke(i: Int?) {
    walletAvailable.value = i == 0
  }
}
