/*
 * Reads both alert managers, info and the position, then builds the chosen tab's rows in a
 * remembered, sorted list and draws them under a tab bar. The tab and sort order live in
 * rememberSaveable state, so they survive recreation. A plain counter of removals is the third key
 * of that remembered list, and it is what makes a bell tap show up on screen. Each row's title
 * column opens its activity through ActionLink, and the sort icon above the rows switches between
 * the two orders.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import app.media.captionStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.TopTabBarView
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.Action
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalScheduleAlertManager
import com.zalderex.app.service.LocalWaitTimeAlertManager

/**
 * The alerts the user has set, one tab per kind. A row opens its activity; its bell removes the
 * alert (AlertItem.performAction). Rows sort by name or, with a location, by distance.
 */
@Composable
fun ManageAlertsView(selectedTab: ManageAlertsTabs) {
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    val wtAlerts = LocalWaitTimeAlertManager.current
    val stAlerts = LocalScheduleAlertManager.current
    val context = LocalContext.current
    // Runs during composition, so the title is set again on every recomposition of this view.
    LocalNav.current.setTitle(stringResource(R.string.poi_details_alerts_title))

    // selectedTab only seeds the first value: a later call with another selectedTab does not
    // switch the tab once state has been saved.
    var tab by rememberSaveable { mutableStateOf(selectedTab) }
    var sortOrder by rememberSaveable { mutableStateOf(ManageAlertsSortOrder.Alpha) }
    // The alert lists are not snapshot state, so a removal bumps this to read them again.
    var removals by remember { mutableIntStateOf(0) }
    // The wait-times tab is listed only when Config.Others.hasWaitTimes is true. The other tabs
    // are always listed.
    val tabs = ManageAlertsTabs.entries.filter { it != ManageAlertsTabs.WaitTimes || Config.Others.hasWaitTimes }
    // Runs again only when tab, sortOrder or removals change. The location is read inside the
    // block, so a new position on its own does not re-sort the list.
    val items = remember(tab, sortOrder, removals) {
        val location = position.location
        // tab.items builds this tab's rows from both managers and info. sortedBy returns a new,
        // stable-sorted list, so rows with equal keys keep the order tab.items gave them.
        tab.items(wtAlerts, stAlerts, info).let { list ->
            when {
                // Distance order needs a location, and without one it falls back to title order.
                // Rows without a coordinate get Float.MAX_VALUE and sort last: distances 120 m,
                // none and 40 m come out as 40, 120, then the one without. In title order, missing
                // titles count as empty strings, so they sort first.
                sortOrder == ManageAlertsSortOrder.Distance && location != null ->
                    list.sortedBy { it.activity.coordinate?.asLocation?.distanceTo(location) ?: Float.MAX_VALUE }
                else -> list.sortedBy { it.activity.title.orEmpty() }
            }
        }
    }

    Column(Modifier.fillMaxSize()) {
        // A tap on a tab sets tab, which is a key of items, so the new tab's rows are built and
        // sorted.
        TopTabBarView(tabs, tab) { tab = it }
        // The empty state takes its title and text from the current tab.
        if (items.isEmpty()) {
            Column(
                Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.x1_5)),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(tab.emptyTitle(), style = MaterialTheme.typography.headerStyle(), textAlign = TextAlign.Center)
                Text(tab.emptyText(), style = MaterialTheme.typography.bodySize15(), textAlign = TextAlign.Center)
            }
        } else {
            // The sort icon appears only when there are rows. It shows the current order, and a
            // tap replaces it with toggle(), which re-keys items.
            FontIcon(
                sortOrder.icon,
                size = 20.dp,
                color = colorResource(R.color.gray2),
                modifier = Modifier.align(Alignment.End).padding(12.dp).noRippleClickable { sortOrder = sortOrder.toggle() }
            )
            LazyColumn(Modifier.fillMaxSize()) {
                items(items) { item ->
                    Row(
                        Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.x1_5), vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // ActionLink supplies the click that opens the activity by item.activityId
                        // and tags it with the manage-alerts source. The bell beside it is a
                        // separate tap target.
                        ActionLink(Action(Action.ActionType.Activity, actionTargetActivity = item.activityId), AnalyticsSource.ManageAlertsPOI) { onClick ->
                            Column(Modifier.weight(1f).noRippleClickable(onClick)) {
                                // Show-time alerts add the alert's time under the title. Other
                                // alert types show the title alone.
                                Text(item.activity.title.orEmpty(), style = MaterialTheme.typography.headerStyle())
                                (item.type as? AlertType.ShowTime)?.alert?.date?.let {
                                    Text(it.timeWithAmPm, style = MaterialTheme.typography.captionStyle())
                                }
                            }
                        }
                        FontIcon(
                            FontAwesomeSolidB.Icon.bell,
                            size = 20.dp,
                            color = colorResource(R.color.hfe_red),
                            modifier = Modifier.noRippleClickable {
                                item.performAction(context, info)
                                // This state write schedules the recomposition in which items is
                                // rebuilt. It has to follow performAction, or the lists would be
                                // read before the alert is gone.
                                removals++
                            }
                        )
                    }
                }
            }
        }
    }
}
