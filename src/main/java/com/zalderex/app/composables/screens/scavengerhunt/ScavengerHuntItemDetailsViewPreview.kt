/*
 * Previews the scavenger hunt item details view with the system UI shown, for the mock hunt's code
 * and its first item's id.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.mock.mock

@Preview(showSystemUi = true)
@Composable
fun ScavengerHuntItemDetailsViewPreview() {
    ScavengerHuntItemDetailsView(ScavengerHunt.mock().code, ScavengerHunt.mock().items.first().id)
}
