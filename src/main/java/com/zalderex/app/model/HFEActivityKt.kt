package com.zalderex.app.model

/**
 * Ids not found in the index are dropped, and a null index gives an empty list. Result order
 * follows the ids.
 */
fun List<String>.activitiesFromIds(index: Index?): List<HFEActivity> = mapNotNull { id ->
    index?.activitiesById?.get(id)
}
