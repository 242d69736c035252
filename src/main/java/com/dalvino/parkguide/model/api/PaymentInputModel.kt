/*
 * Payment request that combines the user's email, card payment and billing address; the init block
 * stores the non-null constructor arguments in nullable properties.
 */
package com.dalvino.parkguide.model.api

class PaymentInputModel(
        email: String,
        creditCardPayment: CreditCardPayment,
        billingAddress: BillingAddress
) {
    var userEmail: String? = null
    var creditCardPayment: CreditCardPayment? = null
    var billingAddress: BillingAddress? = null

    init{
        this.userEmail = email
        this.creditCardPayment = creditCardPayment
        this.billingAddress = billingAddress
    }
}
