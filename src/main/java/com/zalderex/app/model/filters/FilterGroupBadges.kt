/*
 * Filter group over type badges that uses each badge id as the option id and its title as the
 * name, with empty strings for missing values. Unlike the ad hoc flags group, it passes an
 * activity that has any one of the selected badges.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import com.zalderex.app.extensions.shallowCopy
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.TypeBadge
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class FilterGroupBadges(
    var typeBadges: List<TypeBadge>,
    selected: List<String> = ArrayList()
): FilterGroup(typeBadges.map { FilterOption(
    id= it.id ?: "",
    name = it.title ?: "",
) }, mutableStateListOf(*selected.toTypedArray())) {
    override val id: String
        get() = "badges"

    override val rejectFirst: Boolean
        get() = true

    override val type: FilterInterface
        get() = FilterInterface.Toggles

    override fun cloneGroup(): FilterGroup {
        return FilterGroupBadges(typeBadges, selected.shallowCopy())
    }

    @Composable
    override fun title(): String? {
        return null
    }

    override fun accepts(poi: HFEActivity, info: Info, position: PositionManager, commerce: CommerceManager): Boolean {
        if(selected.isEmpty()) return true
        // Once something is selected, an activity without badges fails. A badge with no id is
        // compared as a placeholder string. For example, selected [x] with badges [y, x] passes on
        // the second badge.
        val activityBadges = poi.typeBadges ?: return false
        activityBadges.forEach {
            if(selected.contains(it.id ?: "no id provided")) return true
        }
        return false
    }

}
