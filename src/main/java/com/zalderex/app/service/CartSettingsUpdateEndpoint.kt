/*
 * Defines the cart settings update endpoint by fixing APIEndpoint's request and response types to
 * CartSettingsUpdateRequest and CartSettingsUpdateResponse.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.CartSettingsUpdateRequest
import com.zalderex.app.model.api.requestresponse.CartSettingsUpdateResponse

/**
 * The caller still supplies the path, session type and Jackson TypeReference, and that
 * TypeReference must wrap the same response type in APIResponse. Method defaults to Post.
 */
class CartSettingsUpdateEndpoint(
    input: CartSettingsUpdateRequest,
    path: String,
    responseType: TypeReference<APIResponse<CartSettingsUpdateResponse>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<CartSettingsUpdateRequest, CartSettingsUpdateResponse>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
