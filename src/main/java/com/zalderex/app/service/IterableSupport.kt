/*
 * Connects the signed-in account to the Iterable SDK singleton: setIterableEmail copies the
 * account's email address into it, or clears it with null, and getIterableAuthToken fetches a JWT
 * for it from the server. When UserManager reports entitlements the token comes from the
 * authenticated endpoint; otherwise it comes from the anonymous endpoint, keyed by the SDK's
 * current user id. Both endpoints use the Tickets session type.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.Account
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.JWTAnonRequest
import com.zalderex.app.model.api.JWTToken
import com.galsavan.iterableapi.IterableApi
import kotlinx.coroutines.runBlocking
import logging.logError

object IterableSupport {
    fun setIterableEmail(account: Account?) {
        if (account != null) {
            IterableApi.getInstance().setEmail(account.emailAddress)
        } else {
            IterableApi.getInstance().setEmail(null)
        }
    }

    /**
     * Blocks the calling thread until the server answers. Throws when a call fails, or, without
     * entitlements, when the Iterable user id is null.
     */
    @Throws(Exception::class)
    fun getIterableAuthToken(): String {
        if (UserManager.hasEntitlements) {
            return runBlocking {
                // A successful call whose value or token is null yields an empty string rather
                // than an exception.
                when (val q = JwtTokenEndpoint(EmptyInput(), "integration/marketing/auth-token",
                        object : TypeReference<APIResponse<JWTToken>>() {}, APISessionType.Tickets).callAsync()) {
                    is Result2.Success -> q.value?.token ?: ""
                    is Result2.Failure -> throw Exception("Failed to get auth token from server")
                }
            }
        }
        // Without entitlements, an anonymous token is requested for the Iterable user id
        return IterableApi.getInstance().userId?.let {
            runBlocking {
                when (val q = AnonJwtEndpoint(JWTAnonRequest(it), "integration/marketing/anon-token",
                        object : TypeReference<APIResponse<JWTToken>>() {}, APISessionType.Tickets).callAsync()) {
                    is Result2.Success -> q.value?.token ?: ""
                    is Result2.Failure -> throw Exception("Failed to get auth token from server")
                }
            }
        } ?: run {
            // Reached only when the SDK has no user id; the message is logged before it is thrown.
            val msg = "Failed to get iterable user id"
            logError(msg)
            throw Exception(msg)
        }
    }
}
