package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.JWTToken

/**
 * APIEndpoint taking no input and returning a JWT token
 */
class JwtTokenEndpoint(
    input: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<JWTToken>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, JWTToken>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
