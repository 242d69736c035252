/*
 * Carries the card fields as nullable strings under the payment request's names;
 * CardInformation.toCreditCardPayment fills them with already formatted month and year text.
 */
package com.dalvino.parkguide.model.api

class CreditCardPayment (
    number: String,
    month: String,
    year: String,
    name: String,
    cvv: String
){
    var creditCardNumber: String? = number
    var expirationMonth: String? = month
    var expirationYear: String? = year
    var customerNameOnPayment: String? = name
    var validationCode: String? = cvv
}
