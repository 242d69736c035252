/*
 * Holds the list of global media items returned in a response.
 */
package com.zalderex.app.model

data class MediaItemResponse(
    var mobileMediaGlobalItems: List<MediaItem>
)
