/*
 * Holds a delivery method's id, name and two requirement flags, all nullable.
 */
package com.zalderex.app.model.api.requestresponse

data class DeliveryMethodResponse(
    var id: String? = null,
    var name: String? = null,
    var emailAddressRequired: Boolean? = null,
    var shippingAddressRequired: Boolean? = null
)
