/*
 * Event time window that tests whether the park's current time lies inside it and renders it as
 * text with an optional prefix and suffix.
 */
package com.zalderex.app.model

import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.extensions.nowInPark

import java.time.ZonedDateTime

class EventHours(

    var from: ZonedDateTime? = null,
) {
    var to: ZonedDateTime? = null
    var prepend: String? = null
    var append: String? = null

    /**
     * Both ends are inclusive. If either bound is null, the inner return is skipped and the result
     * is false.
     */
    fun getAreWeWithinInterval(): Boolean = nowInPark().let { now ->
        from?.let { from ->
            to?.let { to ->
                return (now >= from && now <= to)
            }
        }
        false
    }

    val asRangeOrSingle: String
        get() {

            val fromTime = from?.timeWithAmPm
            val toTime = to?.timeWithAmPm

            // Null pieces drop out. With only from set, the text is prepend, that time and append
            // joined by spaces.
            val pieces = listOfNotNull(
                prepend,
                if (fromTime != null && toTime != null) "$fromTime - $toTime" else fromTime ?: toTime,
                append
            )

            return pieces.joinToString(
                separator = " "
            )
        }
}
