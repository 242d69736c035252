package com.zalderex.app.model.api

/**
 * Holds one performance slot offered for a product on a date. Every field defaults to null except
 * alwaysPromptShow, alwaysPromptPerformance, delayTypeId and alwaysPromptPerformanceGroup, which
 * callers must always pass.
 */
data class PerformanceProductDatePerformanceResponse(
    var productId: String? = null,
    var date: String? = null,
    var performanceId: String? = null,
    var showId: String? = null,
    var showName: String? = null,
    var alwaysPromptShow: Boolean,
    override var performanceTime: String? = null,
    var alwaysPromptPerformance: Boolean,
    var capacityLevelId: Int? = null,
    var capacityDescription: String? = null,
    override var selectionIndex: Int? = null,
    var uiPrompt: String? = null,
    var delayTypeId: Int,
    var delaySelectionDateTime: String? = null,
    var performanceDateTime: String? = null,
    var performanceGroupId: String? = null,
    var performanceGroupName: String? = null,
    var performanceGroupPriority: Int? = null,
    var seatingChartImage: String? = null,
    var alwaysPromptPerformanceGroup: Boolean,
    var variants: List<PerformanceDetailProductVariant>? = null
) : ProductPerformance {

    /**
     * Returns performanceId, so id is null whenever performanceId is unset.
     */
    override val id: String?
        get() = this.performanceId

    /**
     * Built through PerformanceCapacity.invoke only when capacityLevelId is non-null; otherwise
     * null.
     */
    override val performanceCapacity: PerformanceCapacity?
        get() = this.capacityLevelId?.let { PerformanceCapacity.invoke(it) }

    /**
     * The getter returns variants directly, since a read-only List is covariant. The setter stores
     * the given list back into variants, and null clears it.
     */
    override var performanceVariants: List<ProductOrPerformanceVariant>?
        get() = this.variants
        set(value) {
            // Variants assigned here are expected to be performance detail variants
            @Suppress("UNCHECKED_CAST")
            this.variants = value as List<PerformanceDetailProductVariant>?
        }

    /**
     * Always null here.
     */
    override val priceRange: String?
        get() = null

    /**
     * True for any non-null list, even an empty one.
     */
    override val haveVariants: Boolean
        get() = this.variants != null
}
