/*
 * Renders AccountHeaderView in the design preview using the preview's composition locals.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun AccountHeaderViewPreview() {
    AccountHeaderView()
}
