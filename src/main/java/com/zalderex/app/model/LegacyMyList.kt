/*
 * Saved list of places and shows by id, with visited flags.
 */
package com.zalderex.app.model

import com.fasterxml.jackson.annotation.JsonIgnore
import java.util.Date

class LegacyMyList {
    @JsonIgnore
    var created: Date? = null

    var name: String = ""
    var places: List<LegacyMyListActivity> = listOf()
    /**
     * Starts as the same list that places holds at construction.
     */
    var shows: List<LegacyMyListActivity> = places

    var placesVisited: Map<String, Boolean> = mapOf()
    var showsVisited: Map<String, Boolean> = mapOf()
}
