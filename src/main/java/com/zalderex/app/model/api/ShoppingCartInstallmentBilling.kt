/*
 * One numbered installment payment, with its date kept as a String and its amount; all fields are
 * nullable.
 */
package com.zalderex.app.model.api

data class ShoppingCartInstallmentBilling(
    var paymentNumber: Int? = null,
    var paymentDate: String? = null,
    var paymentAmount: Double? = null,
)
