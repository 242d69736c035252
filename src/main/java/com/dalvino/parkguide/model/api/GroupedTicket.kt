/*
 * Bundles one order's digital tickets and derives display values, almost all of them from the
 * first ticket. Construction copies that ticket's order number and date, and resolves its variant
 * id through Info into a catalogue product and variant; later changes to the list reach the
 * getters but not those fields. The JsonIgnore getters stay out of Jackson output. An empty list
 * yields blank strings, nulls, zero quantity and false.
 */
package com.dalvino.parkguide.model.api

import androidx.annotation.Keep
import com.dalvino.parkguide.extensions.hfeMonthYear
import com.dalvino.parkguide.extensions.parseAPIDate
import com.dalvino.parkguide.extensions.stripHtml
import com.dalvino.parkguide.service.Info
import com.fasterxml.jackson.annotation.JsonIgnore
import org.threeten.bp.ZonedDateTime

@Keep
class GroupedTicket(
        var tickets: MutableList<DigitalTicket> = mutableListOf())
{
    var order = ""
    var orderDate = ""
    /**
     * Parsed once, on first access, so later edits to orderDate are not reflected here.
     */
    val realOrderDate by lazy { orderDate.parseAPIDate() }

    var product: Product? = null
    var variant: ProductVariant? = null

    init {
        order = tickets.firstOrNull()?.orderTrackingNumber ?: ""
        orderDate = tickets.firstOrNull()?.orderDate ?: ""
        tickets.firstOrNull()?.variantId?.also {
            Info.instance.findProductAndVariant(it)?.apply {
                // Qualified so the values land on this group rather than on the apply receiver.
                this@GroupedTicket.product = product
                this@GroupedTicket.variant = variant
            }
        }
    }

    @get:JsonIgnore
    val cardDate: String
        get() = tickets.firstOrNull()?.cardDate ?: ""

    @get:JsonIgnore
    val carouselSortDate: ZonedDateTime?
        get() = tickets.firstOrNull()?.carouselSortDate

    @get:JsonIgnore
    val orderDateMonthYear: String?
        get() = realOrderDate?.let { it.hfeMonthYear() }

    @get:JsonIgnore
    val productName: String
        get() = product?.name ?: tickets.firstOrNull()?.productName ?: ""

    @get:JsonIgnore
    val productShortDescription: String
        get() = product?.shortDescription ?: tickets.firstOrNull()?.longDescription?.stripHtml() ?: ""

    @get:JsonIgnore
    val quantity: Int
        get() = tickets.size

    @get:JsonIgnore
    val validity: String
        get() = tickets.firstOrNull()?.validity ?: ""

    @get:JsonIgnore
    val variantName: String?
        get() = tickets.firstOrNull()?.variantName

    /**
     * Comparing with true turns a missing first ticket into false.
     */
    @get:JsonIgnore
    val isSeasonPass: Boolean
        get() = tickets.firstOrNull()?.isSeasonPass == true
}
