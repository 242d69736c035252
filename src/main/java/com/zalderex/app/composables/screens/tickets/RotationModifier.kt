package com.zalderex.app.composables.screens.tickets

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

/**
 * Rotates the modifier by a fixed 90f.
 */
object RotationModifier : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    return modifier.rotate(90f)
  }
}
