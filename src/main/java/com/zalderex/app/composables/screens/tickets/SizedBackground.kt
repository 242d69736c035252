package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * Modifier transform; the returned chain is the input plus the 120.dp size.
 */
object SizedBackground : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    modifier.background(Color.White, RectangleShape)
    return modifier.size(120.dp)
  }
}
