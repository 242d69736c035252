package com.zalderex.app.model.api.requestresponse

/**
 * Carries one refresh token string, which can never be null.
 */
data class RefreshTokenRequest(
    var refreshToken: String
)
