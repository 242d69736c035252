/*
 * Billing address built from seven required strings into nullable fields, so they can be cleared
 * later.
 */
package com.dalvino.parkguide.model.api

class BillingAddress (
    name: String, address: String, address2: String, country: String, city: String,
    state: String, zip: String) {
    var fullName: String? = name
    var address: String? = address
    var address2: String? = address2
    var country: String? = country
    var city: String? = city
    /**
     * Constructor state and zip land in addressState and addressZip.
     */
    var addressState: String? = state
    var addressZip: String? = zip
    var saveShippingAddress: Boolean? = false
    var externalId: String? = ""
}
