/*
 * Holds a series header's id, content, optional relationship type and empty-state message, all
 * with defaults.
 */
package com.zalderex.app.model

data class DynamicSeriesHeader(
    var id: String = "",
    var header: List<ContentObject> = emptyList(),
    var seriesRelationship: ActivityRelationshipType? = null,
    var emptyStateMessage: String? = null
)
