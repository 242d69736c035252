/*
 * Holds one menu category: its id, an optional display name and an optional list of items.
 */
package com.zalderex.app.model.api

data class VenueMenuItemCategory(
    var id: String,
    var displayName: String? = null,
    var items: List<VenueMenuItem>? = null
)
