/*
 * Callable action that sets the photo expanded flag back to false.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.runtime.MutableState

class ResetPhotoExpanded(private val photoExpanded: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    photoExpanded.value = false
  }
}
