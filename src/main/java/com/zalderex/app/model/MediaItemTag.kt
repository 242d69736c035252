/*
 * A tag string on a media item, with a highlight flag.
 */
package com.zalderex.app.model

data class MediaItemTag(
    var tag: String,
    var highlight: Boolean = false
)
