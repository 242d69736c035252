/*
 * Previews ScavengerHuntRewardView in the IDE, passing only the code of the mock scavenger hunt.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.mock.mock

@Preview
@Composable
internal fun ScavengerHuntRewardViewPreview() {
    ScavengerHuntRewardView(ScavengerHunt.mock().code)
}
