package com.zalderex.app.model

/**
 * Something that can be put in a list: an activity or a media item.
 */
interface MyListItem {
    val id: String
    val listItemtitle: String
    val thumbnail: String? get() = null

    /** The analytics parameter that names the item. */
    val analyticsKey: String get() = if (this is MediaItem) "media" else "activity"
}

enum class MyListItemType { Activity }
