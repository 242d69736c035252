package com.dalvino.parkguide.model.api

import androidx.annotation.Keep
import com.dalvino.parkguide.extensions.hfeMonthYear
import com.dalvino.parkguide.extensions.hfeTodayTomorrowMonthDay
import com.dalvino.parkguide.extensions.isInFuture
import com.dalvino.parkguide.extensions.isInPast
import com.dalvino.parkguide.extensions.isToday
import com.dalvino.parkguide.extensions.parseApiDate
import com.dalvino.parkguide.extensions.parseCommerceShowCode
import com.dalvino.parkguide.extensions.resolveString
import com.dalvino.parkguide.extensions.stripHtml
import com.dalvino.parkguide.extensions.stripNonDigits
import com.dalvino.parkguide.service.Info
import com.fasterxml.jackson.annotation.JsonIgnore
import com.dalvino.parkguide.R
import org.threeten.bp.ZonedDateTime

@Keep
class DigitalTicket () {
    var transactionId: Int = 0
    var orderTrackingNumber: String? = ""
    var orderDate: String? = ""
    var ticketId: String? = ""
    var productName: String? = ""
    var barcode: String? = ""
    var basePrice: String? = ""
    var site: String? = ""
    var station: String? = ""
    var showDate: String? = ""
    var showDateApi: String? = ""
    var validatyStartDate: String? = ""
    var validatyEndDate: String? = ""
    var reservationCode: String? = ""
    var longDescription: String? = ""
    var redeemTicketInstruction: String? = ""
    var disclaimer: String? = ""
    var variantId: String? = ""
    var passholderFirstName: String? = ""
    var passholderLastName: String? = ""
    var variantName: String? = ""
    var passId: String? = ""
    var passStatus: PassStatus? = null
    var barcodeURL: String? = ""

    /**
     * Derived getters are excluded from JSON and re-parsed from the raw strings on every read.
     */
    @get:JsonIgnore
    val validityStart: ZonedDateTime? get() = this.validatyStartDate?.parseApiDate()

    @get:JsonIgnore
    val validityEnd: ZonedDateTime? get() = this.validatyEndDate?.parseApiDate()

    /**
     * A non-empty "N/A" in any letter case counts as no barcode.
     */
    val isBarcodeValid: Boolean get() = if(!barcode.isNullOrEmpty() && barcode!!.toLowerCase() != "n/a") true else false

    @get:JsonIgnore
    val realShowDate: ZonedDateTime? get() = this.showDateApi?.parseCommerceShowCode()

    @get:JsonIgnore
    val actualOrderDate: ZonedDateTime? get() = this.orderDate?.parseApiDate()

    @get:JsonIgnore
    val ticketInstructions: String get() = (this.redeemTicketInstruction ?: "")

    /**
     * The lookup runs on every access; a null variantId is searched as an empty string.
     */
    @get:JsonIgnore
    val product: Product? get() = Info.findProductAndVariant(variantId ?: "")?.product

    @get:JsonIgnore
    val variant: ProductVariant? get() = Info.findProductAndVariant(variantId ?: "")?.variant

    @get:JsonIgnore
    val validity: String get() {
        // Equal start and end show one date. If parsing fails, the raw string is shown, and an
        // empty string if both are null.
        if (validatyStartDate == validatyEndDate) {
            return ((this.validityStart?.hfeTodayTomorrowMonthDay()) ?: validatyStartDate) ?: ""
        } else {
            val format = R.string.account_tickets_validity_range.resolveString()
            return String.format(
                format,
                this.validityStart?.hfeTodayTomorrowMonthDay() ?: validatyStartDate,
                this.validityEnd?.hfeTodayTomorrowMonthDay() ?: validatyEndDate
            )
        }
    }

    @get:JsonIgnore
    val orderDateMonthYear: String? get() = this.actualOrderDate?.hfeMonthYear()

    @get:JsonIgnore
    val productDescription: String get() = product?.shortDescription ?: longDescription?.stripHtml() ?: ""

    /**
     * A season pass is any ticket whose passId still has characters after stripNonDigits.
     */
    @get:JsonIgnore
    val isSeasonPass: Boolean get() = !passId?.stripNonDigits().isNullOrEmpty()

    /**
     * A missing or unparseable end date counts as not expired.
     */
    @get:JsonIgnore
    val isSeasonPassExpired: Boolean get() = validityEnd?.isInPast() ?: false

    @get:JsonIgnore
    val isSeasonPassInactive: Boolean get() = passStatus == PassStatus.inactive

    @get:JsonIgnore
    val isSeasonPassBlocked: Boolean get() = passStatus == PassStatus.blocked

    /**
     * A null passStatus is never valid.
     */
    @get:JsonIgnore
    val isSeasonPassValid: Boolean get() = !isSeasonPassExpired && passStatus == PassStatus.active

    @get:JsonIgnore
    val isValid: Boolean get() {
        // Unlike isBarcodeValid, "n/a" passes this check.
        if(barcode.isNullOrEmpty()) return false

        if (isSeasonPass){
            return isSeasonPassValid
        } else {
            // The show date takes precedence over the validity end. Either stays valid through its
            // whole day, and a ticket with neither date falls through as valid.
            realShowDate?.let { realShowDate ->
                return realShowDate.isInFuture() || realShowDate.isToday()
            } ?: validityEnd?.let { validityEnd ->
                return validityEnd.isInFuture() || validityEnd.isToday()
            }
        }

        return true
    }

    @get:JsonIgnore
    val carouselSortDate: ZonedDateTime? get() {
        // Uses the same date precedence as isValid.
        return realShowDate ?: validityEnd
    }


    @get:JsonIgnore
    val cardDate: String? get() = realShowDate?.let { it.hfeTodayTomorrowMonthDay() } ?: validity

    companion object
}
