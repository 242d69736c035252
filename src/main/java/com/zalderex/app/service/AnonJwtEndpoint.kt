/*
 * Defines the endpoint for an anonymous JWT request by fixing APIEndpoint's request type to
 * JWTAnonRequest and its response type to JWTToken. Every argument passes straight through, with
 * method defaulting to Post and pathParams to null.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.JWTAnonRequest
import com.zalderex.app.model.api.JWTToken

class AnonJwtEndpoint(
    input: JWTAnonRequest,
    path: String,
    responseType: TypeReference<APIResponse<JWTToken>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<JWTAnonRequest, JWTToken>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
