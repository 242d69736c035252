/*
 * Renders each related media list as a column with an optional header followed by its item rows,
 * or by an empty-state text when it has no items. A list is skipped when its first filter fails
 * against the current info, position and user, or when it has neither items nor a message. Tapping
 * a row navigates to that item's detail screen through the local navigator.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.media.labelSize12
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.model.ContentMediaList
import com.zalderex.app.model.meetsFilterCriteria
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalUser
import com.zalderex.app.themes.POITheme

@Composable
fun RelatedMediaView(list: List<ContentMediaList>?, theme: POITheme?) {
    // Null and empty input draw nothing. The composition locals are read only when there is at
    // least one list.
    if (list != null && list.isNotEmpty()) {
        val info = LocalInfo.current
        val positionManager = LocalPositionManager.current
        val userSessionContext = LocalUser.current
        val nav = LocalNav.current
        for (l in list) {
            // Only the first filter is checked and any further entries are ignored. A list with no
            // filter is always considered.
            val filter = l.filter?.firstOrNull()
            if (filter != null && ! filter.meetsFilterCriteria(info, positionManager, userSessionContext)) {
                continue
            }
            // Items are resolved against the current info, so the same list can yield different
            // rows under a different info.
            val children = l.items(info)
            val placeholderMessage = l.emptyStateMessage

            if (children.isNotEmpty() || placeholderMessage != null) {
                Column(
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    // Only the first header is shown. With no header, the rows start directly at
                    // the top of the column.
                    val header = l.header.firstOrNull()
                    if (header != null) {
                        ModuleHeader(
                            header,
                            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_tight)),
                            poiTheme = theme
                        )
                    }
                    // Items take precedence over the placeholder. For example, a list with two
                    // items and a message shows just the two rows, and the message appears only
                    // when items is empty.
                    if (children.isNotEmpty()) {
                        for (child in children) {
                            MediaItemRowView(
                                media = child,
                                theme = theme,
                                modifier = Modifier
                                    .clickable { nav.navigateToMediaItemDetails(child, false) }
                            )
                        }
                    } else if (placeholderMessage != null) {
                        Text(
                            text = placeholderMessage,
                            style = MaterialTheme.typography.labelSize12(),
                            modifier = Modifier.padding(dimensionResource(R.dimen.spacing_tight))
                        )
                    }
                }
            }
        }
    }
}
