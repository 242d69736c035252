/*
 * Carries the one required email address for a password reset.
 */
package com.zalderex.app.model.api.requestresponse

data class PasswordResetRequest(
    var emailAddress: String
)
