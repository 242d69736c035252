/*
 * Composes an ActionLink with a WebView-type Action, the LinkPassContactUs analytics source and
 * empty content, as a sample of its use.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import com.zalderex.app.model.Action
import com.zalderex.app.service.AnalyticsSource

@Composable
private fun ActionLinkPreview() {
    ActionLink(
        action = Action(
            actionType = Action.ActionType.WebView,
        ),
        module = AnalyticsSource.LinkPassContactUs,
        content = {}
    )
}
