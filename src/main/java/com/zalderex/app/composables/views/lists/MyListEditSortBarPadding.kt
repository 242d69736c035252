/*
 * Modifier transform that appends 12 dp of top padding to the Modifier it receives.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MyListEditSortBarPadding(
) : (Modifier) -> Modifier {
    override fun invoke(conditional: Modifier) = conditional.padding(top = 12.dp)
}
