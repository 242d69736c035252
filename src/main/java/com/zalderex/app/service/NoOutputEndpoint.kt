package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.NoOutput

/**
 * APIEndpoint taking no input and returning no output
 */
class NoOutputEndpoint(
    input: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<NoOutput>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, NoOutput>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
