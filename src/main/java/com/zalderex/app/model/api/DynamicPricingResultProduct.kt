/*
 * Holds the display name, long description and disclaimer text for a product.
 */
package com.zalderex.app.model.api

class DynamicPricingResultProduct (
    var productDisplayName: String? = null,
    var productLongDescription: String? = null,
    var productDisclaimer: String? = null
)
