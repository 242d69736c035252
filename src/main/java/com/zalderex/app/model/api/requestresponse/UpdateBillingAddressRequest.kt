/*
 * Holds billing address fields for an update request, with every field nullable and defaulting to
 * null.
 */
package com.zalderex.app.model.api.requestresponse

data class UpdateBillingAddressRequest(
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var stateProvinceId: Int? = null,
    var otherStateProvince: String? = null,
    var zip: String? = null,
    var countryId: Int? = null
)
