package com.zalderex.app.composables.views.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.service.APIError

/**
 * Sheet content that shows the APIError's title and message, and clears the holder's error when
 * dismissed.
 */
class ApiErrorSheetContent(private val nav: HFENav, private val error: APIError, private val model: ErrorStateHolder) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        // Skip recomposition when the inputs have not changed
        if ((p3 and 0x51) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Dismissing sets the holder's error to null.
            SheetAlert(nav, error.title, error.message, { model.setError(null) }, p2, 0x8, 0)
        }
    }
}
