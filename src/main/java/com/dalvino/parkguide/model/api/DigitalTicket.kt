/*
 * Models a purchased ticket or season pass as read from JSON. Unknown keys are ignored, and the
 * derived getters marked JsonIgnore are left out of serialization. The date strings are parsed
 * again into ZonedDateTime on every access, and validity and display text are derived from them.
 * Product data is looked up through Info by variantId. The class is Parcelable, so the parcel
 * constructor must read fields in exactly the order writeToParcel writes them. The list extensions
 * at the end group tickets by a key and order those groups for purchase history and for the ticket
 * carousel.
 */
package com.dalvino.parkguide.model.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalvino.parkguide.extensions.hfeMonthYear
import com.dalvino.parkguide.extensions.hfeTodayTomorrowMonthDay
import com.dalvino.parkguide.extensions.isInFuture
import com.dalvino.parkguide.extensions.isInPast
import com.dalvino.parkguide.extensions.isToday
import com.dalvino.parkguide.extensions.parseAPIDate
import com.dalvino.parkguide.extensions.parseCommerceShowCode
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.stripHtml
import com.dalvino.parkguide.extensions.digits
import com.dalvino.parkguide.service.Info
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.dalvino.parkguide.R
import org.threeten.bp.ZonedDateTime
import java.util.Locale

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class DigitalTicket () : Parcelable {
    var transactionId: Long = 0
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
     * Gives null when the string is null; otherwise it gives whatever parseAPIDate returns, which
     * is parsed again on each call.
     */
    @get:JsonIgnore
    val validityStart: ZonedDateTime? get() = this.validatyStartDate?.parseAPIDate()

    @get:JsonIgnore
    val validityEnd: ZonedDateTime? get() = this.validatyEndDate?.parseAPIDate()

    /**
     * Any letter case of "n/a" counts as no barcode. A barcode of only spaces passes here, but
     * isBarcode below rejects it.
     */
    val isBarcodeValid: Boolean get() = if(!barcode.isNullOrEmpty() && barcode!!.lowercase() != "n/a") true else false

    @get:JsonIgnore
    val realShowDate: ZonedDateTime? get() = this.showDateApi?.parseCommerceShowCode()

    @get:JsonIgnore
    val actualOrderDate: ZonedDateTime? get() = this.orderDate?.parseAPIDate()

    @get:JsonIgnore
    val ticketInstructions: String get() = (this.redeemTicketInstruction ?: "")

    /**
     * product and variant each do their own lookup. A null variantId is looked up as an empty id.
     */
    @get:JsonIgnore
    val product: Product? get() = Info.findProductAndVariant(variantId ?: "")?.product

    @get:JsonIgnore
    val variant: ProductVariant? get() = Info.findProductAndVariant(variantId ?: "")?.variant

    @get:JsonIgnore
    val validity: String get() {
        // Equal strings, including both being null, give a single date. Both null ends as "".
        if (validatyStartDate == validatyEndDate) {
            return ((this.validityStart?.hfeTodayTomorrowMonthDay()) ?: validatyStartDate) ?: ""
        } else {
            // The range format gets two values, and each falls back to the raw string when it
            // can't be parsed.
            val format = R.string.account_tickets_validity_range.toResourceString()
            return String.format(
                format,
                this.validityStart?.hfeTodayTomorrowMonthDay() ?: validatyStartDate,
                this.validityEnd?.hfeTodayTomorrowMonthDay() ?: validatyEndDate
            )
        }
    }

    @get:JsonIgnore
    val orderDateMonthYear: String? get() = this.actualOrderDate?.hfeMonthYear()

    /**
     * Uses the catalog short description first, then the long description with HTML stripped, then
     * "".
     */
    @get:JsonIgnore
    val productDescription: String get() = product?.shortDescription ?: longDescription?.stripHtml() ?: ""

    /**
     * A null passId gives false, because null.isNullOrEmpty() is true.
     */
    @get:JsonIgnore
    val isSeasonPass: Boolean get() = !passId?.digits().isNullOrEmpty()

    /**
     * A missing or unparsable end date counts as not expired.
     */
    @get:JsonIgnore
    val isSeasonPassExpired: Boolean get() = validityEnd?.isInPast() ?: false

    @get:JsonIgnore
    val isSeasonPassInactive: Boolean get() = passStatus == PassStatus.inactive

    @get:JsonIgnore
    val isSeasonPassBlocked: Boolean get() = passStatus == PassStatus.blocked

    /**
     * Requires the status to be exactly active, so a null passStatus makes the pass invalid.
     */
    @get:JsonIgnore
    val isSeasonPassValid: Boolean get() = !isSeasonPassExpired && passStatus == PassStatus.active

    @get:JsonIgnore
    val isValid: Boolean get() {
        if(barcode.isNullOrEmpty()) return false

        if (isSeasonPass){
            return isSeasonPassValid
        } else {
            // Each return inside let leaves isValid at once. The elvis branch runs only when
            // realShowDate is null, and the code reaches the final return true only when both
            // dates are null.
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
        // Used as the carousel sort key. The show date wins over the validity end.
        return realShowDate ?: validityEnd
    }


    @get:JsonIgnore
    val cardDate: String? get() = realShowDate?.let { it.hfeTodayTomorrowMonthDay() } ?: validity

    /**
     * Must mirror writeToParcel field for field. passStatus is restored by enum name, and valueOf
     * throws IllegalArgumentException for a name that isn't a PassStatus.
     */
    constructor(parcel: Parcel) : this() {
        orderTrackingNumber = parcel.readString()
        orderDate = parcel.readString()
        ticketId = parcel.readString()
        productName = parcel.readString()
        barcode = parcel.readString()
        basePrice = parcel.readString()
        site = parcel.readString()
        station = parcel.readString()
        showDate = parcel.readString()
        showDateApi = parcel.readString()
        validatyStartDate = parcel.readString()
        validatyEndDate = parcel.readString()
        reservationCode = parcel.readString()
        longDescription = parcel.readString()
        redeemTicketInstruction = parcel.readString()
        disclaimer = parcel.readString()
        variantId = parcel.readString()
        variantName = parcel.readString()
        passholderFirstName = parcel.readString()
        passholderLastName = parcel.readString()
        passId = parcel.readString()
        barcodeURL = parcel.readString()
        passStatus = parcel.readString()?.let { PassStatus.valueOf(it) }
        transactionId = parcel.readLong()
    }

    @get:Keep
    val isBarcode: Boolean
        get() = !barcode.isNullOrBlank()

    @get:Keep
    val productShortDescription: String
        get() = product?.shortDescription ?: ""

    val parsedValidityStartDate: ZonedDateTime?
        get() = validityStart
    val parsedValidityEndDate: ZonedDateTime?
        get() = validityEnd

    /**
     * Gives two spaces when both names are blank; otherwise it joins first and last name with one
     * space, turning nulls into empty text. Values assigned to it are discarded.
     */
    var passholderName: String
        get() = when {
            passholderFirstName.isNullOrBlank() && passholderLastName.isNullOrBlank() -> "  "
            else -> "${passholderFirstName.orEmpty()} ${passholderLastName.orEmpty()}"
        }
        set(_) {}

    /**
     * True only when station contains "Park Hours" in any case and the start date falls on the
     * same local date as date. When there is no start date, the current time is used instead. Each
     * local date is taken in its own value's zone.
     */
    @Keep
    fun isOpen(date: ZonedDateTime): Boolean =
        station?.contains("Park Hours", true) == true &&
                (parsedValidityStartDate ?: ZonedDateTime.now()).toLocalDate() == date.toLocalDate()

    @get:Keep
    val validPregnancyPass: Boolean
        get() {
            // Needs both names to be non-blank; a null name counts as blank.
            return (passholderFirstName?.isNotBlank() == true &&
                    passholderLastName?.isNotBlank() == true)
        }

    fun isGuestParkingPass(): Boolean {
        // Upper-casing with Locale.US makes the match case-insensitive. A null productName gives
        // false.
        return productName?.uppercase(Locale.US)?.contains("PREPAID PARKING") ?: false
    }

    /**
     * For example, variantId "A1" and transactionId 42 give "A1.42"; a null variantId gives
     * "null.42".
     */
    val variantIdTransactionId: String
        get() = "$variantId.$transactionId"

    // Parcelable
    override fun describeContents(): Int {
        // No file descriptors are written, so 0 is returned.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderTrackingNumber)
        parcel.writeString(orderDate)
        parcel.writeString(ticketId)
        parcel.writeString(productName)
        parcel.writeString(barcode)
        parcel.writeString(basePrice)
        parcel.writeString(site)
        parcel.writeString(station)
        parcel.writeString(showDate)
        parcel.writeString(showDateApi)
        parcel.writeString(validatyStartDate)
        parcel.writeString(validatyEndDate)
        parcel.writeString(reservationCode)
        parcel.writeString(longDescription)
        parcel.writeString(redeemTicketInstruction)
        parcel.writeString(disclaimer)
        parcel.writeString(variantId)
        parcel.writeString(variantName)
        parcel.writeString(passholderFirstName)
        parcel.writeString(passholderLastName)
        parcel.writeString(passId)
        parcel.writeString(barcodeURL)
        // passStatus is written by enum name, or as null when unset, to match the parcel
        // constructor's valueOf.
        parcel.writeString(passStatus?.name)
        parcel.writeLong(transactionId)
    }

    companion object : Parcelable.Creator<DigitalTicket> {
        override fun createFromParcel(parcel: Parcel): DigitalTicket {
            return DigitalTicket(parcel)
        }

        override fun newArray(size: Int): Array<DigitalTicket?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Builds a season-pass-shaped ticket: the digit-only passId makes isSeasonPass true. The empty
 * barcode makes isValid false.
 */
fun DigitalTicket.Companion.getTestSeasonPass(): DigitalTicket {
    val ticket = DigitalTicket()
    ticket.orderTrackingNumber = ""
    ticket.orderDate = ""
    ticket.ticketId = ""
    ticket.productName = ""
    ticket.barcode = ""
    ticket.basePrice = ""
    ticket.site = ""
    ticket.station = ""
    ticket.showDate = ""
    ticket.showDateApi = ""
    ticket.validatyStartDate = "2021-01-31T23:59:59.0000000-05:00"
    ticket.validatyEndDate = "2022-12-31T23:59:59.0000000-05:00"
    ticket.reservationCode = ""
    ticket.longDescription = ""
    ticket.redeemTicketInstruction = ""
    ticket.disclaimer = ""
    ticket.variantId = ""
    ticket.transactionId = 0
    ticket.passholderFirstName = ""
    ticket.passholderLastName = ""
    ticket.variantName = ""
    ticket.passId = "123123123"
    ticket.barcodeURL = ""
    return ticket
}

/**
 * Groups keep the order in which each key first appears, because mutableMapOf keeps insertion
 * order, and each group keeps its input order. Keys A, B, A give [A: t1, t3] followed by [B: t2].
 */
fun List<DigitalTicket>.groupBy(fields: (DigitalTicket) -> String): List<GroupedTicket> {
    return mutableMapOf<String,MutableList<DigitalTicket>>().also { map ->
        forEach { ticket ->
            val key = fields(ticket)
            // The first ticket with a new key starts its list; later tickets are appended to it.
            if (!map.contains(key)) map[key] = mutableListOf(ticket) else map[key]?.add(ticket)
        }}.map { GroupedTicket(it.value) }
}

fun List<DigitalTicket>.groupedAndSortedForPurchaseHistory(): List<GroupedTicket> =
        groupBy {it.orderDateMonthYear?: ""}.sortedByRealOrderDate().reversed()

/* valid non-season-pass tickets come first, grouped and sorted by date, followed by the valid
   season passes, or by the other season passes when none of them is valid */
fun List<DigitalTicket>.groupedAndSortedForTicketCarousel(): List<GroupedTicket> {
    val seasonPasses = filter { it.isSeasonPass }
    val others = filter { !it.isSeasonPass && it.isValid }
    val validSeasonPasses = seasonPasses.filter { it.isSeasonPassValid }
    val inValidSeasonPasses = seasonPasses.filter { !it.isSeasonPassValid }
    val result = mutableListOf<GroupedTicket>()
    // The key joins the displayed date and the variant, so tickets for the same variant on the
    // same date share one card.
    result.addAll(others.groupBy { "${it.cardDate}_${it.variantId}" }.sortedForCarousel())
    if (validSeasonPasses.isNotEmpty()) {
        // Each season pass gets a group of its own instead of being grouped.
        result.addAll(validSeasonPasses.map { GroupedTicket(mutableListOf(it)) })
    }
    else {
        result.addAll(inValidSeasonPasses.map { GroupedTicket(mutableListOf(it)) })
    }
    return result
}

/**
 * sortedBy is stable, so groups with equal keys keep their grouping order.
 */
fun List<GroupedTicket>.sortedByRealOrderDate() = sortedBy { it.realOrderDate }

/**
 * Orders groups by each group's carouselSortDate, ascending.
 */
fun List<GroupedTicket>.sortedForCarousel() = sortedBy { it.carouselSortDate }
