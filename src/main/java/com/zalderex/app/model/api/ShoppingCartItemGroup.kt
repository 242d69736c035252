/*
 * Holds one group of shopping cart entries with its product, show, performance and pricing fields,
 * plus package details; a group can nest further groups of the same type through
 * packageItemGroups, so a package forms a tree of groups.
 */
package com.zalderex.app.model.api

/**
 * Every property is a nullable var defaulting to null, so an instance can be built empty; the
 * generated equals and hashCode cover all properties including the lists, so changing one after
 * using an instance as a set element or map key changes its hash.
 */
data class ShoppingCartItemGroup (
    var productName: String? = null,
    var productDisplayName: String? = null,
    var productId: String? = null,
    var showId: String? = null,
    var showName: String? = null,
    var performanceId: String? = null,
    var performanceDate: String? = null,
    var actualPerformanceDate: String? = null,
    var performanceTime: String? = null,
    var showCategoryId: String? = null,
    var showCategoryName: String? = null,
    var groupTotal: Double? = null,

    var allowPerformanceChange: Boolean? = null,

    var isPackage: Boolean? = null,

    // package
    var packageDisplayName: String? = null,
    var packageDescription: String? = null,
    var displayPackageItemPricingDetails: Boolean? = null,
    var packageDiscountDescription: String? = null,
    var packageDiscountAmount: Double? = null,
    var packageDiscountPercentage: Double? = null,

    var provisional: Boolean? = null,

    var items: List<ShoppingCartItem>? = null,

    // package
    var packageItemGroups: List<ShoppingCartItemGroup>? = null,
)
