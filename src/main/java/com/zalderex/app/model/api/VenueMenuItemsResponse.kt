/*
 * Holds an optional list of menu categories, the top level of the menu response.
 */
package com.zalderex.app.model.api

data class VenueMenuItemsResponse(
    var categories: List<VenueMenuItemCategory>? = null
)
