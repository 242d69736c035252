/*
 * Links a relationship id and optional type to the ids of related activities.
 */
package com.zalderex.app.model

data class ActivityRelationship(
    var id: String = "",
    var type: ActivityRelationshipType? = null,
    var activities: List<String> = listOf()
)
