/*
 * Shows a calendar of a point of interest's daily show schedule once a week of shows has loaded.
 * The remembered showDays state starts null, the effect at the end fills it with days sorted by
 * date, and that change recomposes the view. On recomposition, shouldShow checks whether any day
 * holds a daily-schedule activity with hours that matches the POI. The calendar is drawn only when
 * that check passes and a view type exists.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.model.ActivityRelationshipType
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.Result2
import com.zalderex.app.service.fetchShowsForDays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun POIDetailsScheduleView(poi: HFEActivity) {
    val info = LocalInfo.current
    // A missing index returns before the effect is registered, so nothing is fetched or drawn.
    val index = info.index ?: return
    // Null means not loaded yet; it also stays null after a failed fetch.
    val showDays = remember { mutableStateOf<List<ShowDay>?>(null) }

    // Only the first matching kind is checked: show venue, then show, then related shows
    val shouldShow = if (poi.isShowVenue(index)) {
        // Venues match on the activity's venue location rather than its own id.
        showDays.value?.any { day ->
            day.activities?.any { activity ->
                activity.activity.showVenueLocation == poi.id && activity.isDailySchedule && activity.hasHours()
            } == true
        } == true
    } else if (poi.isShow) {
        showDays.value?.any { day ->
            day.activities?.any { activity ->
                activity.activity.id == poi.id && activity.isDailySchedule && activity.hasHours()
            } == true
        } == true
    } else if (poi.hasRelationship(ActivityRelationshipType.Show)) {
        // Computed on each recomposition of this branch.
        val relatedShowIds = poi.relatedShows(index).map { it.id }
        showDays.value?.any { day ->
            day.activities?.any { activity ->
                activity.activity.id in relatedShowIds && activity.isDailySchedule && activity.hasHours()
            } == true
        } == true
    } else {
        false
    }

    if ((poi.isShow || poi.isShowVenue(index) || poi.hasRelationship(
            ActivityRelationshipType.Show)) && shouldShow) {
        showDays.value?.let { days ->
            val type = poi.poiDetailsScheduleViewType(index)
            // A null view type draws nothing even when shouldShow is true.
            type?.let {
                POIDetailsCalendarView(poi, it, days)
            }
        }
    }

    // The Unit key runs this once per entry into composition; the null check skips refetching when
    // days are already held.
    LaunchedEffect(Unit) {
        if (showDays.value == null) {
            launch {
                val res = withContext(Dispatchers.IO) {
                    info.fetchShowsForDays(nowInPark(), 7)
                }
                // A failure leaves showDays null, so the calendar stays hidden and no retry
                // happens here.
                when (res) {
                    is Result2.Success -> showDays.value = res.value.sortedBy { it.date }
                    is Result2.Failure -> Unit
                }
            }
        }
    }
}
