/*
 * Models a ticket record from the API and derives display values from its raw fields: status and
 * type come from numeric ids, dates are parsed from US-format strings or performance date and time
 * pairs, and card text falls back from the performance date to the validity range. Ticket
 * implements Entitlement by mapping these derived values onto the entitlement properties.
 * Top-level list extensions filter tickets by type and status, bucket them into TicketGroup
 * instances keyed by card date and variant name, and order the groups by date. Every derived value
 * is recomputed on each access, so it follows the current state of the mutable fields.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zalderex.app.R
import app.icons.Icon
import com.zalderex.app.extensions.asPerformanceDateString
import com.zalderex.app.extensions.asUsDate
import com.zalderex.app.extensions.fromPerformanceDateAndTime
import com.zalderex.app.extensions.fromUsDate
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.extensions.noHtml
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.EntitlementStatus
import java.time.ZonedDateTime
import java.util.UUID
import com.zalderex.app.composables.views.tickets.TicketsAndPassesTabs
import com.zalderex.app.extensions.nowInPark

/**
 * Every constructor property is a nullable var defaulting to null, so each derived getter below
 * must handle absent data.
 */
class Ticket(
    var id: String? = null,
    var userAccountTicketTypeId: Int? = null,
    var userAccountTicketTypeName: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var platformAccountId: Int? = null,
    var validityStartDate: String? = null,
    var validityEndDate: String? = null,
    var productName: String? = null,
    var productDisplayName: String? = null,
    var productVariantName: String? = null,
    var productVariantDisplayName: String? = null,
    var isActive: Boolean? = null,
    var isBlocked: Boolean? = null,
    var userAccountTicketStatusId: Int? = null,
    var userAccountTicketStatusName: String? = null,
    var userAccountTicketStatusDescription: String? = null,
    var userAccountEntitlementStatusId: Int? = null,
    var availableForUpgrade: Boolean? = null,
    var passLevelName: String? = null,
    var orderDate: String? = null,
    var displayName: String? = null,
    var displayId: String? = null,
    var extOrderId: String? = null,
    var groupingKey: String? = null,
    var sortKey: String? = null,
    var barcode: String? = null,
    var qrCode: String? = null,
    var isNonAdmission: Boolean? = null,
    var performances: List<TicketPerformance>? = null,
    var redeemableEntitlements: List<TicketRedeemableEntitlement>? = null,
    var redemptionInstructions: String? = null,
    var orderInvoiceNumber: String? = null,
    var platformReservationCode: String? = null,
    var postPurchaseDisclaimer: String? = null
): Entitlement {
    // Set outside the constructor and not used by equals or hashCode.
    var passPhoto: String? = null

    // Only Active counts as available; Upcoming and every other status do not.
    override val entitlementAvailable: Boolean
        get() = status == TicketStatus.Active

    override val entitlementActionRequired: Boolean
        get() = false

    override val entitlementStatus: EntitlementStatus
        get() = when(status) {
            TicketStatus.Active -> EntitlementStatus.Current
            TicketStatus.Upcoming -> EntitlementStatus.Upcoming
            else -> EntitlementStatus.Unknown
        }

    override val entitlementTitle: String
        get() = displayName ?: ""

    override val entitlementRedeemed: Boolean
        get() = true

    override val entitlementValidity: String
        get() = cardDate

    override val entitlementSubtitle: String
        get() = productVariantDisplayName ?: ""

    // Prefixes the status sort order to the API sort key, so when sortOrder renders as 1 and
    // sortKey is "abc" the key is "1abc"; a null sortKey leaves only the prefix.
    override val entitlementSortKey: String
        get() = "${entitlementStatus.sortOrder}${sortKey ?: ""}"

    // With a null id a fresh random UUID is produced on every read, so the value is not stable
    // across accesses.
    override val entitlementId: String
        get() = id ?: UUID.randomUUID().toString()

    val passId: String?
        get() = platformAccountId?.toString()

    // Each present name is kept, so a lone first or last name is returned alone, and null is
    // returned only when both are null.
    val passHolderName: String?
        get() {
            var out = arrayListOf<String>()
            firstName?.let { out.add(it) }
            lastName?.let { out.add(it) }
            return if (out.size > 0) out.joinToString(" ") else null
        }

    // The pass level is appended only for Pass tickets, so variant "Adult" with level "Gold" gives
    // "Adult - Gold"; with neither present the result is an empty string.
    val variantAndPassLevel: String
        get() {
            var out = arrayListOf<String>()
            productVariantDisplayName?.let { out.add(it) }
            if (type == TicketType.Pass) {
                passLevelName?.let { out.add(it) }
            }

            return out.joinToString(" - ")
        }

    val validityStart: ZonedDateTime?
        get() = validityStartDate?.let { it.fromUsDate }

    val validityEnd: ZonedDateTime?
        get() = validityEndDate?.let { it.fromUsDate }

    // A start and end on the same day collapse to one date; otherwise the present dates are joined
    // as "start - end", a single one stands alone, and null is returned when neither parses.
    val validityString: String?
        get() {
            val validityStart = validityStart;
            val validityEnd = validityEnd;
            if (validityStart != null && validityEnd != null &&  validityStart.isSameDay(validityEnd)) {
                return validityStart.asUsDate
            }

            var out = arrayListOf<String>()
            validityStart?.let { out.add(it.asUsDate) }
            validityEnd?.let { out.add(it.asUsDate) }

            return if (out.size > 0) out.joinToString(" - ") else null
        }

    val performance: TicketPerformance?
        get() = performances?.firstOrNull()

    // Date and time are joined with a space and parsed together; a time without a date yields
    // null, and a date alone is parsed as a US date.
    val performanceDate: ZonedDateTime?
        get() {
            val performanceDate = this.performance?.performanceDate
            val performanceTime = this.performance?.performanceTime

            return if (performanceDate != null && performanceTime != null) {
                "$performanceDate $performanceTime".fromPerformanceDateAndTime
            } else if (performanceDate != null) {
                performanceDate.fromUsDate
            } else {
                null
            }
        }

    // The performance's display flags choose whether the date, the time or both are rendered, and
    // each defaults to false when no performance exists.
    val performanceDateOrTimeString: String?
        get() {
            val performanceDate = this.performanceDate ?: return null
            return performanceDate.asPerformanceDateString(
                this.performance?.displayPerformanceDate ?: false,
                this.performance?.displayPerformanceTime ?: false
            )
        }

    // Gives the raw unparsed "date time" text, and only when both parts are present.
    val performanceDateString: String?
        get() = performances?.firstOrNull()?.let {
            val performanceDate = it.performanceDate
            val performanceTime = it.performanceTime
            if (performanceDate != null && performanceTime != null) {
                "$performanceDate $performanceTime"
            } else {
                null
            }
        }

    val relevantDate: ZonedDateTime?
        get() = performanceDate ?: validityStart

    val relevantDateString: String?
        get() = performanceDateOrTimeString ?: validityString

    // Also serves as entitlementValidity and as part of the grouping key in the list extensions,
    // so changing its fallbacks changes how tickets are grouped.
    val cardDate: String
        get() = performanceDateOrTimeString ?: validityString ?: ""

    // Maps the API's ticket status id to a status
    val status: TicketStatus
        get() = when(userAccountTicketStatusId) {
            1 -> TicketStatus.Active
            6 -> TicketStatus.Upcoming
            3 -> TicketStatus.Expired
            7 -> TicketStatus.Used
            4 -> TicketStatus.Blocked
            2 -> TicketStatus.Inactive
            else -> TicketStatus.Unknown
        }

    // Maps the API's ticket type id to a type
    val type: TicketType
        get() = when(userAccountTicketTypeId) {
            1, 2 -> TicketType.Pass
            3 -> TicketType.Entitlement
            4 -> if (isNonAdmission == true) TicketType.AddOn else TicketType.Ticket
            else -> TicketType.Unknown
        }

    // Empty strings are skipped, HTML is stripped from each part, and the parts are joined by a
    // blank line; null is returned when neither has text.
    val redemptionAndDisclaimer: String?
        get() {
            val out = arrayListOf<String>()
            redemptionInstructions?.let {
                if (it.length > 0) {
                    out.add(it.noHtml)
                }
            }
            postPurchaseDisclaimer?.let {
                if (it.length > 0) {
                    out.add(it.noHtml)
                }
            }

            return if (out.size > 0) out.joinToString("\n\n") else null
        }

    // The card colours and the date icon all switch on status.isActive alone.
    @Composable
    fun cardBgColor(): Color {
        return colorResource(if (status.isActive) R.color.ticket_bg_valid else R.color.ticket_bg_invalid)
    }

    @Composable
    fun cardIconColor(): Color {
        return colorResource(if (status.isActive) R.color.ticket_icon_valid else R.color.ticket_icon_invalid)
    }

    val dateIcon: Icon
        get() = if (status.isActive) FontAwesomeRegularC.Icon.circleCheck else FontAwesomeRegularC.Icon.circleXmark

    @Composable
    fun dateIconColor(): Color {

        return colorResource(if (status.isActive) R.color.blue else R.color.black)
    }

    @Composable
    fun dateLabel(): String {
        return status.dateLabel()
    }

    // Equality uses only id, so two tickets with null ids are equal, and hashCode agrees by
    // returning 0 for them.
    override fun equals(other: Any?): Boolean {
        return (other as? Ticket)?.id == this.id
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    // An empty companion lets extension members be declared on Ticket.Companion.
    companion object

}

enum class TicketType { Ticket, Pass, AddOn, Entitlement, Unknown }

/**
 * Active tickets other than passes and entitlements are grouped by card date and variant, then
 * sorted by the first ticket's relevantDate, which puts null dates first; active passes follow,
 * each alone in a group and ordered by date.
 */
fun List<Ticket>.filteredGroupedAndSortedForModule() =
    filter { it.type != TicketType.Pass && it.type != TicketType.Entitlement && it.status.isActive}.groupBy { "${it.cardDate}_${it.productVariantName ?: ""}"}.sortedBy { it.tickets.firstOrNull()?.relevantDate }+
            filter { it.type == TicketType.Pass && it.status.isActive }.sortedBy { it.relevantDate }.map { TicketGroup(listOf(it)) }

/**
 * Tickets and AddOns share one grouping, with a missing date ordered as the current park time;
 * Passes keep the input order, with one group per ticket.
 */
fun List<Ticket>.groupedAndSortedFor(tab: TicketsAndPassesTabs): List<TicketGroup> =
    when (tab) {
        TicketsAndPassesTabs.Tickets, TicketsAndPassesTabs.AddOns ->
            groupBy { "${it.cardDate}_${it.productVariantName ?: ""}" }.sortedBy { it.tickets.firstOrNull()?.relevantDate ?: nowInPark() }
        TicketsAndPassesTabs.Passes ->
            map { TicketGroup(listOf(it)) }
    }

/**
 * Tickets with the same key share a group, so card "Jun 1" with variant "Adult" and card "Jun 1"
 * with a null variant give separate keys "Jun 1_Adult" and "Jun 1_".
 */
fun List<Ticket>.groupBy(fields: (Ticket) -> String): List<TicketGroup> {
    // LinkedHashMap keeps the groups in the order their keys first appear.
    val map: MutableMap<String, List<Ticket>> = LinkedHashMap()
    for (element in this) {
        val key = fields(element)
        val list = map[key] ?: emptyList()
        map[key] = list + element
    }
    // Within a group tickets are ordered by performance date, then validity start, then the
    // current park time.
    return map.values.map { group ->
        TicketGroup(group.sortedBy { it.performanceDate ?: it.validityStart ?: nowInPark() })
    }
}
