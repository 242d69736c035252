/*
 * Declares the login endpoint, sending a LoginRequest and decoding an APIResponse wrapping
 * APIAuth; path, session type and response type come from the caller, and the method defaults to
 * Post.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.requestresponse.LoginRequest

import java.util.LinkedHashMap

class LoginEndpoint(
    input: LoginRequest,
    path: String,
    responseType: TypeReference<APIResponse<APIAuth>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<LoginRequest, APIAuth>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
