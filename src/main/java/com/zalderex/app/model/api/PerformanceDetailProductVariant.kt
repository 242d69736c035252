/*
 * Holds one variant of a product for a performance and implements ProductOrPerformanceVariant
 * through its overridden properties; all fields default to null except selectionIndex, which every
 * caller must supply.
 */
package com.zalderex.app.model.api

data class PerformanceDetailProductVariant (
    var productId : String? = null,
    var performanceId : String? = null,
    var showCategoryId : String? = null,
    var name : String? = null,
    override var displayName: String? = null,
    override var id: String? = null,
    override var displayPrice: Double? = null,
    override var ageRestrictionText: String? = null,
    override var minQuantity: Int? = null,
    override var maxQuantity: Int? = null,
    var selectionIndex : Int,
) : ProductOrPerformanceVariant
