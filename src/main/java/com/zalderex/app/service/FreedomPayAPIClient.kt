/*
 * Tokenizes a card in two steps: addCard first asks the app's own API for a payment session, then
 * getToken posts the card fields to the FreedomPay tokens URL, using that session id as a bearer
 * token. Both steps return a Result2 holding either a FreedomPayCard or an APIError.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.toMap
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.freedompay.FreedomPayAddCard
import com.zalderex.app.model.api.freedompay.FreedomPayCard
import com.zalderex.app.model.api.requestresponse.PaymentSessionResponse
import com.zalderex.app.utils.Errors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object FreedomPayAPIClient {

    suspend fun addCard(sessionType: APISessionType, card: FreedomPayAddCard): Result2<FreedomPayCard, APIError> {
        val paymentSession = PaymentSessionEndpoint(EmptyInput(), "payment/payment-session", object : TypeReference<APIResponse<PaymentSessionResponse>>() {}, sessionType).callAsync()
        // A session failure passes through unchanged; on success, a null value or a null session
        // id falls back to an empty string, and getToken is still called with it.
        return when (paymentSession) {
            is Result2.Success -> getToken(paymentSession.value?.paymentSessionId ?: "", card)
            is Result2.Failure -> Result2.Failure(paymentSession.failure)
        }
    }

    suspend fun getToken(paymentSessionId: String, card: FreedomPayAddCard): Result2<FreedomPayCard, APIError> {
        // The card becomes a field map, and the shared hfeApiMapper serializes that map as the
        // JSON body.
        val fields = card.toMap()
        val builder = Request.Builder()
        builder.addHeader("Authorization", "Bearer $paymentSessionId")
        val url = Config.API.freedomPayBaseUrl + "/api/consumers/tokens"
        builder.url(url)
        val body = hfeApiMapper.writeValueAsString(fields).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        builder.method("POST", body)

        val request = builder.build()
        // The blocking execute runs on the IO dispatcher, and use closes the response afterwards.
        val obj = withContext(Dispatchers.IO) {
            // Execute request and decode the response body
            HttpClients.client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) null
                else response.body?.string()?.let { hfeApiMapper.readValue(it, FreedomPayCard::class.java) }
            }
        }
        // A successful HTTP status with a decodable body counts as success, and an error status
        // or a missing body yields UnexpectedResponse. Network and parse exceptions propagate
        // instead of becoming a Failure.
        if (obj != null) return Result2.Success(obj)
        return Result2.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
    }

}
