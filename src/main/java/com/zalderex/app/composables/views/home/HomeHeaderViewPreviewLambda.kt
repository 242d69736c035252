/*
 * Previews the home header by handing the shared headerPreview lambda to ContextsForPreview.
 */
package com.zalderex.app.composables.views.home

import androidx.compose.runtime.Composable
import com.zalderex.app.mock.ContextsForPreview

@Composable
fun HomeHeaderViewPreview() {
    ContextsForPreview(
        `ComposableSingletons$HomeHeaderViewKt`.headerPreview,
    )
}
