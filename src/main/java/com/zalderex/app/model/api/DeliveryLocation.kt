/*
 * Identifies a delivery location, and created defaults to construction time.
 */
package com.zalderex.app.model.api

import java.time.ZonedDateTime

data class DeliveryLocation(
    var id: String,
    var name: String,
    var created: ZonedDateTime? = ZonedDateTime.now()
)
