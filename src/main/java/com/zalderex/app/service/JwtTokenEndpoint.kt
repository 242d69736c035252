package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.JWTToken

/**
 * APIEndpoint taking no input and returning a JWT token
 */
class JwtTokenEndpoint(
    input: EmptyInput?,
    path: String,
    responseType: TypeReference<JWTToken>,
    sessionType: APISessionType,
    method: APIMethod,
    parameters: LinkedHashMap<String, String>?,
    flags: Int
) : APIEndpoint<EmptyInput, JWTToken>(input, path, responseType, sessionType, method, parameters, flags)
