/*
 * Describes one purchasable variant of a product and how it appears as a picker option. It also
 * checks whether the current account may choose it.
 */
package com.dalvino.parkguide.model.api

import com.dalvino.parkguide.extensions.formatCurrency
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.views.PickerOption
import com.fasterxml.jackson.annotation.JsonProperty

class ProductVariant: PickerOption {
    @get:JsonProperty("IsEncoded") var isEncoded = false
    var groupCode = 0
    @get:JsonProperty("IsPrinted") var isPrinted = false
    @get:JsonProperty("IsValidated") var isValidated = false
    var listPrice: Price? = null
    var sortOrder = 0
    var ticketType = 0
    var variantId = ""
    var variantFriendlyName = ""
    var ageRestriction = ""
    var ticketCode = ""
    var showCode = ""
    var variantPromoCodes = ""
    var disclaimer = ""
    @get:JsonProperty("IsOnlyForGoldPassHolders") var isOnlyForGoldPassHolders = false
    var displayName = ""

    val name: String
        get() = if (variantFriendlyName.isEmpty()) displayName else variantFriendlyName

    override fun getPickerSelectedValue(): String {
        return name
    }

    override fun getPickerValue(): String {
        // For example, amount 25.0 shows as the formatted price, then " - ", then the name. With
        // no listPrice, only the name is shown.
        return "${listPrice?.amount?.formatCurrency() ?: ""}${if (listPrice != null) " - " else ""}$name"
    }

    /**
     * Variants that are not gold-only always pass. A gold-only variant needs an account flagged as
     * gold, and no account counts as not gold.
     */
    fun isValid(): Boolean = !isOnlyForGoldPassHolders || UserManager.getAccount()?.isGoldAccount ?: false
}
