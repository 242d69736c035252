/*
 * Models a menu module that groups item sections under one title and icon, with its own date
 * window.
 */
package com.zalderex.app.model

import app.icons.Icon
import com.zalderex.app.extensions.withinRange
import com.zalderex.app.forks.fontawesome.IconLookup
import java.time.ZonedDateTime

data class OfflineMenuItemModule(
    var id                        : String?      = null,
    var title                     : String,
    var icon                      : String?      = null,
    var imageIcon                 : String?      = null,
    var description               : String?      = null,
    var emptyMessage              : String? = null,
    var menuAvailableStartDate    : ZonedDateTime? = null,
    var menuAvailableEndDate      : ZonedDateTime? = null,
    var sections: List<OfflineMenuItemSection> = emptyList()
) {
    /**
     * Looked up again through IconLookup on every access, and null when icon is null.
     */
    val faIcon : Icon?
        get() = icon?.let { IconLookup.findIcon(it) }
    /**
     * A non-null emptyMessage keeps the module shown even when nothing is available.
     */
    val shouldDisplayModule: Boolean
        get() = emptyMessage != null || isAvailableNow()

    /**
     * The dates must pass withinRange and at least one section must be available, so an empty
     * sections list gives false.
     */
    fun isAvailableNow() = withinRange(menuAvailableStartDate, menuAvailableEndDate) && sections.any { it.isAvailableNow }
}
