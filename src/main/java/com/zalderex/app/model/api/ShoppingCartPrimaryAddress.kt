/*
 * Mutable holder for a primary address, where country and state/province each appear as a numeric
 * id and as text, and every field is nullable and null by default.
 */
package com.zalderex.app.model.api

data class ShoppingCartPrimaryAddress(
    var countryId: Int? = null,
    var countryName: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var stateProvinceId: Int? = null,
    var stateProvinceAbbreviation: String? = null,
    var stateProvinceName: String? = null,
    var otherStateProvince: String? = null,
    var zipCode: String? = null,
    var phoneNumber: String? = null
)
