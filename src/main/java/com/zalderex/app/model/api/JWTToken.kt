/*
 * Holds a single token string as an immutable value type.
 */
package com.zalderex.app.model.api

data class JWTToken(val token: String)
