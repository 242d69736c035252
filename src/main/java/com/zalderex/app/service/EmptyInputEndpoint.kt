package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.NoOutput

/**
 * APIEndpoint taking no input and returning no output
 */
class EmptyInputEndpoint(
    input: EmptyInput?,
    path: String,
    responseType: TypeReference<NoOutput>,
    sessionType: APISessionType,
    method: APIMethod,
    parameters: LinkedHashMap<String, String>?,
    flags: Int
) : APIEndpoint<EmptyInput, NoOutput>(input, path, responseType, sessionType, method, parameters, flags)
