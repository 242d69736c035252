package com.zalderex.app.model.api

import com.zalderex.app.composables.views.tickets.TicketsAndPassesTabs
import com.zalderex.app.extensions.nowInPark

/**
 * Active grouped tickets come first, then each active pass as its own group; entitlements are
 * dropped.
 */
fun List<Ticket>.filteredGroupedAndSortedForModule() =
    filter { it.type != TicketType.Pass && it.type != TicketType.Entitlement && it.status.isActive()}.groupBy { "${it.cardDate}_${it.productVariantName ?: ""}"}.sortedBy { it.tickets.firstOrNull()?.relevantDate }+
            filter { it.type == TicketType.Pass && it.status.isActive() }.sortedBy { it.relevantDate }.map { TicketGroup(listOf(it)) }

fun List<Ticket>.groupedAndSortedFor(tab: TicketsAndPassesTabs): List<TicketGroup> =
    when (tab) {
        TicketsAndPassesTabs.Tickets, TicketsAndPassesTabs.AddOns ->
            groupBy { "${it.cardDate}_${it.productVariantName ?: ""}" }.sortedBy { it.tickets.firstOrNull()?.relevantDate ?: nowInPark() }
        TicketsAndPassesTabs.Passes ->
            map { TicketGroup(listOf(it)) }
    }

/**
 * Groups keep first-seen key order; tickets within a group sort by performance date, then validity
 * start, else park time now.
 */
fun List<Ticket>.groupBy(fields: (Ticket) -> String): List<TicketGroup> {
    val map: MutableMap<String, List<Ticket>> = LinkedHashMap()
    for (element in this) {
        val key = fields(element)
        val list = map[key] ?: emptyList()
        map[key] = list + element
    }
    return map.values.map { group ->
        TicketGroup(group.sortedBy { it.performanceDate ?: it.validityStart ?: nowInPark() })
    }
}
