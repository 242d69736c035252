/*
 * Pairs an optional menu item image URL with an integer priority.
 */
package com.zalderex.app.model.api

data class VenueMenuItemImage(var priority: Int, var url: String? = null)
