package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.j
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.graphics.p0_2
import androidx.compose.ui.unit.dp

/**
 * Modifier transform; the returned chain is the input plus the background call.
 */
object PaddedBackground : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    modifier.j(0.dp, 0.dp, 0.dp, 6.dp)
    return modifier.background(U_2.e, p0_2.a)
  }
}
