package com.zalderex.app.composables.screens.tickets

import androidx.compose.ui.Modifier

/**
 * Passes the modifier and a fixed 90f value to the helper.
 */
object RotationModifier : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    return P2.c_2.k(modifier, 90f)
  }
}
