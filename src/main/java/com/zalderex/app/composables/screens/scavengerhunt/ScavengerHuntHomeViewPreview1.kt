/*
 * Previews the home view with the mock hunt's code; it draws nothing unless LocalInfo holds that
 * hunt.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.mock.mock

@Composable
@Preview
fun ScavengerHuntHomeViewPreview() {
    ScavengerHuntHomeView(code = ScavengerHunt.mock().code)
}
