/*
 * Filter group built from ad hoc flags: each flag becomes an option whose id is its code, and the
 * selection starts from the given codes. An activity passes only if every selected flag accepts
 * it.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import com.zalderex.app.extensions.shallowCopy
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class FilterGroupAdhocFlags(
    var availableFlags: List<FilterAdHocFlag>,
    selected: List<String> = ArrayList()
): FilterGroup(availableFlags.map { FilterOption(
    id= it.code,
    name =it.title,
    icon=it.icon,
    iconColor=it.iconColor
) }, mutableStateListOf(*selected.toTypedArray())) {

    override val id: String
        get() = "adhocFlags"

    override val rejectFirst: Boolean
        get() = true

    override val type: FilterInterface
        get() = FilterInterface.Toggles

    override fun cloneGroup(): FilterGroup {
        return FilterGroupAdhocFlags(availableFlags, selected.shallowCopy())
    }

    // Returns null, so this group shows no section title.
    @Composable
    override fun title(): String? {
        return null
    }

    // An empty selection passes every activity, and a selected code that matches no flag rejects
    // it. For example, selecting mobileFoodEnabled and inBloom requires both to hold.
    override fun accepts(poi: HFEActivity, info: Info, position: PositionManager, commerce: CommerceManager): Boolean {
        selected.forEach {
            val flag = FilterAdHocFlag.fromCode(it) ?: return false
            if(flag.acceptsActivity(poi, commerce).not()) return false
        }
        return true
    }


}
