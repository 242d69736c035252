package com.zalderex.app.model

import com.zalderex.app.service.Info

/**
 * Ids not found in the index are dropped, and a null index gives an empty list. Result order
 * follows the ids.
 */
fun List<String>.activitiesFromIds(index: Index?): List<HFEActivity> = mapNotNull { id ->
    index?.activitiesById?.get(id)
}

/** The cards of a list module: each item of its lists with the activities it names. */
fun ContentModule.toHeaderAndActivities(info: Info): List<HeaderAndActivities> =
    contentLists.orEmpty().flatMap { it.items.orEmpty() }.map { HeaderAndActivities(it.id, it, it.activities.activitiesFromIds(info.index)) }
