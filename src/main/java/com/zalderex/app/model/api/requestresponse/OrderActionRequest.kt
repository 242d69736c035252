/*
 * Bundles a token id, token value and phone number, all required.
 */
package com.zalderex.app.model.api.requestresponse

data class OrderActionRequest(var tokenId: String, var tokenValue: String, var phoneNumber: String)
