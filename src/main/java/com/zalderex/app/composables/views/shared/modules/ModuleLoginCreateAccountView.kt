/*
 * Renders a login or create-account module from only the first entry of its contents. The header
 * is built from that entry's title and subtitle. A full-width button labelled with the entry's
 * call-to-action text follows, but only when that text exists. The button's click handler is not
 * built here: it is received from ActionLink, which is given a SignIn action and the whole module.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.ModuleHeader
import com.zalderex.app.forks.fontawesome.IconLookup
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentObject

@Composable
fun ModuleLoginCreateAccountView(
    module: ContentModule,
) {
    // A null or empty contents list renders nothing at all, and any entries after the first are
    // ignored.
    module.contents?.firstOrNull()?.let { content ->
        Column(
            modifier = Modifier
                .padding(dimensionResource(2131165426)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165426)),
        ) {
            // Header Section
            ModuleHeader(
                ContentObject.forHeader(
                    title = content.title,
                    subtitle = content.subtitle,
                )
            )

            // Sign-in button
            content.cta?.let {
                // This is reached only when cta is non-null, so without it the header still shows
                // but no button does. The icon is looked up from the entry's icon field, and
                // onClick is whatever ActionLink passes to this lambda.
                ActionLink(
                    action = Action(
                        actionType = Action.ActionType.SignIn
                    ),
                    module = module,
                ) { onClick ->
                    HFEButton(
                        title = it,
                        leftIcon = IconLookup.findIcon(content.icon),
                        onClick = onClick,
                        size = HFEButtonSize.Standard,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ModuleLoginCreateAccountViewPreview() {
    ContextsForPreview {
        // The preview renders with the sample loginCreateAccountModuleContent, wrapped in
        // ContextsForPreview.
        ModuleLoginCreateAccountView(
            module = loginCreateAccountModuleContent
        )
    }
}
