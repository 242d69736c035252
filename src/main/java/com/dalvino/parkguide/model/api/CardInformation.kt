/*
 * Holds the card and billing details entered for a payment and turns them into the request models:
 * the card fields go into CreditCardPayment, the address fields into BillingAddress, and both
 * together with a payer email into PaymentInputModel. The card type is worked out from the number
 * only by the full constructor, so an instance made with the empty constructor stays Visa until
 * type is set. The remaining getters build display strings from the stored fields, such as the
 * masked number and the expiration text.
 */
package com.dalvino.parkguide.model.api

import androidx.annotation.Keep
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.R

@Keep
class CardInformation {
    var creditCardNumber: String = ""
    var expirationMonth: Int = 0
    var expirationYear: Int = 0
    var customerNameOnPayment: String = ""
    var validationCode: String = ""
    var fullName: String = ""
    var address: String = ""
    var address2: String = ""
    var city: String = ""
    var addressState: String = ""
    var addressZip: String = ""
    var country: String = ""
    var externalId: String = ""
    var saveShippingAddress: Boolean = false
    var type: CardType = CardType.Visa


    constructor() {}

    constructor(
        creditCardNumber: String,
        expirationMonth: Int,
        expirationYear: Int,
        customerNameOnPayment: String,
        validationCode: String,
        fullName: String,
        address: String,
        address2: String = "",
        city: String,
        addressState: String,
        addressZip: String,
        country: String
    ) {
        this.creditCardNumber = creditCardNumber
        this.expirationMonth = expirationMonth
        this.expirationYear = expirationYear
        this.customerNameOnPayment = customerNameOnPayment
        this.validationCode = validationCode
        this.fullName = fullName
        this.address = address
        this.address2 = address2
        this.city = city
        this.addressState = addressState
        this.addressZip = addressZip
        this.country = country

        // Setting creditCardNumber later does not update type. For example, a number starting with
        // "5" gives Mastercard.
        type = CardType.fromNumber(creditCardNumber)
    }

    /**
     * The month is written without padding, so 3 becomes "3". A four-digit year keeps only its
     * last two digits, and a one-digit year stays as it is.
     */
    fun toCreditCardPayment(): CreditCardPayment{
        return CreditCardPayment(
            number = creditCardNumber,
            month = expirationMonth.toString(),
            year = expirationYear.toString().takeLast(2),
            name = customerNameOnPayment,
            cvv = validationCode
        )
    }

    fun toBillingAddress(): BillingAddress{
        return BillingAddress(
            name = fullName,
            address = address,
            address2 = address2,
            country = country,
            city = city,
            state = addressState,
            zip = addressZip
        )
    }

    fun toPaymentInputModel(email: String?): PaymentInputModel {
        // The email is taken from the argument first, then from the signed-in account, and is an
        // empty string when neither has one.
        val payerEmail = email ?: UserManager.getAccount()?.email ?: ""
        return PaymentInputModel(
            email = payerEmail,
            creditCardPayment = toCreditCardPayment(),
            billingAddress = toBillingAddress()
        )
    }

    val cardLogo: Int?
        get() = this.type.image

    enum class CardType {
        Visa,
        Mastercard,
        Discover,
        Other;

        companion object {
            /**
             * Only the first character is checked. An empty number gives "", which falls to Other.
             */
            fun fromNumber(number: String): CardType {
                return when (number.take(1)) {
                    "4" -> Visa
                    "5" -> Mastercard
                    "6" -> Discover
                    else -> Other
                }
            }

        }

        /**
         * Other has no logo, so it gives null, and cardLogo passes that null on.
         */
        val image: Int?
            get() {
                return when (this) {
                    Visa -> R.drawable.logo_visa
                    Mastercard -> R.drawable.logo_mastercard
                    Discover -> R.drawable.logo_discover
                    Other -> null
                }
            }
    }

    /**
     * Shows a fixed mask and then the last four characters, for example "**** 1234". A number
     * shorter than four characters is shown whole after the mask.
     */
    val obfuscatedNumber: String
        get() = "**** ${creditCardNumber.takeLast(4)}"

    val expiration: CardExpiration
        get() = CardExpiration(expirationMonth, expirationYear)

    /**
     * Month 7 with a year ending in 30 gives "7/30". The month is not zero-padded.
     */
    val expirationMonthYear: String
        get() = "$expirationMonth/${expirationYear.toString().takeLast(2)}"

    val expirationMonthYearFull: String
        get() = "$expirationMonth/$expirationYear"
}
