/*
 * Previews the link groups with no theme, using the preview activity picked by the non-empty
 * poiLinks predicate.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

@Composable
private fun LinkGroupViewsPreview() {


    val links = HFEActivity.forPreview(LinkGroupViewsPreview1()).poiLinks

    LinkGroupViews(list = links, theme = null)

}
