/*
 * Groups external order token id, token and phone number, none nullable.
 */
package com.zalderex.app.model.api.requestresponse

data class ExternalOrderRequest(
    var extOrderTokenId: String,
    var token: String,
    var phoneNumber: String,
)
