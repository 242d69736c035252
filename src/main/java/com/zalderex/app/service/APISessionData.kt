package com.zalderex.app.service

import java.time.ZonedDateTime

/**
 *
 * Information about a user session
 *
 * @property token Session token
 * @property expiration When the token expires
 * @property receivedAt Datetime when the client received the token
 */
data class APISessionData(
    /** Session token */
    var token: String,
    /** When the token expires */
    var expiration: ZonedDateTime,
    /**
     * Datetime when the client received the token
     */
    var receivedAt: ZonedDateTime
)
