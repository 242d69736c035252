/*
 * Holds one redeemable ticket entitlement as a plain data record; every field is mutable, nullable
 * and defaults to null, so an instance can be built from partial input and filled in later.
 */
package com.zalderex.app.model.api

/**
 * Dates stay raw strings and the price a Double; nothing here parses them or ties
 * remainingQuantity to totalQuantity.
 */
data class TicketRedeemableEntitlement(
    var id: String? = null,
    var productId: String? = null,
    var productName: String? = null,
    var productLongDescription: String? = null,
    var productDisclaimer: String? = null,
    var productVariantId: String? = null,
    var productVariantName: String? = null,
    var ageRestrictionText: String? = null,
    var displayPrice: Double? = null,
    var totalQuantity: Int? = null,
    var remainingQuantity: Int? = null,
    var available: Boolean? = null,
    var notAvailableMessage: String? = null,
    var validityStartDate: String? = null,
    var validityEndDate: String? = null,
    var groupingKey: String? = null,
    var userAccountEntitlementStatusId: Int? = null,
    var sortKey: String? = null
)
