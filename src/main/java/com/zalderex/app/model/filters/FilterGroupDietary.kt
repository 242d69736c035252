/*
 * Filter group over dietary options that uses each option's title as both the option id and the
 * name. It only constrains activities whose activity list id is in activityListsIds, and all other
 * activities pass. A constrained activity passes if any of its dietary restrictions has a selected
 * title.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.extensions.shallowCopy
import com.zalderex.app.model.DietaryOption
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class FilterGroupDietary(
    var activityListsIds: List<String>,
    var originalOptions: List<DietaryOption>,
    selected: List<String> = ArrayList()
): FilterGroup( originalOptions.map {
    FilterOption(
        id = it.title ?: "",
        name = it.title ?: ""
    ) }, mutableStateListOf(*selected.toTypedArray())) {
    override val id: String
        get() = "dietary"

    override val rejectFirst: Boolean
        get() = true

    override val type: FilterInterface
        get() = FilterInterface.Toggles

    override fun cloneGroup(): FilterGroup {
        return FilterGroupDietary(activityListsIds, originalOptions, selected.shallowCopy())
    }

    @Composable
    override fun title(): String {
        return stringResource(R.string.filter_restrictions__section_title)
    }

    override fun accepts(poi: HFEActivity, info: Info, position: PositionManager, commerce: CommerceManager): Boolean {
        if(selected.isEmpty()) return true
        // A null activityListId is looked up as an empty string, and any id outside
        // activityListsIds skips the filtering.
        if(activityListsIds.contains(poi.activityListId ?: "").not()) return true //not a dietary activity
        // Inside a listed activity list, missing dietary restrictions reject the activity once
        // anything is selected. For example, selected [Vegan] passes restrictions titled [Gluten
        // Free, Vegan].
        val restrictions = poi.dietaryRestrictions ?: return false
        restrictions.forEach {
            if(selected.contains(it.title)) return true
        }
        return false
    }

}
