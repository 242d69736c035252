package com.zalderex.app.model

import com.zalderex.app.themes.POITheme

/**
 * One piece of content from the index: a header, card, link or message. Any field may be absent.
 */
data class ContentObject(
    var id: String = "",
    var title: String? = null,
    var subtitle: String? = null,
    var cta: String? = null,
    var icon: String? = null,
    var faIcon: String? = null,
    var image: String? = null,
    var action: List<Action> = emptyList(),
    var properties: List<String> = emptyList(),
    var activities: List<String> = emptyList(),
    var theme: String? = null,
    override var filter: List<ContentFilter>? = null,
) : Filterable, DeleteOptionOrOther {
    override val deleteOptionId: String get() = id
    override val deleteOptionTitle: String get() = title ?: ""
    override val deleteOptionSubtitle: String? get() = subtitle

    val poiTheme: POITheme? get() = theme?.let { POITheme.findByRawValue(it) }

    /** A link needs a label and an action to show. */
    fun isValidLink(): Boolean = (title ?: cta) != null && action.isNotEmpty()

    companion object {
        fun forHeader(
            id: String = "",
            title: String? = null,
            subtitle: String? = null,
            icon: String? = null,
            faIcon: String? = null,
            cta: String? = null,
            action: List<Action> = emptyList(),
        ) = ContentObject(id = id, title = title, subtitle = subtitle, cta = cta, icon = icon, faIcon = faIcon, action = action)
    }
}
