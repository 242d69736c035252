package com.zalderex.app.model

/**
 * A titled group of content objects, e.g. a list of links, with a message for when none shows.
 */
data class ContentObjectList(
    var id: String = "",
    var header: List<ContentObject>? = null,
    var items: List<ContentObject>? = null,
    var emptyStateMessage: String? = null,
    override var filter: List<ContentFilter>? = null,
) : Filterable
