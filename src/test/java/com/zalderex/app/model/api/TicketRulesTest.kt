/*
 * Checks the pure rules behind the tickets and add-ons screens on hand-built Ticket and
 * EntitlementProduct values: grouping and order of tickets, ticket type and active status, an
 * add-on's best entitlement status, and which section each group lands in.
 */
package com.zalderex.app.model.api

import com.zalderex.app.composables.screens.entitlements.EntitlementsTabs
import com.zalderex.app.composables.views.tickets.TicketsAndPassesTabs
import com.zalderex.app.model.EntitlementStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the tickets and add-ons screens sort by. */
@RunWith(RobolectricTestRunner::class)
class TicketRulesTest {
    /**
     * Tickets valid for one day only, with start and end the same.
     */
    private fun ticket(id: String, type: Int, status: Int, day: String, variant: String = "Adult", nonAdmission: Boolean? = null) =
        Ticket(id = id, userAccountTicketTypeId = type, userAccountTicketStatusId = status, validityStartDate = day, validityEndDate = day,
            productVariantName = variant, isNonAdmission = nonAdmission)

    @Test
    fun ticketsOfADayAndVariantGroupInDateOrderWhilePassesStandAlone() {
        // b's day comes first; a and c share a day and variant; d differs only in its Child
        // variant.
        val tickets = listOf(ticket("a", 4, 1, "3/2/2027"), ticket("b", 4, 6, "3/1/2027"), ticket("c", 4, 1, "3/2/2027"), ticket("d", 4, 1, "3/2/2027", "Child"))
        // Groups come out as b, then a with c, then d on its own.
        assertEquals(listOf(listOf("b"), listOf("a", "c"), listOf("d")), tickets.groupedAndSortedFor(TicketsAndPassesTabs.Tickets).map { g -> g.tickets.map { it.id } })
        val passes = listOf(ticket("p", 2, 1, "3/1/2027"), ticket("q", 2, 1, "3/1/2027"))
        // Two passes on the same day and variant still make two groups.
        assertEquals(2, passes.groupedAndSortedFor(TicketsAndPassesTabs.Passes).size)
        // A linked pass is a pass, a non-admission ticket an add-on; upcoming counts as active, used not.
        assertEquals(listOf(TicketType.Pass, TicketType.AddOn, TicketType.Ticket), listOf(ticket("l", 1, 1, "3/1/2027"), ticket("f", 4, 1, "3/1/2027", nonAdmission = true), ticket("t", 4, 7, "3/1/2027")).map { it.type })
        assertEquals(listOf(true, false), listOf(ticket("u", 4, 6, "3/1/2027"), ticket("v", 4, 7, "3/1/2027")).map { it.status.isActive })
    }

    /**
     * Each status becomes one entitlement, available only when its status is 1.
     */
    private fun addOn(vararg statuses: Int) = EntitlementProduct(productId = "e", remainingQuantity = 1, totalQuantity = 1, requiresPerformance = false, basePrice = 0.0,
        entitlements = statuses.map { EntitlementProductEntitlement(remainingQuantity = 1, totalQuantity = 1, available = it == 1, userAccountEntitlementStatusId = it) })

    @Test
    fun anAddOnTakesItsBestStatusAndAwaitsRedemptionInTheSecondSection() {
        // Best status wins: with 1 the add-on is Current, with 2 Upcoming, with only 3
        // Unavailable, and with none Unknown.
        assertEquals(listOf(EntitlementStatus.Current, EntitlementStatus.Upcoming, EntitlementStatus.Unavailable, EntitlementStatus.Unknown),
            listOf(addOn(3, 1), addOn(3, 2), addOn(3), addOn()).map { it.entitlementStatus })
        // Products still to redeem go below the ticket add-ons; the unavailable tab has one section.
        val groups = listOf(listOf(addOn(1)), listOf(ticket("t", 3, 1, "3/1/2027")))
        // In the Current tab the ticket group comes first and the product group second.
        assertEquals(listOf(groups[1]), EntitlementsTabs.Current.firstSectionEntitlements(groups))
        assertEquals(listOf(groups[0]), EntitlementsTabs.Current.secondSectionEntitlements(groups))
        // The Unavailable tab has no second section, so null.
        assertEquals(null, EntitlementsTabs.Unavailable.secondSectionEntitlements(groups))
    }
}
