/*
 * Posts a ticket as JSON to a pass endpoint under the configured base URL and returns the response
 * body as text. An optional photo is compressed to JPEG, Base64-encoded and written onto the
 * ticket before serialization, so it travels inside the same JSON body.
 */
package com.zalderex.app.service

import android.graphics.Bitmap
import android.util.Base64
import com.zalderex.app.extensions.localized
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.model.api.Ticket
import com.zalderex.app.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.gildor.coroutines.okhttp.await
import unnamed.HttpClient
import java.io.ByteArrayOutputStream

object Wallet {
    val baseUrl = R.string.config_firebase_base_url.localized
    val apiKey = R.string.config_firebase_api_key.localized

    suspend fun addToGoogleWallet(
        ticket: Ticket,
        passPhoto: Bitmap?
    ): String? {
        val request = Request.Builder().apply {
            // The base URL and the path are joined with no separator added between them.
            url("${baseUrl}passAndroid")
            addHeader("x-api-key", apiKey)

            passPhoto?.let {
                val byteArrayOutputStream = ByteArrayOutputStream()
                // 90 is the JPEG quality, on a scale from 0 to 100.
                it.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                val encoded = Base64.encodeToString(byteArray, Base64.DEFAULT)

                // This changes the caller's ticket object, so the encoded photo is still set on it
                // after the call returns.
                ticket.passPhoto = encoded
            }

            val jsonRequest = hfeApiMapper.writeValueAsString(ticket)
            val requestBody = jsonRequest.toRequestBody("application/json; charset=utf-8".toMediaType())

            method("POST", requestBody)
        }.build()

        // The body text is returned whatever the status code is, and the result is null only when
        // the response has no body.
        return HttpClient.client.newCall(request)
            .await()
            .body
            ?.string()
    }
}
