/*
 * Account profile with addresses, pass details and an optional token, plus derived phone,
 * gold-level and display-name helpers.
 */
package com.dalvino.parkguide.model.api

class Account {
    var accountNumber: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var userName: String = ""
    var email: String = ""
    var accountStatus: String = ""
    var phone: String = ""
    var accountLevel: String = ""
    var addresses: List<Address> = listOf()
    var passholderDetails: List<PassholderDetails> = listOf()
    var token: APIAuth? = null

    val hasPhoneNumber: Boolean
        get() = phone.isNotEmpty()

    /**
     * Case-insensitive match, so "Gold" or "GOLD" both count.
     */
    val isGoldAccount: Boolean
        get() = accountLevel.lowercase() == "gold"

    /**
     * Joins with one space even when a part is empty, e.g. "Ann" and "" give "Ann ".
     */
    val name: String
        get() = listOf(firstName, lastName).joinToString(" ")

    fun toContactInfoInputModel(): ContactInfoInputModel {
        return ContactInfoInputModel(email, phone, firstName, lastName)
    }
}
