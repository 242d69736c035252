/*
 * Modifier transform that always appends a white, rectangle-shaped background to the given chain
 * and returns the result.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

object ConditionalBackground : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    return modifier.background(Color.White, RectangleShape)
  }
}
