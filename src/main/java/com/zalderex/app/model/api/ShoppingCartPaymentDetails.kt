/*
 * Mutable holder for a payment method's id, name and processor, all nullable and null by default.
 */
package com.zalderex.app.model.api

data class ShoppingCartPaymentDetails(
    var extPaymentMethodId: String? = null,
    var paymentMethodName: String? = null,
    var paymentProcessor: String? = null
)
