package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.graphics.p0_2

/**
 * Modifier transform that adds a background to the given chain.
 */
object ConditionalBackground : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    return modifier.background(U_2.e, p0_2.a)
  }
}
