/*
 * Wraps a single unique id as the payload of an anonymous token request.
 */
package com.zalderex.app.model.api

data class JWTAnonRequest(val uniqueId: String)
