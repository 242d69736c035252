/*
 * Holds one set of park hours whose open state depends only on both ends being present; no member
 * here reads isAllDay or cmsKey.
 */
package com.zalderex.app.model

import com.zalderex.app.extensions.timeWithAmPm
import java.time.ZonedDateTime

class ParkHours {

    var cmsKey: String? = null

    var from: ZonedDateTime? = null

    var to: ZonedDateTime? = null

    var isAllDay: Boolean = false

    val isClosed: Boolean
        get() {
            return !this.isOpen
        }

    val isOpen: Boolean
        get() {
            return from != null && to != null
        }

    val asRange: String
        get() {
            // Local copies let the compiler smart-cast the mutable properties to non-null inside
            // the check.
            val from = from
            val to = to

            if (from != null && to != null) {
                val fromString = from.timeWithAmPm
                val toString = to.timeWithAmPm

                return "$fromString - $toString"
            }

            // Either end is missing: return an empty string.
            return ""
        }
}
