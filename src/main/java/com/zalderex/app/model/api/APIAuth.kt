/*
 * Holds an access and refresh token pair, plus the time the access token expires.
 */
package com.zalderex.app.model.api

import com.zalderex.app.extensions.isInFuture
import java.time.ZonedDateTime

data class APIAuth(
    val accessToken: String?,
    val refreshToken: String?,
    val accessTokenExpiredOn: ZonedDateTime?
) {
    /**
     * Null when the expiry is null or isInFuture is false, so a missing expiry counts as invalid.
     */
    val accessTokenIfValid get() = accessTokenExpiredOn?.takeIf { it.isInFuture() }?.let { accessToken }
}
