/*
 * Holds a product as read by Jackson and derives display and purchase rules from its raw fields.
 * These rules cover which name to show, plain-text versions of HTML text, effective quantity
 * limits and whether a date must be picked. isValid checks the product against its validity and
 * sales windows, and getValidVariants filters variants by account eligibility. The derived
 * properties only read fields, so they change as soon as a field is reassigned.
 */
package com.dalvino.parkguide.model.api

import com.dalvino.parkguide.adapters.ProductOrContentUpsell
import com.dalvino.parkguide.extensions.nowInParkZone
import com.dalvino.parkguide.extensions.stripHtml
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

class Product: ProductOrContentUpsell {
    @get:JsonProperty("IsCapacityItem") var isCapacityItem = false
    @get:JsonProperty("IsGiftCertificate") var isGiftCertificate = false
    var hasSeating = false
    var isPrekPass = false
    var layoutID = 0
    var excludeFromItineraryPlanner = false
    var maximumQuantity = 0
    var minimumQuantity = 0
    var price: Price? = null
    var priceListID = 0
    var salesPeriodEndDate: ZonedDateTime? = null
    var salesPeriodStartDate: ZonedDateTime? = null
    var sortOrder = 0
    var validForDays = 0
    var validityEndDate: ZonedDateTime? = null
    var validityStartDate: ZonedDateTime? = null
    var productId = ""
    var shortDescription = ""
    var longDescription = "" // HTML formatted long description
    var disclaimer = ""
    var displayName = ""
    var leadDays = -1

    var imageUrl = ""
    var flexPayType = ""
    var friendlyName = ""
    var feeProduct = ""
    var promoCode = ""
    var eventAK = ""
    var threshold = -1
    var upgradeMessage = ""
    var redeemTicketInstructions = "" // HTML formatted redeem ticket instructions
    var seatIDS = ""
    var installmentFeeProduct = ""
    var categoryList = ""
    var variantResultList: List<ProductVariant> = emptyList()

    /**
     * An empty friendlyName falls back to displayName, so friendlyName "" with displayName "Day
     * Pass" gives "Day Pass".
     */
    val name: String
        get() = if (friendlyName.isEmpty()) displayName else friendlyName

    /**
     * Returns true only when all four dates are set and now lies strictly inside both the validity
     * window and the sales window. A missing date, or now equal to a boundary, gives false.
     */
    fun isValid(): Boolean {
        val startDate = validityStartDate
        val endDate = validityEndDate
        val startSales = salesPeriodStartDate
        val endSales = salesPeriodEndDate
        if (startDate != null && endDate != null && startSales != null && endSales != null) {
            val now = nowInParkZone()
            return startDate < now && endDate > now && startSales < now && endSales > now
        }
        return false
    }

    val fullDescription: String
        get() = longDescription.stripHtml() ?: ""

    val startingPrice: Double?
        get() = price?.amount

    val hasMaximumQuantity: Boolean
        get() = actualMaximumQuantity != null

    /**
     * A maximum of zero or less means no limit and is reported as null, and hasMaximumQuantity
     * follows from this.
     */
    val actualMaximumQuantity: Int?
        get() = if (maximumQuantity > 0) maximumQuantity else null

    /**
     * A minimum below 1 is raised to 1, so 0 gives 1 and 3 stays 3.
     */
    val actualMinimumQuantity: Int
        get() = if (minimumQuantity <= 0) 1 else minimumQuantity

    val requiresDate
        get() = isCapacityItem

    /**
     * This is constantly false, so requiresDateOrTime currently equals requiresDate, which is
     * isCapacityItem.
     */
    val requiresTime
        get() = false

    val requiresDateOrTime: Boolean
        get() = requiresDate || requiresTime

    val requiresInventoryCheck
        get() = isCapacityItem

    val additionalDetails: String
        get() = redeemTicketInstructions.stripHtml() ?: ""

    val hasAdditionalDetails: Boolean
        get() = additionalDetails.isNotEmpty()

    /**
     * Drops variants whose isValid fails, which are gold-only variants for non-gold accounts, then
     * sorts the rest by ascending sortOrder. Ties keep their list order because the sort is
     * stable.
     */
    @JsonIgnore
    fun getValidVariants() = variantResultList.filter { it.isValid() }.sortedBy { it.sortOrder }
}
