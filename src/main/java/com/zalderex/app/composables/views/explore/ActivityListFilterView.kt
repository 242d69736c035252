/*
 * Renders a horizontally scrolling strip of activity-list filter chips, each showing the list's
 * icon and filter title, styled by whether it equals the selected list. Tapping a chip first calls
 * onSelect with that list and then records an explore-category analytics event. A private preview
 * feeds the strip mock index data with the first list preselected.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.media.headerStyle
import com.zalderex.app.composables.views.components.SelectableSurface
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.Index
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService


@Composable
fun ActivityListFilterItemView(list: ActivityList, isSelected: Boolean, action: () -> Unit) {
    // The chip is at least 64 dp wide and fixed at 48 dp tall, so a longer title makes it wider
    // rather than taller.
    SelectableSurface(
        isSelected,
        action,
        Modifier.widthIn(min = 64.dp).height(48.dp)
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Color resources for the selected and the unselected state
            FontIcon(
                list.fontAwesomeIcon,
                size = 20.dp,
                contentDescription = list.title,
                tint = colorResource(if (isSelected) 2131099962 else 2131099965)
            )
            // A list with no filter title still gets a chip, with empty text under the icon.
            val titleForFilter = list.titleForFilter ?: ""
            // Selected chips keep the full header style, while unselected ones shrink it to 9 sp
            // so the selected title stands out.
            val textStyle = if (isSelected) {
                MaterialTheme.typography.headerStyle()
            } else {
                MaterialTheme.typography.headerStyle().copy(fontSize = 9.sp)
            }
            Text(
                text = titleForFilter,
                color = colorResource(if (isSelected) 2131099962 else 2131099965),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

@Composable
fun ActivityListFilterView(
    activityLists: List<ActivityList>,
    selectedActivityList: ActivityList? = null,
    onSelect: (ActivityList) -> Unit
) {
    val sidePadding = 18.dp
    // Top padding is only 8 dp, but bottom padding reuses the 18 dp side value.
    LazyRow(
        contentPadding = PaddingValues(start = sidePadding, top = 8.dp, end = sidePadding, bottom = sidePadding)
    ) {
        // A chip is marked selected by == against selectedActivityList, so a null selection
        // highlights no chip.
        items(activityLists) { list ->
            ActivityListFilterItemView(list, selectedActivityList == list) {
                onSelect(list)
                // This runs after onSelect on every tap, including a tap on the chip that is
                // already selected.
                AnalyticsService.trackEvent(AnalyticsEvent.ExploreCategory(list))
            }
        }
    }
}

@Composable
private fun ActivityListFilterPreview() {
    // first() throws on an empty list, so the preview needs the mock index to hold at least one
    // activity list.
    val activityLists = Index.mock(LocalContext.current).activityLists ?: emptyList()
    ActivityListFilterView(activityLists, activityLists.first()) {}
}
