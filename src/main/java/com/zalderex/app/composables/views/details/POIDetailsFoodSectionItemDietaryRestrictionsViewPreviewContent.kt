/*
 * Preview that renders the dietary restrictions view for a menu item created by
 * OfflineMenuItem.mock().
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.model.OfflineMenuItem

@Composable
@Preview
internal fun POIDetailsFoodSectionItemDietaryRestrictionsViewPreview() {
    POIDetailsFoodSectionItemDietaryRestrictionsView(OfflineMenuItem.mock())
}
