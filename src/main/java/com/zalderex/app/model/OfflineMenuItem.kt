/*
 * Models one menu item with its price, dietary options, commerce product and availability window.
 * The temporary flag and the date range together decide availability, and mock() builds a fixed
 * sample item.
 */
package com.zalderex.app.model

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.zalderex.app.extensions.DoubleAsStringDeserializer
import com.zalderex.app.extensions.withinRange
import java.time.ZonedDateTime

/**
 * id, title and tempUnavailable have no defaults and must always be passed; displayPrice is read
 * through DoubleAsStringDeserializer.
 */
data class OfflineMenuItem (
    var id                      : String,
    var title                   : String,
    var image                   : String?          = null,
    var description             : String?          = null,
    @JsonDeserialize(using = DoubleAsStringDeserializer::class)
    var displayPrice            : Double?          = null,
    var tempUnavailable         : Boolean,
    var itemAvailableStartDate  : ZonedDateTime?   = null,
    var itemAvailableEndDate    : ZonedDateTime?   = null,
    var restrictionValues       : List<String>? = null,
    var dietaryRestrictions     : List<DietaryOption> = emptyList(),
    var itemCommerceProduct     : String? = null
) {
    /**
     * When tempUnavailable is true this returns false without checking the dates; otherwise the
     * result is whatever withinRange gives for the two dates.
     */
    fun isAvailableNow() = !tempUnavailable && withinRange(itemAvailableStartDate, itemAvailableEndDate)
    /**
     * A null or empty value gives false, so "" counts as disabled, while any other string, even
     * one made only of spaces, gives true.
     */
    fun isMobileFoodEnabled(): Boolean = itemCommerceProduct?.isNotEmpty() ?: false

    companion object {
        /**
         * Sample item with two dietary options and no image or dates.
         */
        fun mock(): OfflineMenuItem {
            return OfflineMenuItem(
                id = "123",
                title = "Test menu item",
                description = "Test description",
                displayPrice = 12.5,
                restrictionValues = listOf("Test restriction 1", "Test restriction 2"),
                dietaryRestrictions = listOf(
                    DietaryOption().apply {
                        icon = "vt"
                        title = "Vegetarian"
                    },
                    DietaryOption().apply {
                        icon = "vg"
                        title = "Vegan"
                    },
                ),
                tempUnavailable = false,
            )
        }
    }
}
