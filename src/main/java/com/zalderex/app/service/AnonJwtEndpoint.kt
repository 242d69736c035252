package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.JWTAnonRequest
import com.zalderex.app.model.api.JWTToken

/**
 * Endpoint that posts a JWTAnonRequest and expects a JWTToken. It defaults to one try and no extra
 * headers.
 */
class AnonJwtEndpoint(
    input: JWTAnonRequest?,
    path: String,
    responseType: TypeReference<JWTToken>,
    type: APISessionType = APISessionType.Default,
    method: APIMethod = APIMethod.POST,
    headers: LinkedHashMap<String, String> = linkedMapOf(),
    maxTries: Int = 1
) : APIEndpoint<JWTAnonRequest, JWTToken>(
    input = input,
    path = path,
    responseType = responseType,
    type = type,
    method = method,
    headers = headers,
    maxTries = maxTries
)
