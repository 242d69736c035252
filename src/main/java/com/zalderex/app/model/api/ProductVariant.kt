/*
 * Holds one purchasable product variant as nullable fields, mostly overriding
 * ProductOrPerformanceVariant, and turns it into a Firebase Analytics item bundle. The item name
 * comes from the parent Product passed in, while the variant name and id come from this object.
 */
package com.zalderex.app.model.api

import android.os.Bundle
import androidx.annotation.Keep
import com.google.firebase.analytics.FirebaseAnalytics

@Keep
class ProductVariant(
    override var id: String? = null,
    override var displayName: String? = null,
    override var displayPrice: Double? = null,
    var defaultQuantity: Int? = null,
    override var minQuantity: Int? = null,
    override var maxQuantity: Int? = null,
    override var ageRestrictionText: String? = null,
    var minBirthDate: String? = null,
    var maxBirthDate: String? = null,
    var isPass: Boolean,
    var productVariantShortDescription: String? = null,
    var installmentBillingPlanId: String? = null,
    var installmentBillingPlanDescription: String? = null,
    var installmentBillingPlanDisclaimer: String? = null,
    var effectivePassLevelName: String? = null,
    var isNonAdmission: Boolean,
) : ProductOrPerformanceVariant {
    fun analyticsProduct(product: Product) = Bundle().apply {
        putString(FirebaseAnalytics.Param.ITEM_ID, id)
        putString(FirebaseAnalytics.Param.ITEM_NAME, product.productDisplayName)
        putString(FirebaseAnalytics.Param.ITEM_VARIANT, displayName)
        // Price is only written when known, so a null displayPrice leaves the PRICE key absent
        // instead of writing zero.
        displayPrice?.let { putDouble(FirebaseAnalytics.Param.PRICE, it) }
    }
}
