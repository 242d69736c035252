/*
 * Builds filter groups from a list of activities and uses them to narrow that list.
 * resetFiltersIfNeeded builds a status key from the selected list, the enabled property ids and
 * the search text. Only when that key changes does it either clear the groups or rebuild them from
 * the current activities through resetFilters. apply then passes each activity through the groups
 * in two stages. The groups live in a Compose snapshot list, and checksum is derived from it so
 * that readers see a new value when the list changes.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zalderex.app.extensions.swapList
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.DietaryOption
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.HeightRequirement
import com.zalderex.app.model.TypeBadge
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class Filters {
    var groups: SnapshotStateList<FilterGroup> = mutableStateListOf<FilterGroup>()

    val checksum: String by derivedStateOf {
        groups.joinToString(",") { it.checksum }
    }

    /**
     * Starts as null, and a built status key is never null, so the first resetFiltersIfNeeded call
     * always clears or rebuilds the groups.
     */
    var lastResetStatus: String? = null

    private fun resetFilters(
        info: Info,
        position: PositionManager,
        pois: List<HFEActivity>,
        activityLists: List<ActivityList>,
        commerce: CommerceManager
    ) {
        // The new groups are collected in this local list, which hides the property, and the
        // property is only changed at the end.
        val groups = mutableListOf<FilterGroup>()

        val typeGroups = mutableMapOf<String, List<String>>()
        val dietaryTypes = mutableSetOf<DietaryOption>()
        val dietaryActivityListIds = mutableListOf<String>()
        val heightRequirements = mutableMapOf<Int, HeightRequirement>()
        val waitTimes = mutableSetOf<Int>()
        val typeBadges = mutableSetOf<TypeBadge>()
        val adhocFlags = mutableSetOf<FilterAdHocFlag>()

        val sortedTypeBadges = info.index?.filterBadges ?: emptyList()

        for (poi in pois) {
            poi.typeBadges?.filter { sortedTypeBadges.contains(it) }
                ?.let { typeBadges.addAll(it) }

            poi.activityListId?.let { listId ->
                for (type in poi.type ?: emptyList()) {
                    // Keeps each list's types in first-seen order without duplicates.
                    if (typeGroups[listId]?.contains(type) != true) {
                        typeGroups[listId] = (typeGroups[listId] ?: emptyList()) + type
                    }
                }
            }

            for (restriction in poi.dietaryRestrictions ?: emptyList()) {
                // A list id is recorded only when one of its activities brings a restriction not
                // seen before, so a list whose restrictions all appeared earlier is not recorded.
                if (!dietaryTypes.contains(restriction)) {
                    dietaryTypes.add(restriction)
                    poi.activityListId?.also {
                        if (!dietaryActivityListIds.contains(it)) {
                            dietaryActivityListIds.add(it)
                        }
                    }
                }
            }

            poi.heightRequirement?.also { requirement ->
                requirement.minHeight?.also {
                    // Requirements whose minHeight converts to the same Int share one entry, and
                    // the first one seen is kept.
                    val height = it.toInt()
                    if (heightRequirements[height] == null) {
                        heightRequirements[height] = requirement
                    }
                }
            }

            poi.getWaitTime(info, position)?.also(waitTimes::add)

            // Only enabled flags are considered, and each flag is added once, on the first
            // activity it accepts.
            FilterAdHocFlag.entries.filter { it.isEnabled }
                .forEach { flag ->
                    if (!adhocFlags.contains(flag) && flag.acceptsActivity(poi, commerce)) {
                        adhocFlags.add(flag)
                    }
                }
        }

        if (adhocFlags.isNotEmpty()) {
            groups.add(FilterGroupAdhocFlags(adhocFlags.toList()))
        }

        if (typeBadges.isNotEmpty()) {
            // Badges are collected only when they appear in filterBadges (see the filter above),
            // so indexOf always finds them and the group follows that order.
            val sortedGroups = typeBadges.toList().sortedBy {
                // manually sort by filterBadges definition
                sortedTypeBadges.indexOf(it)
            }
            groups.add(FilterGroupBadges(sortedGroups))
        }

        if (heightRequirements.keys.isNotEmpty()) {
            groups.add(
                FilterGroupHeightRequirements(
                    heightRequirements
                        .map { it.value }
                        .sortedBy { it.minHeight })
            )
        }

        if (waitTimes.isNotEmpty()) {
            groups.add(FilterGroupWaitTimes(waitTimes.sorted()))
        }

        // The dietary group is added once, just before the type group of the first list (by
        // sortOrder) that has types and is among the dietary list ids. Lists with no collected
        // types get no group at all.
        var addedDietary = false
        for (list in activityLists.sortedBy { it.sortOrder }) {
            typeGroups[list.id]?.also { group ->
                if (!addedDietary && dietaryActivityListIds.contains(list.id)) {
                    addedDietary = true
                    groups.add(
                        FilterGroupDietary(dietaryActivityListIds,
                            dietaryTypes.sortedBy { it.title }))
                }
                groups.add(FilterGroupTypes(list, group.toList()))
            }
        }

        this.groups.clear()
        this.groups.addAll(groups)
    }

    fun apply(
        pois: List<HFEActivity>,
        info: Info,
        position: PositionManager,
        commerce: CommerceManager
    ): List<HFEActivity> {
        // With no groups, the input list itself is returned.
        if (this.groups.isEmpty()) return pois

        // groups that must all accept, then groups of which at least one must accept
        val rejectFirst = groups.filter { it.rejectFirst }
        val rejectSecond = groups.filter { !it.rejectFirst }
        val result = mutableListOf<HFEActivity>()

        for (poi in pois) {
            if (rejectFirst.any { !it.accepts(poi, info, position, commerce) })
                continue
            // For example, with second-stage groups A and B, an activity that only B accepts is
            // kept. When there are no second-stage groups, this check is skipped.
            if (rejectSecond.isNotEmpty() && rejectSecond.none {
                    it.accepts(
                        poi,
                        info,
                        position,
                        commerce
                    )
                })
                continue

            result.add(poi)
        }

        return result
    }

    fun clone(): Filters {
        val filters = Filters()
        // Each group is cloned, and the status key is copied so that the clone will not rebuild
        // for the same inputs.
        filters.groups.swapList(groups.map { it.cloneGroup() })
        filters.lastResetStatus = lastResetStatus
        return filters
    }

    val hasActiveFilters: Boolean
        get() = groups.any { it.isActive }

    val hasFilters: Boolean
        get() = groups.isNotEmpty()

    fun reset() {
        // Resets each group's own state but keeps the groups, unlike resetFilters, which replaces
        // them.
        groups.forEach { it.reset() }
    }

    fun resetFiltersIfNeeded(
        info: Info,
        position: PositionManager,
        selectedActivityList: ActivityList?,
        enabledPropertyIds: List<String>,
        searchText: String,
        pois: List<HFEActivity>,
        activityLists: List<ActivityList>,
        commerce: CommerceManager,
    ) {
        // For example, list "a", property ids ["p1","p2"] and search "x" give "a_p1_p2_x". With no
        // selected list the key starts with "none".
        val status = (listOf(
            selectedActivityList?.id ?: "none"
        ) + enabledPropertyIds + listOf((searchText))).joinToString("_")

        if (status != lastResetStatus) {
            lastResetStatus = status
            if (selectedActivityList == null) {
                // With no groups, apply returns every activity unchanged.
                groups.clear()
            } else {
                resetFilters(info, position, pois, activityLists, commerce)
            }
        }
    }
}
