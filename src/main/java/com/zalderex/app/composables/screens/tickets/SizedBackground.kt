package com.zalderex.app.composables.screens.tickets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.r
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.graphics.p0_2
import androidx.compose.ui.unit.dp

/**
 * Modifier transform; the returned chain is the input plus the 120.dp call.
 */
object SizedBackground : (Modifier) -> Modifier {
  override fun invoke(modifier: Modifier): Modifier {
    modifier.background(U_2.e, p0_2.a)
    return modifier.r(120.dp)
  }
}
