package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.NoOutput

/**
 * Endpoint that sends EmptyInput and expects NoOutput. Defaults are POST, one try and no extra
 * headers.
 */
class EmptyRequestEndpoint2(
    input: EmptyInput?,
    path: String,
    responseType: TypeReference<NoOutput>,
    type: APISessionType = APISessionType.Default,
    method: APIMethod = APIMethod.POST,
    headers: LinkedHashMap<String, String> = linkedMapOf(),
    maxTries: Int = 1,
) : APIEndpoint<EmptyInput, NoOutput>(
    input = input,
    path = path,
    responseType = responseType,
    type = type,
    method = method,
    headers = headers,
    maxTries = maxTries
)
