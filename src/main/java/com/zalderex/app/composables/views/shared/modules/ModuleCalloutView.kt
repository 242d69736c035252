/*
 * Renders a content module's first content item as a card with a title, an optional subtitle and
 * an optional icon. ModuleCalloutView picks that item and draws nothing when its title is missing.
 * When the item has an action, it wraps the card in ActionLink and passes the link's callback as
 * the card's click handler. Otherwise the card gets no click handler.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import app.media.headerSize10
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.FullWidthCard
import com.zalderex.app.extensions.conditional
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.fontawesome.IconLookup
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentObject


@Composable
fun ModuleCalloutCardView(
    content: ContentObject,
    onClick: (() -> Unit)? = null
) {

    // Callout is a card.
    FullWidthCard(
        Alignment.CenterVertically,
        modifier =
        Modifier
            .padding(dimensionResource(id = R.dimen.spacingX2))
            .conditional(
                onClick != null
            ) {
                clickable(onClick = onClick!!)
            }
    ) {
        // Weighted with fill, so the text column takes the width the icon leaves free.
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement
                .spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null title shows as empty text here; ModuleCalloutView skips such items before
            // calling.
            Text(
                text = content.title ?: "",
                style = MaterialTheme.typography.labelStyle()
            )

            content.subtitle?.let { message ->
                Text(
                    text = message,
                    style = MaterialTheme.typography.headerSize10(),
                )
            }
        }

        // The icon is drawn only when a name is set and IconLookup finds a match; an unknown name
        // draws nothing.
        content.icon?.let { iconStr ->
            IconLookup.findIcon(iconStr)?.run {
                FontIcon(
                    icon = this,
                    size = 20.dp,
                    tint = colorResource(id = R.color.selected_tab_text_color)
                )
            }
        }
    }
}

@Composable
fun ModuleCalloutView(
    module: ContentModule
) {
    // Only the first content item is used; a null or empty list renders nothing.
    module.contents?.firstOrNull()?.run {
        val title = this.title
        // Require title.
        if (title?.isNotEmpty() != true) {
            return
        }

        // Only the first action is linked; any further actions are ignored.
        val action = this.action.firstOrNull()
        action?.let {
            ActionLink(
                action = it,
                module = module
            ) { callback ->
                ModuleCalloutCardView(
                    this,
                    onClick = callback
                )
            }
        } ?: ModuleCalloutCardView(this)
    }
}
