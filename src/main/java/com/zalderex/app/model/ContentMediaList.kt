/*
 * Lists media for a screen by id, with header content, optional filters and an empty-state
 * message.
 */
package com.zalderex.app.model

import com.zalderex.app.service.Info

data class ContentMediaList (
    var id: String,
    var header: List<ContentObject>,
    var emptyStateMessage: String? = null,
    var filter: List<ContentFilter>? = null,
    var mediaItems: List<String>
){
    /**
     * Follows the order of mediaItems and takes the first match for each id. Ids with no match, or
     * a null info.mediaItems, are skipped, and repeated ids repeat the item.
     */
    fun items(info: Info): List<MediaItem> {
        val list = mediaItems
        return buildList {
            for (id in list) {
                info.mediaItems?.firstOrNull { item -> item.id == id }?.let {
                    add(it)
                }
            }
        }
    }
}
