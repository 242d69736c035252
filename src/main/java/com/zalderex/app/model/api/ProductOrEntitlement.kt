package com.zalderex.app.model.api

/** A product that can be ordered: one for sale, or an entitlement to redeem. */
interface ProductOrEntitlement {
    val id: String?
    val productDisplayName: String?
    val productLongDescription: String?
    val basePrice: Double?
    val hasPerformances: Boolean
    val hasVariantSalePromotions: Boolean
}

/** A variant of a product or of a performance that can be ordered in a quantity. */
interface ProductOrPerformanceVariant {
    val id: String?
    val displayName: String?
    val displayPrice: Double?
    val ageRestrictionText: String?
    val minQuantity: Int?
    val maxQuantity: Int?
}

/** A row of a cart or of an order. */
interface CartOrOrderRowItem {
    val id: String?
    val productId: String?
    val productVariantId: String?
    val displayName: String?
    val rowItemTotal: Double?
    val rowUnitPrice: Double?
    val rowQuantity: Int?
    val rowModifiers: List<CartOrOrderRowItemModifier>
    val validity: String?
}
