/*
 * Closed set of detail destinations, each carrying one id or an untyped list.
 */
package com.zalderex.app.composables.views.details

sealed class DetailsTarget {
    data class Show(val id: String) : DetailsTarget()
    data class Venue2(val id: String) : DetailsTarget()
    data class RelatedShows(val ids: ArrayList<*>) : DetailsTarget()
}
