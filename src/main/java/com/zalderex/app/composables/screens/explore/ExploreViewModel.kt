/*
 * Holds the Compose state for a screen that lists activities and shows them on a map, and keeps
 * that state in step with its inputs. Four snapshotFlow collectors started in init watch the
 * index, selected list, search text, sort order, selected property ids, location and filter
 * checksum, and each change calls updateResults. updateResults picks candidate activities, scored
 * against the search text when there is one. It narrows them by property and activity list,
 * applies filters and sorts the rest into sortedActivities, then rebuilds the visible activity
 * lists. The map and time values derive from sortedActivities and wayfindingInfo, so they follow
 * each reassignment.
 */
package com.zalderex.app.composables.screens.explore

import logging.logError
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalderex.app.composables.views.shared.SortOrder
import com.zalderex.app.extensions.lowercased
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index
import com.zalderex.app.model.Property
import com.zalderex.app.model.WayfindingInfo
import com.zalderex.app.model.filters.Filters
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.Preferences
import app.layout.LayoutUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExploreViewModel(
    val info: Info,
    private val position: PositionManager,
    preferences: Preferences,
    private val commerce: CommerceManager
) : ViewModel() {

    var refreshing by mutableStateOf(false)
    var sortedActivities by mutableStateOf(listOf<HFEActivity>())

    /**
     * When wayfinding holds an activity, the map shows only that one; otherwise it shows every
     * sorted activity.
     */
    val poisForMap by derivedStateOf {
        val loneActivity = wayfindingInfo.activity
        if (hasWayfindingActivity && loneActivity != null) {
            listOf(loneActivity)
        } else {
            sortedActivities
        }
    }

    /**
     * Holds the property and list matches before filters are applied; updateResults writes its
     * value through the exposed state object, and sortedActivities holds the filtered, sorted
     * result.
     */
    var filteredActivities = mutableStateOf(listOf<HFEActivity>())
        private set

    /**
     * When empty, updateResults refills this with the properties inside the destination, so
     * clearing it restores that default on the next update.
     */
    val selectedPropertyIds = mutableStateListOf<String>()
    var selectedActivityList by mutableStateOf<ActivityList?>(null)
    var visibleActivityLists by mutableStateOf(listOf<ActivityList>())
    var searchText by mutableStateOf("")
    var isSearchActive by mutableStateOf(false)

    var selectedActivity by mutableStateOf<HFEActivity?>(null)
    /**
     * Uses the same precedence as poisForMap, so the wayfinding activity stays marked over any
     * user selection.
     */
    val selectedMarkerForMap by derivedStateOf {
        val loneActivity = wayfindingInfo.activity
        if (hasWayfindingActivity && loneActivity != null) {
            loneActivity
        } else {
            selectedActivity
        }
    }
    var listExpanded by mutableStateOf(false)
    var sortOrder by mutableStateOf(if (canSortByDistance) {
        SortOrder.Distance
    } else {
        SortOrder.Alpha
    })
    var sortDisabled by mutableStateOf(false)
    var filters by mutableStateOf(Filters())
    var wayfindingInfo by mutableStateOf(
        WayfindingInfo(info, preferences, position, viewModelScope)
    )

    var defaultMapLevel by mutableStateOf(info.index?.defaultMapLevel)
    var isFollowingLocation by mutableStateOf(false)

    /**
     * Toggles membership; the size change wakes the second collector in init, which recomputes
     * results.
     */
    val onPropertyClick: (Property) -> Unit = {
        if (selectedPropertyIds.contains(it.id)) {
            selectedPropertyIds.remove(it.id)
        } else {
            selectedPropertyIds.add(it.id)
        }
    }
    val canSortByDistance: Boolean
        get() {
            // False when no index is loaded.
            return info.index?.let { position.isUserInIndex(it) } ?: false
        }
    val hasWayfindingActivity: Boolean get() = wayfindingInfo.activity != null

    /**
     * True when at least one sorted activity has a wait or show time; used to work out which sort
     * options are possible.
     */
    val hasTimes by derivedStateOf {
        sortedActivities.any { activity ->
            activity.hasWaitTimeOrShowTime(info, position)
        }
    }

    init {
        // Emits once at start and again when any of the four values changes; the first element is
        // info.index, so the cast yields the index or null.
        snapshotFlow { listOf(info.index, selectedActivityList, searchText, sortOrder) }.onEach {
            updateResults(it.firstOrNull() as? Index)
        }.launchIn(viewModelScope)

        // Passes trusted = true, the only call path that clears refreshing.
        snapshotFlow { listOf(selectedPropertyIds.size, searchText) }.onEach {
            updateResults(info.index, trusted = true)
        }.launchIn(viewModelScope)

        snapshotFlow {
            position.location
        }
            .onEach {
                // A location change only re-sorts under distance sort, and passes searchChanged =
                // false so the selected activity is kept.
                if (sortOrder == SortOrder.Distance)
                    info.index?.let { updateResults(it, searchChanged = false) }
                // update disabled property on sort button
                val sortable = (sortOrder.possibleSortOptions(
                    searchText.isNotBlank(),
                    canSortByDistance,
                    hasTimes
                )).size > 1
                // The sort button is disabled when fewer than two sort options remain.
                sortDisabled = !sortable
            }
            .launchIn(viewModelScope)

        // Reruns the update whenever the filter checksum changes.
        snapshotFlow { filters.checksum }.onEach {
            updateResults(info.index)
        }.launchIn(viewModelScope)

    }

    companion object {
        // Recomputes the filtered and sorted activities and the activity lists shown for them.
        fun ExploreViewModel.updateResults(index: Index?, trusted: Boolean = false, searchChanged: Boolean = true) {
            val commerce = commerce
            val filteredActivitiesMutableState = filteredActivities
            val position = position
            if (trusted && refreshing) {
                refreshing = false
            }
            if (searchChanged) {
                // Updates caused by search or selection changes clear the selected activity;
                // location-driven updates do not.
                selectedActivity = null
            }

            // Falls back when the order no longer applies. Example: search cleared under Relevance
            // with the user outside the index gives Alpha with sorting disabled. Writing sortOrder
            // wakes the first collector, which runs this method again with the new order.
            if (sortOrder == SortOrder.Relevance && searchText.isBlank() && !isSearchActive
                || sortOrder == SortOrder.Distance && !canSortByDistance)
                if (canSortByDistance) {
                    sortOrder = SortOrder.Distance
                } else {
                    sortOrder = SortOrder.Alpha
                    sortDisabled = true
                }

            if (selectedPropertyIds.isEmpty()) {
                selectedPropertyIds.addAll(info.index?.properties.orEmpty()
                    .mapNotNull { if (it.isWithinDestination) it.id else null })
            }

            val scores = mutableMapOf<String, Double>()
            // Each activity's score is the sum of weighted matches: title 2.0, card description
            // 1.4, and category, list title and long description 1.0 each. Activities scoring zero
            // in all five are dropped.
            val trustedActivities = if (searchText.isNotBlank()) {
                // Splits on runs of whitespace; the empty piece left by leading spaces is filtered
                // out.
                val split = ArrayList(searchText.lowercased.split("\\s+".toRegex()).filter { it.isNotEmpty() })
                val activities = info.index?.activitiesForMap(info).orEmpty()

                val scored = activities.mapNotNull { activity ->
                    val titleScore = activity.title?.let { LayoutUtils.computeMatchScore(it, split, 2.0) } ?: 0.0
                    val subtitleScore = activity.poiCardDescription?.let { LayoutUtils.computeMatchScore(it, split, 1.4) } ?: 0.0
                    val categoryScore = LayoutUtils.computeMatchScore(activity.type?.joinToString(" ") ?: "", split, 1.0)
                    val activityListScore = activity.activityList(info.index)?.title?.let { LayoutUtils.computeMatchScore(it, split, 1.0) } ?: 0.0
                    val descriptionScore = LayoutUtils.computeMatchScore(activity.strippedLongDescription, split, 1.0)
                    val score = titleScore + subtitleScore + categoryScore + activityListScore + descriptionScore

                    if (score > 0) score to activity else null
                }
                // Keyed by activity id so the sort comparator can rank by relevance.
                scored.forEach { scores[it.second.id] = it.first }
                // Each distinct search term is reported once
                val term = searchText
                // Repeated updates with the same text send no further search events, because the
                // last reported term is stored on AnalyticsService.
                if (AnalyticsService.lastSearchTerm != term) {
                    AnalyticsService.trackEvent(AnalyticsEvent.Search(term, scored.size))
                    AnalyticsService.lastSearchTerm = term
                }

                scored.map { it.second }
            } else {
                info.index?.activitiesForMap(info).orEmpty()
            }

            val newFilteredActivities = mutableListOf<HFEActivity>()
            trustedActivities.forEach {
                val propertyFound = selectedPropertyIds.contains(it.property)
                // With a list selected, only its activities pass. With none selected, featured
                // activities pass, or every candidate while a search is active.
                val listFound = it.activityListId == selectedActivityList?.id
                        || (selectedActivityList == null && (it.isFeatured || searchText.isNotBlank()))

                if (propertyFound && listFound) newFilteredActivities.add(it)
            }
            filteredActivitiesMutableState.value = newFilteredActivities

            // Given the current selection and matches, the filters may reset themselves before
            // they are applied below.
            filters.resetFiltersIfNeeded(
                info,
                position,
                selectedActivityList,
                selectedPropertyIds,
                searchText,
                filteredActivitiesMutableState.value,
                info.index?.activityLists.orEmpty(),
                commerce
            )

            // A comparator that breaks its contract can make the JDK sort throw
            // IllegalArgumentException; the fallback logs it and keeps the filtered activities in
            // their existing order.
            try {
                sortedActivities = filters
                    .apply(filteredActivitiesMutableState.value, info, position, commerce)
                    .sortedWith(sortOrder.comparator(info, position, scores))
            } catch (ex: IllegalArgumentException) {
                logError("Sort method was ${sortOrder}", ex)
                sortedActivities = filters
                    .apply(filteredActivitiesMutableState.value, info, position, commerce)
            }

            // Visible lists come from property matches alone, ignoring the selected list and the
            // filters, so other lists stay offered while one is selected. The index here is the
            // parameter, not info.index.
            val atListLevel = trustedActivities
                .filter { selectedPropertyIds.contains(it.property) }
            val lists = index?.activityLists.orEmpty().filter { list ->
                atListLevel.any { it.activityListId == list.id }
            }
            visibleActivityLists = lists.sortedWith(ActivityListSortComparator())
            // Clears a selected list that is no longer visible; that write wakes the first
            // collector and triggers another update.
            if (selectedActivityList != null && !visibleActivityLists.contains(selectedActivityList!!)) {
                selectedActivityList = null
            }
        }
    }
}
