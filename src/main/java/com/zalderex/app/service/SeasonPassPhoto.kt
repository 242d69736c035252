/*
 * Downloads the image for an account ticket through the cookie client and decodes it into a
 * Bitmap. The endpoint is only used to build the request; its response type goes unused because
 * the body is decoded directly. A non-success status, a missing body or bytes that cannot be
 * decoded all give the same Failure, and use closes the response in every case.
 */
package com.zalderex.app.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.utils.Errors
import ru.gildor.coroutines.okhttp.await

suspend fun fetchSeasonPassPhoto(extUserAccountTicketId: String): Result2<Bitmap, Throwable> {
    val endpoint: APIEndpoint<EmptyInput, NoOutput> = EmptyRequestEndpoint(
        EmptyInput(),
        path = "ticket/account/{extUserAccountTicketId}/image",
        responseType = object : TypeReference<APIResponse<NoOutput>>() {},
        sessionType = APISessionType.Any,
        method = APIMethod.Get,
        pathParams = mutableMapOf("extUserAccountTicketId" to extUserAccountTicketId),
    )

    val response = HttpClients.cookieClient.newCall(endpoint.buildRequest()).await()
    return response.use { if (response.isSuccessful) {
        // decodeStream returns null for bytes it cannot decode, which leads to the Failure branch.
        val bitmap = response.body?.let { body ->
            BitmapFactory.decodeStream(body.source().inputStream())
        }
        if (bitmap != null) {
            Result2.Success(bitmap)
        } else {
            Result2.Failure(APIErrorSystem(Errors.API.FailedToGetSeasonPassPhoto))
        }
    } else {
        Result2.Failure(APIErrorSystem(Errors.API.FailedToGetSeasonPassPhoto))
    } }
}
