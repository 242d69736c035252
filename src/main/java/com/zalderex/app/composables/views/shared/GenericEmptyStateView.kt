/*
 * Renders a centred empty-state block with a title, a body text and, optionally, one
 * call-to-action button. GenericEmptyStateContentObjectView maps a ContentObject onto
 * GenericEmptyStateView, passing along the content's first Action and the analytics module.
 * GenericEmptyStateView decides how that button gets its click handler, and EmptyStateButtons
 * picks which kind of button to draw.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import app.media.headerStyle
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentObject
import com.zalderex.app.service.AnalyticsNameProvider

@Composable
fun EmptyStateButtons(
    primary: Boolean,
    cta: String,
    action: () -> Unit,
    modifier: Modifier = Modifier
) {
    // When primary is true the button is a full-width HFEButton; otherwise it is a TertiaryButton,
    // which gets 12dp of top padding instead of filling the width.
    if (primary) {
        HFEButton(title = cta, style = HFEButtonStyle.Primary, size = HFEButtonSize.Standard, modifier = modifier.then(Modifier.fillMaxWidth()), onClick = action)
    } else {
        TertiaryButton(title = cta, modifier = modifier.padding(top = 12.dp), onClick = action)
    }
}

@Composable
fun GenericEmptyStateContentObjectView(
    content: ContentObject,
    module: AnalyticsNameProvider,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // Null title, subtitle or cta fields become empty strings, and an empty action list gives
        // a null ctaActionObject, so the ActionLink branch below is skipped.
        GenericEmptyStateView(
            title = content.title.orEmpty(),
            text = content.subtitle.orEmpty(),
            cta = content.cta.orEmpty(),
            ctaActionObject = content.action.firstOrNull(),
            module = module
        )
    }
}

@Composable
fun GenericEmptyStateView(
    title: String,
    text: String,
    primary: Boolean = false,
    cta: String? = null,
    ctaActionObject: Action? = null,
    module: AnalyticsNameProvider? = null,
    ctaAction: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = 2131165426))
            .padding(top = 9.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(title, style = MaterialTheme.typography.headerStyle(), textAlign = TextAlign.Center)
        Text(
            text,
            style = MaterialTheme.typography.bodySize15(),
            textAlign = TextAlign.Center
        )
        // An explicit ctaAction takes priority over ctaActionObject. With no cta, or with neither
        // handler, no button is drawn.
        if (cta != null && ctaAction != null) {
            EmptyStateButtons(primary = primary, cta = cta, action = ctaAction)
        } else if (cta != null && ctaActionObject != null && module != null) {
            // ActionLink receives the Action and the module and hands the click handler to this
            // lambda as it.
            ActionLink(ctaActionObject, module) {
                EmptyStateButtons(primary = primary, cta = cta, action = it)
            }
        }
    }
}
