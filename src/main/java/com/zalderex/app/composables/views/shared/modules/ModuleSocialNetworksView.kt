/*
 * Draws a centred heading and a row of social network icons, each linked to its item's action.
 * Only the module's first content list is used, and its first header title, if present, becomes
 * the heading. Each item whose action list has at least one entry gets an ActionLink wrapping a
 * FontIcon built from the item's icon code. Items without an action are skipped, so the row can
 * show fewer icons than there are items.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ContentModule

@Composable
fun ModuleSocialNetworksView(module: ContentModule) {
    // A null or empty contentLists leaves nothing to draw, so the view returns before creating the
    // Column.
    val contentList = module.contentLists?.firstOrNull() ?: return
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.standard_padding_half)),
    ) {
        // The heading is left out when header is null or empty or when its first entry has no
        // title.
        contentList.header?.firstOrNull()?.title?.let {
            Text(
                it,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headerStyle(),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(30.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null items list leaves the row empty while the heading can still show.
            contentList.items?.forEach { social ->
                val action = social.action.firstOrNull()
                if (action != null) {
                    // The value ActionLink hands to its content is passed to noRippleClickable, so
                    // the 38dp icon itself is the tap target.
                    ActionLink(
                        action = action,
                        module = module,
                        content = {
                            FontIcon(
                                modifier =
                                    Modifier.noRippleClickable(it),
                                size = 38.dp,
                                code = social.icon,
                                color = colorResource(R.color.bayside),
                            )
                        },
                    )
                }
            }
        }
    }
}
