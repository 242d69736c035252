/*
 * Groups tickets and compares groups only by their dash-joined ticket ids.
 */
package com.zalderex.app.model.api

data class TicketGroup(
    var tickets: List<Ticket>,
) {
    /**
     * Null ids become empty segments, so ids a, null, b give "a--b".
     */
    val id: String
        get() = tickets.joinToString(separator = "-") { ticket -> ticket.id ?: "" }

    override fun equals(other: Any?): Boolean {
        val otherCommute = other as? TicketGroup ?: return false
        return otherCommute.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
