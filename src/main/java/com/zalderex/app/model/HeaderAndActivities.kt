/*
 * Pairs a content item and its id with the activities it names.
 */
package com.zalderex.app.model

data class HeaderAndActivities(
    var id: String,
    var header: ContentObject,
    var activities: List<HFEActivity>
)
