/*
 * Compose preview at API level 34 that renders ModuleSinglePropertyHoursView with
 * singlePropertyHoursModuleContent inside ContextsForPreview.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.mock.ContextsForPreview

@Preview(apiLevel = 34)
@Composable
private fun ModuleSinglePropertyHoursViewPreview() {
    ContextsForPreview({
        ModuleSinglePropertyHoursView(module = singlePropertyHoursModuleContent)
    })
}
