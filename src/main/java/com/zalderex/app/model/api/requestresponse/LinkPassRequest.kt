/*
 * Pairs a passholder id with validation data; both are immutable vals.
 */
package com.zalderex.app.model.api.requestresponse

data class LinkPassRequest(
    val passholderId: String,
    val validationData: String,
)
