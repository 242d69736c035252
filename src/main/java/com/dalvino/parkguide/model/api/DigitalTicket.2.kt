package com.dalvino.parkguide.model.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalvino.parkguide.extensions.hfeMonthYear
import com.dalvino.parkguide.extensions.parseApiDate
import com.dalvino.parkguide.service.Info
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import java.util.Locale

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class DigitalTicket() : Parcelable {
    var orderTrackingNumber: String? = null
    var orderDate: String? = null
    var ticketId: String? = null
    var productName: String? = null
    var barcode: String? = null
    var basePrice: String? = null
    var site: String? = null
    var station: String? = null
    var showDate: String? = null
    var showDateApi: String? = null
    var validatyStartDate: String? = null
    var validatyEndDate: String? = null
    var reservationCode: String? = null
    var longDescription: String? = null
    var redeemTicketInstruction: String? = null
    var disclaimer: String? = null
    var variantId: String? = null
    var transactionId: Long = 0
    var passholderFirstName: String? = null
    var passholderLastName: String? = null

    var variantName: String? = null
    var passId: String? = null
    var barcodeURL: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order:
     * variantName follows variantId, and transactionId comes last. Change both together.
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
        transactionId = parcel.readLong()
    }

    @get:Keep
    val isBarcode: Boolean
        get() = !barcode.isNullOrBlank()

    /**
     * Always derived from orderDate, and assignments are ignored. It is empty when orderDate is
     * missing or does not parse.
     */
    var orderDateMonthYear: String
        get() = parseApiDate(orderDate)?.let { hfeMonthYear(it) } ?: ""
        set(_) {}

    @get:Keep
    val productShortDescription: String
        get() = Info.instance.findItem(HfeVariantId(variantId)) ?.productShortDescription ?: ""

    /**
     * Formatted start date when it parses, otherwise parseHfeDate on the raw string, otherwise
     * empty.
     */
    @get:Keep
    val validity: String
        get() = parsedValidityStartDate?.let { hfeValidity(it) }
            ?: validatyStartDate?.let { parseHfeDate(it) } ?: ""

    val parsedValidityStartDate: ZonedDateTime?
        get() = parseHfeDateOrNull(validatyStartDate)
    val parsedValidityEndDate: ZonedDateTime?
        get() = parseHfeDateOrNull(validatyEndDate)

    val cardDate: String
        get() = parseHfeDate(validatyStartDate)

    /**
     * Prefers the end date and falls back to the start date. It is null when neither parses.
     */
    @get:JsonIgnore // computed, kept out of the api json
    val carouselSortDate: ZonedDateTime?
        get() = parsedValidityEndDate ?: parsedValidityStartDate

    @get:Keep
    val isValid: Boolean
        get() {
            // A ticket without a parseable end date counts as valid.
            return parsedValidityEndDate?.isAfterNowHfe() ?: true
        }

    var passholderName: String
        get() = when {
            // Two spaces when both names are blank.
            passholderFirstName.isNullOrBlank() && passholderLastName.isNullOrBlank() -> "  "
            else -> "$passholderFirstName $passholderLastName"
        }
        set(_) {}

    @get:Keep
    val isSeasonPass: Boolean
        get() {
            // A blank variantId is never a season pass, so HfeVariantId is only built from a
            // non-blank id.
            val res = variantId.orEmpty().isNotBlank() &&
                    isSeasonPassVariantId(HfeVariantId(variantId))
            return res
        }

    /**
     * Station must mention "Park Hours" in any case. A missing start date is treated as today.
     */
    @Keep
    fun isOpen(date: ZonedDateTime): Boolean =
        station?.contains("Park Hours", true) == true &&
                (parsedValidityStartDate ?: ZonedDateTime.now()).isSameDayHfe(date)

    @get:Keep
    val validPregnancyPass: Boolean
        get() {
            return (passholderFirstName?.isNotBlank() == true &&
                    passholderLastName?.isNotBlank() == true)
        }

    @get:Keep
    val isSeasonPassValid: Boolean
        get() {
            // Either date missing means not valid.
            if (validatyStartDate.isNullOrEmpty() || validatyEndDate.isNullOrEmpty()) {
                return false
            }
            // the dates are read as local time in the park's time zone
            val startDate =
                validatyStartDate?.subSequence(0, 19)?.toString()
                    ?.let {
                        LocalDateTime.parse(it).atZone(Configuration.getTimeZone("America/New_York"))
                    }
            val endDate =
                validatyEndDate?.subSequence(0, 19)?.toString()?.let {
                    LocalDateTime.parse(it).atZone(Configuration.getTimeZone("America/New_York"))
                }
            // Today is taken in the device's default zone, while the pass dates keep their own
            // wall-clock date.
            val todayTime = ZonedDateTime.now()
            // Both comparisons are strict, so the start day and the end day themselves return
            // false.
            return (startDate?.toLocalDate()?.isBefore(todayTime.toLocalDate()) ?: false) &&
                    (endDate?.toLocalDate()?.isAfter(todayTime.toLocalDate()) ?: false)
        }


    fun isGuestParkingPass(): Boolean {
        // Case-insensitive match through US-locale uppercasing, which avoids locale-specific
        // letter mappings. A null product name gives false.
        return productName?.toUpperCase(Locale.US)?.contains("PREPAID PARKING") ?: false
    }

    /**
     * For example, variantId "V1" with transactionId 42 gives "V1.42".
     */
    val variantIdTransactionId: String
        get() = "$variantId.$transactionId"

    // Parcelable
    override fun describeContents(): Int {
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
 * Fixture with a fixed validity range. Every other string is empty rather than null.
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
 * The map keeps keys in first-seen order, and tickets keep list order within a group. An empty
 * list gives no groups.
 */
fun List<DigitalTicket>.groupBy(fields: (DigitalTicket) -> String): List<GroupedTicket> {
    return mutableMapOf<String,MutableList<DigitalTicket>>().also { map ->
        forEach { ticket ->
            val key = fields(ticket)
            if (!map.contains(key)) map[key] = mutableListOf(ticket) else map[key]?.add(ticket)
        }}.map { GroupedTicket(it.value) }
}

/**
 * Newest month first. Groups whose order date does not parse sort as null, which ends up last
 * after reversing.
 */
fun List<DigitalTicket>.groupedAndSortedForPurchaseHistory(): List<GroupedTicket> =
        groupBy {it.orderDateMonthYear?: ""}.sortedByRealOrderDate().reversed()

/* valid non-season-pass tickets come first, grouped and sorted by date, followed by the valid
   season passes, or by the other season passes when none of them is valid */
fun List<DigitalTicket>.groupedAndSortedForTicketCarousel(): List<GroupedTicket> {
    val seasonPasses = filter { it.isSeasonPass }
    // Expired non-season tickets are dropped entirely.
    val others = filter { !it.isSeasonPass && it.isValid }
    val validSeasonPasses = seasonPasses.filter { it.isSeasonPassValid }
    val inValidSeasonPasses = seasonPasses.filter { !it.isSeasonPassValid }
    val result = mutableListOf<GroupedTicket>()
    // Tickets sharing a card date and variant share one card.
    result.addAll(others.groupBy { "${it.cardDate}_${it.variantId}" }.sortedForCarousel())
    if (validSeasonPasses.isNotEmpty()) {
        // Each season pass gets its own card and is never merged.
        result.addAll(validSeasonPasses.map { GroupedTicket(mutableListOf(it)) })
    }
    else {
        result.addAll(inValidSeasonPasses.map { GroupedTicket(mutableListOf(it)) })
    }
    return result
}

/**
 * Null dates sort first.
 */
fun List<GroupedTicket>.sortedByRealOrderDate() = sortedBy { it.realOrderDate }

/**
 * Groups without a usable date sort first.
 */
fun List<GroupedTicket>.sortedForCarousel() = sortedBy { it.carouselSortDate }
