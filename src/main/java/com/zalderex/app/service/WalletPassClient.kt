/*
 * Posts a ticket as JSON to the passAndroid path under the Google Wallet base URL, sending the API
 * key in an x-api-key header, and returns the raw response bytes. An optional photo is added to
 * the ticket first.
 */
package com.zalderex.app.service

import android.graphics.Bitmap
import android.util.Base64
import com.zalderex.app.R
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.localized
import com.zalderex.app.model.api.Ticket
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.gildor.coroutines.okhttp.await
import java.io.ByteArrayOutputStream

object WalletPassClient {
    private val baseUrl = R.string.google_wallet_base.localized
    private val apiKey = R.string.google_wallet_api_key.localized

    suspend fun addToGoogleWallet(ticket: Ticket, pic: Bitmap?): ByteArray? {
        val request = Request.Builder().url("${baseUrl}passAndroid").addHeader("x-api-key", apiKey)

        if (pic != null) {
            val baos = ByteArrayOutputStream()
            // The photo is compressed as JPEG at quality 90, Base64-encoded and stored on the
            // ticket itself, so the caller's Ticket keeps it after the call.
            pic.compress(Bitmap.CompressFormat.JPEG, 90, baos)
            val imageBytes = baos.toByteArray()
            ticket.passPhoto = Base64.encodeToString(imageBytes, Base64.DEFAULT)
        }

        val requestPayload = hfeApiMapper.writeValueAsString(ticket).toRequestBody("application/json; charset=utf-8".toMediaType())
        val request2 = request
            .method(
                "POST",
                requestPayload
            )

        val call = HttpClients.client.newCall(request2.build())
        val response = call.await()
        // Any response status returns its body bytes; null comes back only when there is no body.
        return response.body?.bytes()
    }
}
