/*
 * Lists the kinds of media item and gives each kind a raw string and a Font Awesome icon; a raw
 * string can be parsed back into a kind.
 */
package com.zalderex.app.model

import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularI
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularV
import app.icons.Icon

enum class MediaItemType(val rawValue: String) {
    Video("video"),
    Audio("audio"),
    Slideshow("slideshow"),
    Collection("collection");

    val icon: Icon
        get() = when (this) {
            Video -> FontAwesomeRegularV.Icon.video
            Audio -> FontAwesomeRegularH.Icon.headphones
            Slideshow -> FontAwesomeRegularI.Icon.imagesUser
            Collection -> FontAwesomeRegularA.Icon.albumCollection
        }

    companion object {
        /**
         * Lets callers write MediaItemType("video"); the match is exact and case-sensitive, so
         * "Video" or an unknown string gives null.
         */
        operator fun invoke(rawValue: String): MediaItemType? {
            return entries.find { it.rawValue == rawValue }
        }
    }
}
