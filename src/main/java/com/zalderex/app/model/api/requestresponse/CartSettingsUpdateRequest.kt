/*
 * Holds the billing contact, shipping address, delivery and payment choices, terms acceptance and
 * a workflow id for one cart settings update; every property is a nullable var defaulting to null.
 */
package com.zalderex.app.model.api.requestresponse

/**
 * Unprefixed fields describe billing and shipping-prefixed fields mirror them; country and state
 * ids are Int, while delivery and payment method ids are String.
 */
data class CartSettingsUpdateRequest(
    var firstName: String? = null,
    var lastName: String? = null,
    var phoneNumber: String? = null,
    var emailAddress: String? = null,
    var countryId: Int? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var stateProvinceId: Int? = null,
    var otherStateProvince: String? = null,
    var zipCode: String? = null,
    var shippingCountryId: Int? = null,
    var shippingFirstName: String? = null,
    var shippingLastName: String? = null,
    var shippingAddress1: String? = null,
    var shippingAddress2: String? = null,
    var shippingCity: String? = null,
    var shippingStateProvinceId: Int? = null,
    var shippingOtherStateProvince: String? = null,
    var shippingZipCode: String? = null,
    var shippingPhoneNumber: String? = null,
    var deliveryMethodId: String? = null,
    var paymentMethodId: String? = null,
    var acceptTerms: Boolean? = null,
    var ignoreValidationErrors: Boolean? = null,
    var cartOrderWorkflowId: Int? = null,
)
