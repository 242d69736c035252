/*
 * Callable action that clears the error flag by setting it to false.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.runtime.MutableState

class ResetErrorAction(private val showError: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    showError.value = false
  }
}
