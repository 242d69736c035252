/*
 * Renders groups of link rows from content lists. LinkGroupViews walks the list and hands each
 * group to LinkGroupView. LinkGroupView reads info, position and user from composition locals and
 * filters the group's items with them. It draws one row for each remaining item that has text and
 * an action, or the group's empty-state message when no items survive the filter.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import com.zalderex.app.R
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.model.ContentObjectList
import com.zalderex.app.service.AnalyticsNameProvider
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.POIDetailsFakeModules
import com.zalderex.app.themes.POITheme

@Composable
fun LinkGroupView(
    group: ContentObjectList,
    module: AnalyticsNameProvider,
    theme: POITheme? = null
) {

    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val user = LocalUser.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = dimensionResource(
                    id = R.dimen.default_padding_and_spacing
                )
            )
    ) {

        // Only the first header entry is drawn, and a null or empty header list skips it. The
        // border comes before the padding, so it spans the padded area.
        group.header?.firstOrNull()?.let { header ->
            ModuleHeader(
                header = header, modifier = Modifier
                    .border(
                        1.dp,
                        listOf(Edge.Bottom),
                        colorResource(
                            id = R.color.gray_border
                        )
                    )
                    .padding(
                        horizontal = dimensionResource(
                            id = R.dimen.default_padding_and_spacing
                        )
                    )
                    .padding(top = dimensionResource(id = R.dimen.default_padding_and_spacing))
                    .padding(bottom = 10.dp),
                poiTheme = theme
            )
        }

        // Only items that pass the visibility filter and carry a usable link are shown
        val links by remember(group, group.items, info, position, user) {
            // The remember keys rebuild the derived filter whenever the group, its items or any of
            // the three locals change. A null item list becomes an empty list.
            derivedStateOf {
                group.items?.filter {
                    it.meetsFilterCriteria(info, position, user) && it.isValidLink()
                } ?: emptyList()
            }
        }

        if (links.isNotEmpty()) {

            links.forEach { link ->

                val cta = link.title ?: link.cta

                // Title wins over cta when both are set, and only the first action is used.
                val action = link.action.firstOrNull()

                // Items lacking text or an action are skipped, so a non-empty links list can still
                // draw no rows and no empty-state message.
                if(cta != null && action != null) {
                    // ActionLink passes the click callback as it, which becomes the row's onClick.
                    ActionLink(
                        action = action,
                        module = module,
                        content = {
                            SimpleRowLink(title = cta, poiTheme = theme, onClick = it)
                        }
                    )
                }
            }
        } else {

            // The message shows only when the filtered list is empty. A null message leaves the
            // group with just its header.
            group.emptyStateMessage?.let { message ->

                Text(
                    text = message,
                    style = MaterialTheme.typography.bodySize15()
                )
            }

        }

    }
}

@Composable
fun LinkGroupViews(list: List<ContentObjectList>, theme: POITheme? = null) {

    // An empty list emits nothing, not even the wrapping Column.
    if(list.isEmpty()) { return }

    Column(
        modifier = Modifier
    ) {

        for (link in list) {

            // Every group gets the same analytics module and theme.
            LinkGroupView(group = link, module = POIDetailsFakeModules.Links, theme = theme)
        }
    }
}
