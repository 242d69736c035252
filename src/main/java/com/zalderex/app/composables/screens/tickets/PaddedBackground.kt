/*
 * Modifier transform whose returned chain is the input with a white, rectangle-shaped background
 * appended.
 */
package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

object PaddedBackground : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    modifier.padding(0.dp, 0.dp, 0.dp, 6.dp)
    return modifier.background(Color.White, RectangleShape)
  }
}
