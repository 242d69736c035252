/*
 * Describes one offline menu section that stores only item ids and resolves them against the
 * offline items in Info when asked, with an optional availability window checked through
 * withinRange.
 */
package com.zalderex.app.model

import com.zalderex.app.extensions.withinRange
import com.zalderex.app.service.Info
import java.time.ZonedDateTime

data class OfflineMenuItemSection(
    var id: String,
    var sectionTitle: String,
    var openByDefault: Boolean ,
    var sectionAvailableStartDate: ZonedDateTime? = null,
    var sectionAvailableEndDate: ZonedDateTime? =null,
    var items: List<String> = listOf()
)
{
    fun actualItems(info: Info): List<OfflineMenuItem> {
        // Ids with no match, or a null offlineMenuItems list, are dropped, so the result can be
        // shorter than items and keeps the order of items.
        return items.mapNotNull { id ->
            info.offlineMenuItems?.firstOrNull{ it.id == id}
        }
    }


    val isAvailableNow: Boolean
        get() {
            return withinRange(this.sectionAvailableStartDate, this.sectionAvailableEndDate)
        }

}
