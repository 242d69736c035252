/*
 * Draws a padded section header row with a gray icon and a title, plus an optional right-aligned
 * red action label that runs a callback when tapped.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.captionSize11
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontIcon
import app.icons.Icon

@Composable
fun SimpleHeader(
    icon: Icon,
    title: String,
    cta: String? = null,
    ctaAction: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_large)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        FontIcon(
            icon,
            size = 19.dp,
            color = colorResource(id = R.color.medium_gray),
        )
        // Baseline alignment lines the title up with the action label's text, while the icon is
        // centred vertically by the row.
        Text(
            title,
            style = MaterialTheme.typography.headerStyle(),
            modifier = Modifier.alignByBaseline()
        )
        // The label is shown only when both cta and ctaAction are non-null; if either one is
        // missing, no spacer or label is emitted.
        cta?.let {
            ctaAction?.let { action ->
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    cta.uppercase(),
                    style = MaterialTheme.typography.captionSize11(),
                    modifier = Modifier.alignByBaseline().noRippleClickable(action),
                    color = colorResource(id = R.color.theme_red),
                )
            }
        }
    }
}
