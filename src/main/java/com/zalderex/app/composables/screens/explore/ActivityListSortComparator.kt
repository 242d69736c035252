package com.zalderex.app.composables.screens.explore

import com.zalderex.app.model.ActivityList

// Orders activity lists by their sort order, nulls first.
class ActivityListSortComparator : Comparator<ActivityList> {
    /**
     * Equal sort orders give 0, so a stable sort keeps those lists in input order.
     */
    override fun compare(a: ActivityList, b: ActivityList): Int {
        return compareValues(a.sortOrder, b.sortOrder)
    }
}
