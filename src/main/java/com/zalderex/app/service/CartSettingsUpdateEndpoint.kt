package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.CartSettingsUpdateRequest
import com.zalderex.app.model.api.requestresponse.CartSettingsUpdateResponse

/**
 * Binds APIEndpoint to the cart settings update types. Defaults are POST, a single try and no
 * extra headers.
 */
class CartSettingsUpdateEndpoint(
    input: CartSettingsUpdateRequest?,
    path: String,
    responseType: TypeReference<CartSettingsUpdateResponse>,
    type: APISessionType = APISessionType.Default,
    method: APIMethod = APIMethod.POST,
    headers: LinkedHashMap<String, String> = linkedMapOf(),
    maxTries: Int = 1,
) : APIEndpoint<CartSettingsUpdateRequest, CartSettingsUpdateResponse>(
    input = input,
    path = path,
    responseType = responseType,
    type = type,
    method = method,
    headers = headers,
    maxTries = maxTries
)
