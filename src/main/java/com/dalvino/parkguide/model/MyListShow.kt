/*
 * Serializable list entry keyed by id; id alone decides equality and hash, so entries sharing an
 * id collapse to one in sets and maps.
 */
package com.dalvino.parkguide.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class MyListShow : Serializable {
    var id: String = ""

    @JsonIgnore
    var activity: HFEActivity? = null

    @JsonIgnore
    var today: Boolean = false

    @JsonIgnore
    var calendarActivity: CalendarActivity? = null

    constructor()

    constructor(id: String, activity: HFEActivity?) {
        this.id = id
        this.activity = activity
    }

    /**
     * Matches only another MyListShow with the same id; activity, today and calendarActivity play
     * no part.
     */
    override fun equals(other: Any?): Boolean {
        return other is MyListShow && other.id == this.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
