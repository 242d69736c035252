/*
 * Carries the current and new password together as non-null strings for a password change.
 */
package com.zalderex.app.model.api.requestresponse

data class ChangePasswordRequest(val currentPassword: String, val newPassword: String)
