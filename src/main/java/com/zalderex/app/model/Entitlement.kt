package com.zalderex.app.model

/**
 * What an entitlement row shows, whether it comes from a ticket or from an entitlement product.
 */
interface Entitlement {
    val entitlementId: String
    val entitlementTitle: String
    val entitlementSubtitle: String
    val entitlementStatus: EntitlementStatus
    val entitlementValidity: String?
    val entitlementSortKey: String
    val entitlementRedeemed: Boolean
    val entitlementAvailable: Boolean
    val entitlementActionRequired: Boolean
}
