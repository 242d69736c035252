package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.zalderex.app.R
import app.icons.Icon
import com.zalderex.app.extensions.asPerformanceDateString
import com.zalderex.app.extensions.getAsUsDate
import com.zalderex.app.extensions.getFromPerformanceDateAndTime
import com.zalderex.app.extensions.getFromUsDate
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.extensions.stripHtml
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.EntitlementStatus
import java.time.ZonedDateTime
import java.util.UUID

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
    var passPhoto: String? = null

    // Only Active counts as available. Upcoming tickets are reported as unavailable.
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

    override val entitlementSortKey: String
        get() = "${entitlementStatus.sortOrder}${sortKey ?: ""}"

    // A null id yields a fresh random UUID on every read, so the value is not stable across calls
    // for such a ticket.
    override val entitlementId: String
        get() = id ?: UUID.randomUUID().toString()

    val passId: String?
        get() = platformAccountId?.toString()

    val passHolderName: String?
        get() {
            var out = arrayListOf<String>()
            firstName?.let { out.add(it) }
            lastName?.let { out.add(it) }
            // Returns null rather than an empty string when both names are absent.
            return if (out.size > 0) out.joinToString(" ") else null
        }

    val variantAndPassLevel: String
        get() {
            var out = arrayListOf<String>()
            productVariantDisplayName?.let { out.add(it) }
            // The pass level is appended only for Pass types.
            if (type == TicketType.Pass) {
                passLevelName?.let { out.add(it) }
            }

            // This may return an empty string when neither part is present.
            return out.joinToString(" - ")
        }

    val validityStart: ZonedDateTime?
        get() = validityStartDate?.let { getFromUsDate(it) }

    val validityEnd: ZonedDateTime?
        get() = validityEndDate?.let { getFromUsDate(it) }

    val validityString: String?
        get() {
            // The computed properties are copied to locals so the null checks smart-cast and each
            // date is parsed only once.
            val validityStart = validityStart;
            val validityEnd = validityEnd;
            // A range that starts and ends on the same day is shown as a single date instead of "d
            // - d".
            if (validityStart != null && validityEnd != null &&  isSameDay(validityStart, validityEnd)) {
                return getAsUsDate(validityStart)
            }

            var out = arrayListOf<String>()
            validityStart?.let { out.add(getAsUsDate(it)) }
            validityEnd?.let { out.add(getAsUsDate(it)) }

            return if (out.size > 0) out.joinToString(" - ") else null
        }

    val performance: TicketPerformance?
        get() = performances?.firstOrNull()

    val performanceDate: ZonedDateTime?
        get() {
            val performanceDate = this.performance?.performanceDate
            val performanceTime = this.performance?.performanceTime

            // Date and time are joined with a space before parsing. With no time, the date alone
            // is parsed as a US date.
            return if (performanceDate != null && performanceTime != null) {
                getFromPerformanceDateAndTime("$performanceDate $performanceTime")
            } else if (performanceDate != null) {
                getFromUsDate(performanceDate)
            } else {
                null
            }
        }

    val performanceDateOrTimeString: String?
        get() {
            // Missing display flags default to false.
            val performanceDate = this.performanceDate ?: return null
            return asPerformanceDateString(
                performanceDate,
                this.performance?.displayPerformanceDate ?: false,
                this.performance?.displayPerformanceTime ?: false
            )
        }

    // Unlike performanceDate, this is null when the time is missing, even if a date exists.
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

    // Falls back to an empty string, because entitlementValidity is non-null.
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
            // Type 4 is split by isNonAdmission, and a null flag counts as a Ticket.
            4 -> if (isNonAdmission == true) TicketType.AddOn else TicketType.Ticket
            else -> TicketType.Unknown
        }

    val redemptionAndDisclaimer: String?
        get() {
            val out = arrayListOf<String>()
            redemptionInstructions?.let {
                // Empty strings are skipped so no stray blank paragraph appears. The parts are
                // separated by a blank line.
                if (it.length > 0) {
                    out.add(it.stripHtml())
                }
            }
            postPurchaseDisclaimer?.let {
                if (it.length > 0) {
                    out.add(it.stripHtml())
                }
            }

            return if (out.size > 0) out.joinToString("\n\n") else null
        }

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

    override fun equals(other: Any?): Boolean {
        // Identity rests on id alone: two tickets with the same id are equal whatever their other
        // fields, and two tickets whose id is null also compare equal.
        return (other as? Ticket)?.id == this.id
    }

    override fun hashCode(): Int {
        // Kept consistent with equals, so every null-id ticket hashes to 0.
        return id?.hashCode() ?: 0
    }

    companion object

}
