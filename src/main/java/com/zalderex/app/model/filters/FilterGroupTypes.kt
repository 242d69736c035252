/*
 * Offers the activity types of one activity list as toggles and keeps only that list's activities
 * whose types overlap the selection. Option ids and names are the same raw strings, which lets
 * cloneGroup rebuild the options from their names alone. The title prefers the list's own label
 * and otherwise fills the list title, or an empty string, into a localized template.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.res.stringResource

import com.zalderex.app.R
import com.zalderex.app.extensions.shallowCopy
import com.zalderex.app.model.ActivityList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class FilterGroupTypes(
    var activityList: ActivityList,
    options: List<String>,
    selected: List<String> = mutableListOf(),
) : FilterGroup(
    options.map { option ->
        FilterOption(
            id = option,
            name = option
        )
    },
    mutableStateListOf(*selected.toTypedArray())
) {
    override val id: String
        get() = activityList.id

    override val type: FilterInterface
        get() = FilterInterface.Toggles

    @Composable
    override fun title(): String {
        val filterTypesLabel = activityList.filterTypesLabel
        return filterTypesLabel ?: String.format(stringResource(R.string.FLT_ACTIVITY_TYPE), activityList.title ?: "")
    }

    override fun accepts(
        poi: HFEActivity,
        info: Info,
        position: PositionManager,
        commerce: CommerceManager,
    ): Boolean {
        // Activities from other lists are always rejected; within this list an empty selection
        // accepts every activity, while a null type list rejects.
        return if (activityList.id == poi.activityListId) {
            selected.isEmpty() || poi.type?.any { selected.contains(it) } ?: false
        } else {
            false
        }
    }

    override fun cloneGroup(): FilterGroup {
        return FilterGroupTypes(activityList, options.map { it.name }, selected.shallowCopy())
    }
}
