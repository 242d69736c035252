/*
 * Generic API reply envelope with a success flag, a message, an optional new session token and
 * expiry, a payload and a trace identifier.
 */
package com.zalderex.app.model.api

import java.time.ZonedDateTime

data class APIResponse<T>(
    val success: Boolean,
    val message: String?,
    val newSessionToken: String?,
    val newSessionExpiration: ZonedDateTime?,
    val value: T?,
    val traceIdentifier: String?,
)
