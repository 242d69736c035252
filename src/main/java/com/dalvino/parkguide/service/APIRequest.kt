/*
 * Describes one commerce API call and builds its OkHttp Request. buildRequest reads the access
 * token from UserManager each time it runs, so a request rebuilt after a refresh carries the new
 * token. Every request gets the API key header. Only POST endpoints get a body, which is the
 * variables serialized as JSON; other methods send no body and ignore vars.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.config.Config
import com.dalvino.parkguide.extensions.JacksonHelper.apiMapper
import com.dalvino.parkguide.model.api.APIAuth
import com.dalvino.parkguide.model.api.APIResponseType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody

data class APIRequest<T> constructor(var endpoint: APIEndpoint,
                                var vars: Map<String, Any?> = mapOf(),
                                var success: (T.() -> Unit)? = null,
                                var successArray: ((List<T>).() -> Unit)? = null,
                                val failure: APIError.() -> Unit,
                                var authenticated: Boolean = false,
                                var responseType: APIResponseType = APIResponseType.Object) {
    companion object {
        val jsonMediaType = "application/json; charset=utf-8".toMediaType()

        fun refreshTokenRequest(success: APIAuth.() -> Unit, failure: APIError.() -> Unit): APIRequest<APIAuth> {
            // With no stored auth, the refresh token is sent as an empty string rather than being
            // left out.
            val vars = mapOf("RefreshToken" to (UserManager.getAuth()?.refreshToken ?: ""))
            return APIRequest(APIEndpoint.RefreshToken, vars, success, failure = failure)
        }
    }

    val isTokenEndpoint: Boolean
        get() = endpoint == APIEndpoint.RefreshToken || endpoint == APIEndpoint.UserLogin

    fun buildRequest(): Request {
        val token = UserManager.getAuth()?.accessToken
        val builder = Request.Builder()

        // The Bearer header needs all three conditions; if any fails, the request is still built
        // and sent without it.
        if (authenticated && UserManager.isLoggedIn && token != null)
            builder.header("Authorization", "Bearer $token")

        builder.header("x-api-key", Config.commerceApiKey)
        builder.url(Config.commerceBaseUrl + endpoint.path)

        if (endpoint.method == APIMethod.post)
            builder.post(RequestBody.create(jsonMediaType, apiMapper.writeValueAsString(vars)))

        return builder.build()
    }
}
