/*
 * Holds a card billing address whose every part is nullable and defaults to null.
 */
package com.zalderex.app.model.api.freedompay

data class FreedomPayCardBillingAddress(
    var street1: String? = null,
    var street2: String? = null,
    var city: String? = null,
    var state: String? = null,
    var postalCode: String? = null,
    var country: String? = null
)
