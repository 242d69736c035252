/*
 * Holds a postal address as nullable, mutable fields, keeping state and country both as text and
 * as numeric ids.
 */
package com.zalderex.app.model.api

data class AccountAddress(
    var id: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var stateProvinceId: Int? = null,
    var otherStateProvinceId: String? = null,
    var zip: String? = null,
    var country: String? = null,
    var countryId: Int? = null
)
