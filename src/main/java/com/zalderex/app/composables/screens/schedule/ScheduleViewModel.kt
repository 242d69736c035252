package com.zalderex.app.composables.screens.schedule

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.isInPast
import com.zalderex.app.extensions.isToday
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.truncatedAtDay
import com.zalderex.app.model.CalendarActivity
import com.zalderex.app.model.Property
import com.zalderex.app.model.ShowAndTime
import com.zalderex.app.model.ShowDay
import com.zalderex.app.model.getFullEventDate
import com.zalderex.app.model.getShowTime
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.Result2
import com.zalderex.app.service.fetchShowsForDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime

class ScheduleViewModel(val info: Info, position: PositionManager) : ViewModel() {
    val selectedDate = mutableStateOf(nowInPark().truncatedAtDay)
    var currentDay: ShowDay? by mutableStateOf(null)
        private set

    val selectedPropertyIds = mutableStateListOf<String>()

    val featuredActivities = mutableStateOf<List<CalendarActivity>>(listOf())
    val activities = mutableStateOf<List<ShowAndTime>>(listOf())
    val mode = mutableStateOf(Config.Others.scheduleDefaultOrder)
    val availableTypes = mutableStateOf<List<String>>(listOf())
    val selectedTypes = mutableStateListOf<String>()
    val loading = mutableStateOf(false)

    val now = mutableStateOf(nowInPark())

    /**
     * Loading.value is set true only when a fetch fails, so this is true only while a fetch is
     * pending and no failure has been recorded.
     */
    val isLoading: State<Boolean> = derivedStateOf {
        currentDay == null && !loading.value
    }

    val properties: State<List<Property>> = derivedStateOf { info.index?.properties ?: listOf() }

    init {
        // Now is part of the key only to trigger a refetch. Only the date is passed on.
        var fetchJob: Job? = null
        snapshotFlow { Pair(selectedDate.value, now.value) }.onEach { (date) ->
            fetchJob?.cancel()
            loading.value = false
            // Clearing the day empties the derived lists and makes isLoading true until the new
            // result arrives.
            currentDay = null

            fetchJob = viewModelScope.launch {
                // On failure currentDay stays null.
                when (val res = withContext(Dispatchers.IO) { info.fetchShowsForDay(date) }) {
                    is Result2.Failure -> loading.value = true
                    is Result2.Success -> currentDay = res.value
                }
            }
        }.launchIn(viewModelScope)

        // Keys use list sizes, so this reruns on any toggle and once more after the refill below
        // changes the size.
        snapshotFlow { listOf(selectedPropertyIds.size, currentDay, mode.value, selectedTypes.size) }.onEach {
            // Select all displayable properties if none is selected currently
            if (selectedPropertyIds.isEmpty()) {
                // This only fills an empty selection, so deselecting the last property brings back
                // every property within the destination on the next run.
                selectedPropertyIds.addAll(properties.value.mapNotNull { if (it.isWithinDestination) it.id else null })
            }

            val unnamedActivity = HFEApp.context.getString(R.string.activity_unknown_type)

            val featuredUnfilteredActivities = currentDay?.getFeatured() ?: listOf()

            // Filter featured and non-featured lists separately
            val unfilteredActivities = (currentDay?.nonFeatured ?: listOf()).filter { show ->
                show.activity.property?.let { selectedPropertyIds.contains(it) } ?: false &&
                        (mode.value == ScheduleMode.Alpha || !selectedDate.value.isToday() ||
                                show.events?.find { it.from?.isInFuture() ?: false } != null)
            }

            // Get all selectable types and remove the ones that are not available anymore
            this.availableTypes.value = unfilteredActivities.flatMap { it.activity.type?.takeIf { c -> c.isNotEmpty() } ?: listOf(unnamedActivity.lowercase()) }.distinct()
            selectedTypes.removeIf { !availableTypes.value.contains(it) }

            // If all types are selected, equal to no types are selected
            if (selectedTypes.size == availableTypes.value.size) {
                // Selecting every available type would hide every typed show, so a full selection,
                // such as [a, b] of [a, b], is reset to empty.
                selectedTypes.clear()
            }

            // Filter by types
            val activities = unfilteredActivities.filter { show ->
                val missingType = show.activity.type?.firstOrNull { !selectedTypes.contains(it) }
                // A show is kept when at least one of its types is not selected, so selected types
                // hide shows whose types are all selected. A show with an empty or null type list
                // is kept unless the unknown-type label is selected.
                missingType != null || (show.activity.type.isNullOrEmpty() && !selectedTypes.contains(unnamedActivity))
            }

            // Sort featured activities to bubble up recently started ones
            featuredActivities.value = featuredUnfilteredActivities.filter { selectedPropertyIds.contains(it.activity.property) }
                .sortedWith { a, b ->
                    val (aStart, aEnd) = if (a.events?.find { it.from?.isInFuture() ?: false } != null) {
                        // A show with an event still to start is ranked by its full event span,
                        // and any other show by its show time. Missing times fall back to the
                        // current instant.
                        a.getFullEventDate() ?: Pair(ZonedDateTime.now(), ZonedDateTime.now())
                    } else {
                        Pair(a.getShowTime()?.first ?: ZonedDateTime.now(), a.getShowTime()?.second ?: ZonedDateTime.now())
                    }
                    val (bStart, bEnd) = if (b.events?.find { it.from?.isInFuture() ?: false } != null) {
                        b.getFullEventDate() ?: Pair(ZonedDateTime.now(), ZonedDateTime.now())
                    } else {
                        Pair(b.getShowTime()?.first ?: ZonedDateTime.now(), b.getShowTime()?.second ?: ZonedDateTime.now())
                    }

                    // Ended shows sort last, with the most recent end first. Otherwise, if either
                    // show has started, the earlier start comes first, and if neither has, they
                    // sort by case-sensitive name.
                    if (aEnd.isInPast() && bEnd.isInPast()) {
                        // If both ended already, order by whichever ended most recently
                        bEnd.compareTo(aEnd)
                    } else if (aEnd.isInPast()) {
                        // If a has already ended, order by b
                        1
                    } else if (bEnd.isInPast()) {
                        // If b has already ended, order by a
                        -1
                    } else if (aStart.isInPast() || bStart.isInPast()) {
                        // Bubble up the one that has started sooner
                        aStart.compareTo(bStart)
                    } else {
                        // We default to ordering by name
                        a.activity.title.orEmpty().compareTo(b.activity.title.orEmpty(), false)
                    }
                }

            // Sort all remaining events based off of the mode
            this.activities.value = mode.value.activities(activities, selectedDate.value)
        }.launchIn(viewModelScope)
    }

    val onPropertyClick: (Property) -> Unit = { property ->
        if (selectedPropertyIds.contains(property.id)) {
            selectedPropertyIds.remove(property.id)
        } else {
            selectedPropertyIds.add(property.id)
        }
    }

    val onTypeClick: (String) -> Unit = { type ->
        if (selectedTypes.contains(type)) {
            selectedTypes.remove(type)
        } else {
            selectedTypes.add(type)
        }
    }
}
