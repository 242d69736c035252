/*
 * Lists the relationship kinds read from JSON. relatedActivities finds every indexed activity that
 * relates to a given activity through this kind. ConcertVenue keeps only activities starting today
 * or later and sorts them by start date; every other kind sorts by title.
 */
package com.zalderex.app.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.zalderex.app.extensions.isInFutureOrToday
import com.zalderex.app.extensions.zonedDateTimeMax

enum class ActivityRelationshipType {
    @JsonProperty("showVenue") ShowVenue,
    @JsonProperty("exhibit") Exhibit,
    @JsonProperty("concertVenue") ConcertVenue,
    @JsonProperty("show") Show,
    @JsonProperty("festival") Festival,
    @JsonProperty("parent") Parent;

    fun relatedActivities(index: Index, poi: HFEActivity): List<HFEActivity> {
        val allActivities = index.activities ?: listOf()
        // A null activities list in the index gives an empty result.
        val activitiesWithRelationship = allActivities.filter { it.hasRelationship(this, poi.id) }
        val filteredActivitiesWithRelationship = when (this) {
            // Activities with no seasonalStartDate are dropped here.
            ConcertVenue -> activitiesWithRelationship.filter { (it.seasonalStartDate ?: return@filter false).isInFutureOrToday() }
            else -> activitiesWithRelationship
        }
        return when (this) {
            ConcertVenue -> filteredActivitiesWithRelationship.sortedBy { it.seasonalStartDate ?: zonedDateTimeMax }
            else -> filteredActivitiesWithRelationship.sortedBy { it.title ?: "" }
        }
    }
}
