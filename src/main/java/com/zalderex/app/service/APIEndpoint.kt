/*
 * Sends one typed request to the commerce API through OkHttp and hands the parsed result to a
 * callback or a coroutine. Before sending, call() makes sure a session token exists and is not
 * past half its lifetime, and that the user's access token has not expired, running the session or
 * refresh-token endpoints first and then re-entering itself. SessionCache.pendingSessions,
 * SessionCache.loaded and UserManager.auth are shared across all endpoint instances and act as
 * locks: calls that find a flag set are re-posted to the main looper every 500 ms until it clears.
 * buildRequest reads the current tokens each time, so every retry carries the newest ones.
 */
package com.zalderex.app.service

import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.OkHttpMainThreadCallback
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.isInPast
import com.zalderex.app.extensions.tryOrNull
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.model.api.requestresponse.RefreshTokenRequest
import com.zalderex.app.utils.Errors
import java.io.IOException
import java.time.ZonedDateTime
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import logging.log
import ru.gildor.coroutines.okhttp.await

/**
 * Input is sent as a JSON body for Post or as query parameters for Get, and Output is the value
 * inside the APIResponse envelope. pathParams fill "{key}" placeholders in the URL.
 */
abstract class APIEndpoint<Input, Output> (val input: Input, val path: String,
                                           val responseType: TypeReference<APIResponse<Output>>,
                                           val sessionType: APISessionType, val apiPrefix: String = "/commerce/v3/",
                                           val method: APIMethod = APIMethod.Post,
                                           val requiresAuth: Boolean = true,
                                           val pathParams: Map<String, String>? = null) {

    /**
     * Set while the request is resent once after a token refresh; a further 401 on it is not refreshed.
     */
    private var resentAfterRefresh = false

    fun call(completionHandler: (Result2<Output?, APIError>) -> Unit) {
        fun runCompletion(result: Result2<Output?, APIError>) {
            completionHandler(result)
        }

        // The session init and refresh endpoints skip these checks; otherwise obtaining a session
        // would itself wait for a session.
        var shouldRequestSession = this !is EmptyRequestEndpoint
                && this !is EmptyRequestAltEndpoint
        if (shouldRequestSession) {
            // Another call is already creating or refreshing this session type, so this one polls.
            // The polling has no limit on the number of attempts.
            if (SessionCache.pendingSessions[this.sessionType] == true) {
                // A session is pending for this type, will try again later
                Handler(Looper.getMainLooper()).postDelayed({ call(completionHandler) }, 500)
                return
            }

            val sessionData: APISessionData? = SessionCache.getSession(sessionType)
            if (sessionData?.token == null) {
                // If we don't have any active session token, we create one
                SessionCache.pendingSessions[this.sessionType] = true
                EmptyRequestEndpoint(EmptyInput(),
                            "session/init/mobile",
                            object : TypeReference<APIResponse<NoOutput>>() {},
                            this.sessionType).call { result: Result2<NoOutput?, APIError> ->
                    SessionCache.pendingSessions[this.sessionType] = false
                    when (result) {
                        is Result2.Success -> { // We received a new successful session token
                            // The init response passes through the shared response handler below,
                            // which stores newSessionToken in SessionCache before this callback
                            // runs. Re-entering call then finds a token and proceeds.
                            this.call(completionHandler)
                            return@call
                        }
                        is Result2.Failure -> {
                            log("Failed to get session token")
                            runCompletion(Result2.Failure(APIErrorSystem(Errors.API.FailedToGetNewSession())))
                            return@call
                        }
                    }
                }
                return
            } else {
                val sessionIsAboutToExpire: Boolean
                val sessionData: APISessionData? = SessionCache.getSession(sessionType)
                if (sessionData == null) {
                    sessionIsAboutToExpire = false
                } else {
                    // The threshold is the midpoint between receipt and expiration. For example,
                    // received at 10:00 and expiring at 11:00 gives a difference of 3600 s and a
                    // threshold of 11:00 − 1800 s = 10:30, so calls after 10:30 refresh first. abs
                    // keeps this correct if the two times are stored in either order.
                    val currentDate = sessionData.expiration.minusSeconds((Math.abs(sessionData.expiration.toEpochSecond() - sessionData.receivedAt.toEpochSecond()) / 2))
                    sessionIsAboutToExpire = currentDate.isInPast()
                }
                if (sessionIsAboutToExpire) {
                    // we need a pending status
                    SessionCache.pendingSessions[this.sessionType] = true
                    // ...we refresh the existing session token
                    EmptyRequestAltEndpoint(EmptyInput(),
                            "session/refresh",
                            object : TypeReference<APIResponse<NoOutput>>() {},
                            this.sessionType).call { result: Result2<NoOutput?, APIError> ->
                        SessionCache.pendingSessions[this.sessionType] = false
                        when (result) {
                            is Result2.Success -> { // We received a new successful session token
                                this.call(completionHandler)
                                return@call
                            }
                            is Result2.Failure -> {
                                log("Failed to refresh session token")
                                runCompletion(Result2.Failure(APIErrorSystem(Errors.API.FailedToRefreshSession())))
                                return@call
                            }
                        }
                    }
                    return
                }
            }
        }

        // Login and refresh-token calls bypass this block, because refreshTokenAndRepeat sets the
        // flag checked here before it sends the refresh call.
        if (shouldRequestSession && this !is LoginEndpoint && this !is RefreshTokenEndpoint) {
            // Other requests should be blocked if refresh token flow is "pending"
            if (SessionCache.loaded) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ call(completionHandler) }, 500)
                return
            }

            val refreshToken = UserManager.auth?.refreshToken
            // The refresh runs only when an expiration is known and past and a refresh token
            // exists. Otherwise the request is sent with whatever access token buildRequest finds
            // valid.
            if (UserManager.auth?.accessTokenExpiredOn?.isInPast() == true && refreshToken != null) {
                // Auth expired, refresh token, rebuild request and repeat
                refreshTokenAndRepeat(refreshToken, completionHandler)
                return
            }
        }

        val req = buildRequest()

        HttpClients.cookieClient.newCall(req).enqueue(object : OkHttpMainThreadCallback() {
            override fun onFailureMainThread(call: Call, e: Exception) {
                // Cleared on transport failure too, so a later call on this instance may refresh
                // again.
                resentAfterRefresh = false
                // Note: this represents an internal issue with the networking stack itself
                runCompletion(Result2.Failure(APIErrorSystem(e)))
            }

            override fun onResponseMainThread(call: Call, responseCode: Int, responseString: String, response: Response) {
                // The flag is read and then cleared, which allows exactly one resend after a
                // refresh per 401.
                val wasResent = resentAfterRefresh
                resentAfterRefresh = false
                if (response.isSuccessful) {
                    // Try to create object from this result if we can
                    val apiResponse = tryOrNull { hfeApiMapper.readValue(responseString, responseType) }
                    when (apiResponse) {
                        null -> runCompletion(Result2.Failure(APIErrorSystem(Errors.API.FailedToConvertToAPIResponse())))
                        else -> {
                            // The session is updated even when the envelope reports failure, but
                            // only when both token and expiration are present and one of them
                            // differs from the cached session.
                            if (apiResponse.newSessionToken != null && apiResponse.newSessionExpiration != null) {
                                val existingToken = SessionCache.getSession(sessionType)
                                if (apiResponse.newSessionToken != existingToken?.token || apiResponse.newSessionExpiration != existingToken?.expiration) {
                                    SessionCache.sessions[sessionType] = APISessionData(apiResponse.newSessionToken!!, apiResponse.newSessionExpiration!!, ZonedDateTime.now())
                                }
                            }

                            // An HTTP 2xx whose envelope has success false is reported as a
                            // backend error carrying the server's message.
                            if (apiResponse.success) {
                                runCompletion(Result2.Success(apiResponse.value))
                            } else {
                                runCompletion(Result2.Failure(APIErrorBackend(errMsg = apiResponse.message)))
                            }
                        }
                    }

                    return
                } else if (responseCode == 401 && !wasResent && UserManager.hasEntitlements && this@APIEndpoint !is LoginEndpoint && this@APIEndpoint !is RefreshTokenEndpoint) {
                    // A refresh is already running, so wait for it and repeat with its tokens
                    if (SessionCache.loaded) {
                        // Once the running refresh clears SessionCache.loaded, the re-entered call
                        // rebuilds the request with the new tokens.
                        Handler(Looper.getMainLooper()).postDelayed({ call(completionHandler) }, 500)
                        return
                    }
                    // Rebuild with new access and session tokens
                    val refreshToken = UserManager.auth?.refreshToken
                    if (refreshToken != null) {
                        refreshTokenAndRepeat(refreshToken, completionHandler)
                        return
                    }
                }

                // A 401 reaches here only when it can't be retried: no entitlements, no refresh
                // token, a login or refresh endpoint, or a request already resent after a refresh.
                runCompletion(Result2.Failure(when (responseCode) {
                    401 -> {
                        // Runs for every 401 that reaches this point, including one from the login
                        // endpoint.
                        UserManager.refresh()

                        // A 401 on login becomes Unauthorized, and any other final 401 becomes
                        // SessionExpired.
                        if (this@APIEndpoint !is LoginEndpoint) {
                            APIErrorSystem(Errors.API.SessionExpired())
                        }
                        else {
                            APIErrorSystem(Errors.API.Unauthorized())
                        }
                    }
                    else -> APIErrorSystem(Errors.API.ResponseUnsuccessful())
                }))
            }
        })
    }

    // Coroutine asynchronous function
    suspend fun callAsync(): Result2<Output?, APIError> {
        // The continuation resumes once, with whatever result call eventually delivers, including
        // results delivered after session or token retries.
        return suspendCancellableCoroutine { continuation ->
            call {
                continuation.resume(it)
            }
        }
    }

    /**
     * Skips the session, refresh and envelope handling and maps the raw body straight to T on the
     * IO dispatcher. The HTTP status is not checked, so a non-2xx response with a body that maps
     * to T still returns Success.
     */
    suspend fun <T : Any> callAsyncDirectObject(typeReference: TypeReference<T>): Result2<T, APIError> {
        return withContext(Dispatchers.IO) {
            // Make API call with OkHttp
            val request = buildRequest()
            val response = try {
                HttpClients.cookieClient.newCall(request).await()
            } catch (e: IOException) {
                // Only IOException is turned into a Failure. Other exceptions propagate to the
                // caller.
                return@withContext Result2.Failure(APIErrorSystem(e))
            }

            // Check if the response has a body
            response.body?.let { body ->
                // Get the response body string
                val responseBody = body.string()

                // Try to map the response to the provided TypeReference
                val apiObject = tryOrNull { hfeApiMapper.readValue(responseBody, typeReference) }

                // Return the result based on whether the conversion was successful
                apiObject?.let { obj ->
                    return@withContext Result2.Success<T, APIError>(obj)
                } ?: return@withContext Result2.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
            }
            // Return an error if the response had no body
            Result2.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
        }
    }

    fun buildRequest(): Request {
        // Tokens are read at build time, so a request rebuilt after a refresh carries the updated
        // access and session tokens.
        val accessTokenIfValid = UserManager.auth?.accessTokenIfValid

        var httpUrlString: String = "${Config.API.commerceBaseUrl}$apiPrefix$path"

        var req = Request.Builder()

        // The Authorization header is added only when the endpoint requires auth, the user has
        // entitlements, and accessTokenIfValid is not null.
        if (this.requiresAuth) {
            if (UserManager.hasEntitlements) {
                if (accessTokenIfValid != null) {
                    req.addHeader("Authorization", "Bearer $accessTokenIfValid")
                }
            }
        }

        // Some calls don't need a session token
        val sessionToken = SessionCache.getSession(sessionType)?.token
        if (sessionToken != null) {
            req.addHeader("x-commerce-session-token", sessionToken)
        }

        req.addHeader("x-api-key", Config.API.commerceApiKey)

        // For example, path "orders/{id}" with pathParams {"id": "42"} becomes "orders/42". Values
        // are inserted as given, and placeholders without a matching key stay in the URL.
        if (pathParams != null && httpUrlString.contains('{')) {
            for ((key, value) in pathParams) {
                httpUrlString = httpUrlString.replace("{$key}", value)
            }
        }
        req.url(httpUrlString)

        when(method) {
            APIMethod.Post -> {
                // The whole input object is serialized as the JSON body.
                val body = hfeApiMapper.writeValueAsString(this.input)
                req.method("POST", body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
            }
            APIMethod.Get -> {
                // Input fields are sent as query parameters
                val builtinput = hfeApiMapper.convertValue(input, object : TypeReference<Map<String, Any>>() {})
                var uri: HttpUrl? = httpUrlString.toHttpUrlOrNull()
                if (uri != null) {
                    val builder = uri.newBuilder()
                    for ((key, value) in builtinput) {
                        builder.addQueryParameter(key, value.toString())
                    }
                    req.url(builder.build())
                }
            }
            else -> {} // TODO: handle other cases?
        }
        // For any method other than Post or Get, no method is set, so OkHttp's builder default of
        // GET applies with no query parameters.
        return req.build()
    }

    fun refreshTokenAndRepeat(refreshToken: String, completionHandler: (Result2<Output?, APIError>) -> Unit) {
        // Holds every other non-login call in the polling loop until the refresh ends. Both
        // branches below clear it.
        SessionCache.loaded = true
        // Uses APISessionType.Any, and RefreshTokenEndpoint is excluded from the access-token
        // checks in call, so this request cannot wait on itself.
        RefreshTokenEndpoint(RefreshTokenRequest(refreshToken), "account/refresh-token", object : TypeReference<APIResponse<APIAuth>>() {}, APISessionType.Any).call { result: Result2<APIAuth?, APIError> ->
            when (result) {
                is Result2.Success -> {
                    UserManager.updateAuth(result.value)
                    SessionCache.loaded = false
                    // Marks the resend so that a second 401 on it is reported rather than
                    // triggering another refresh.
                    resentAfterRefresh = true
                    // Re-entering call runs all the session checks again and rebuilds the request
                    // with the auth just stored.
                    this.call(completionHandler)
                }
                is Result2.Failure -> {
                    // The refresh token is refused too (the account is gone or its session ended): signed out
                    UserManager.logout()
                    UserManager.refresh()
                    SessionCache.loaded = false
                    // Only the call that started the refresh gets this error. Calls polling on the
                    // flag re-enter call and then proceed without auth, or fail with a 401 of
                    // their own.
                    completionHandler(Result2.Failure(APIErrorSystem(Errors.API.SessionExpired())))
                    return@call
                }
            }
        }
    }
}
