/*
 * Holds a venue's type, display name, and today's open and online-ordering flags; two venues are
 * equal when their ids match.
 */
package com.zalderex.app.model.api

data class Venue(
    var id: String,
    var venueTypeId: Int = 0,
    var venueTypeName: String? = null,
    var displayName: String? = null,
    var isOpenToday: Boolean,
    var hasOnlineOrdering: Boolean
) {

    // Venues are compared by id only.
    override fun equals(other: Any?): Boolean {
        val item = (other as? Venue)
        return item?.id == id
    }

}
