/*
 * Wraps an API product record, with its quantities, US-format validity date strings and child
 * entitlement records, as both an Entitlement and a ProductOrEntitlement. The overall status comes
 * from the child statuses, and the sort key and action-required flag are built from that status.
 * Every getter recomputes its value on each read, reparsing dates and rescanning the children, so
 * nothing is cached.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.asUsDate
import com.zalderex.app.extensions.fromUsDate
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.model.Entitlement
import com.zalderex.app.model.EntitlementStatus
import java.time.ZonedDateTime
import java.util.UUID

data class EntitlementProduct(
    var productId: String? = null,
    var productName: String? = null,
    var productVariantId: String? = null,
    var productVariantName: String? = null,
    var prePurchaseDisclaimer: String? = null,
    override var productLongDescription: String? = null,
    var remainingQuantity: Int,
    var totalQuantity: Int,
    var validityStartDate: String? = null,
    var validityEndDate: String? = null,
    var variantShortDescription: String? = null,
    var requiresPerformance: Boolean,
    override var basePrice: Double?,
    var entitlements: List<EntitlementProductEntitlement>? = null
) : Entitlement, ProductOrEntitlement {

    /**
     * Checks by priority: any Active child wins, then Upcoming, then Unavailable. For example,
     * children [Unavailable, Upcoming] give Upcoming, and a null or empty list gives Unknown.
     */
    override val entitlementStatus: EntitlementStatus
        get() {

            if (entitlements?.any { x -> x.status === EntitlementProductStatus.Active } == true)
                return EntitlementStatus.Current

            if (entitlements?.any { x -> x.status === EntitlementProductStatus.Upcoming } == true)
                return EntitlementStatus.Upcoming

            if (entitlements?.any { x -> x.status === EntitlementProductStatus.Unavailable } == true)
                return EntitlementStatus.Unavailable

            return EntitlementStatus.Unknown
        }
    /**
     * With no children, each read returns a new random UUID, so the id differs between calls.
     */
    override val entitlementId: String
        get() = entitlements?.firstOrNull()?.id ?: UUID.randomUUID().toString()
    override val entitlementTitle: String
        get() = productName ?: ""
    override val entitlementSubtitle: String
        get() = productVariantName ?: ""
    override val hasPerformances: Boolean
        get() = requiresPerformance
    /**
     * Joins the status sort order and the first child's sort key as text, so for example 1 and
     * "abc" give "1abc".
     */
    override val entitlementSortKey: String
        get() = entitlementStatus.sortOrder.toString() + (entitlements?.firstOrNull()?.sortKey ?: "")
    override val entitlementRedeemed: Boolean
        get() = false // A product isn't redeemed.

    override val id: String?
        get() = productId
    override val productDisplayName: String?
        get() = productName

    override val entitlementAvailable: Boolean
        get() = false

    /**
     * Reads entitlementStatus up to twice, and each read rescans the children.
     */
    override val entitlementActionRequired: Boolean
        get() = entitlementStatus == EntitlementStatus.Current || entitlementStatus == EntitlementStatus.Upcoming

    override val hasVariantSalePromotions: Boolean
        get() = false

    override val entitlementValidity: String?
        get() = validityString

    val validityStart: ZonedDateTime?
        get() = validityStartDate?.let { t ->  t.fromUsDate }
    val validityEnd: ZonedDateTime?
        get() = validityEndDate?.let { t ->  t.fromUsDate }

    val validityString: String?
        get() {
            val dateList = mutableListOf<String?>()
            val start = validityStart
            val end = validityEnd
            // When both dates fall on the same day, it returns that one date and not a range.
            if (start != null && end != null && start.isSameDay(end))
                // Just return the UI format date, not a range.
                return start.asUsDate
            // Joins the dates that parse: both give "start - end", only one gives that date with
            // no dash, and none gives null.
            validityStart?.let { dateList.add(it.asUsDate) }
            validityEnd?.let { dateList.add(it.asUsDate) }
            return if (dateList.isNotEmpty()) dateList.joinToString(" - ") else null
        }
}
