/*
 * Draws a module header from a ContentObject: an optional accent-coloured icon, the title with an
 * optional loading spinner, an optional uppercase call-to-action link, and an optional subtitle
 * underneath. Each piece is skipped when its field is null, so an object with no fields draws an
 * empty row. Colours come from the supplied POITheme's accent colour when one is given, otherwise
 * from colour resources.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ContentObject
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.themes.POITheme

/**
 * showsIcon only hides the icon, and isLoading adds a spinner next to the title without hiding it.
 */
@Composable
fun ModuleHeader(
    header: ContentObject,
    isLoading: Boolean = false,
    showsIcon: Boolean = true,
    modifier: Modifier = Modifier,
    poiTheme: POITheme? = null,
) {
    val theme = poiTheme
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The top row holds the icon, then the title block, then the call-to-action.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showsIcon)
                header.icon?.let { icon ->
                    val accentColour = theme?.accentColor() ?: colorResource(2131099777)
                    FontIcon(
                        code = icon,
                        size = 19.dp,
                        color = accentColour
                    )
                }
            // Weight 1 gives this inner row all width left over after the icon and call-to-action,
            // which pushes the call-to-action to the trailing edge.
            Row(
                modifier = Modifier.weight(1.0f, fill = true),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title aligns by baseline, while the spinner beside it is centred vertically
                // by the row.
                header.title?.let { title ->
                    val typography = MaterialTheme.typography
                    Text(
                        text = title,
                        style = typography.headerStyle(),
                        modifier = Modifier.alignByBaseline()
                    )
                }
                if (isLoading) {
                    // The 9dp start padding keeps the 16dp spinner apart from the title text.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(start = 9.dp)
                            .size(16.dp),
                        strokeWidth = 2.dp,
                    )
                }
            }
            // The call-to-action shows only when the cta text is non-null and the action list is
            // non-empty, and only the first action is used. The lambda parameter that ActionLink
            // gives content is passed to noRippleClickable on the label.
            header.cta?.let { cta ->
                header.action.firstOrNull()?.let { action ->
                    ActionLink(
                        action = action,
                        module = AnalyticsSource.ModuleHeaderButton(cta),
                        content = {
                            val typography = MaterialTheme.typography

                            val accentColour = theme?.accentColor() ?: colorResource(2131099682)
                            Text(
                                text = cta.uppercase(),
                                color = accentColour,
                                style = typography.labelStyle(),
                                modifier = Modifier.noRippleClickable(it)
                            )
                        }
                    )
                }
            }
        }
        // The subtitle sits below the whole top row, outside it, and uses the same header style as
        // the title.
        header.subtitle?.let { subtitle ->
            val typography = MaterialTheme.typography
            Text(
                text = subtitle,
                style = typography.headerStyle(),
            )
        }
    }
}
