package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.requestresponse.LoginRequest

import java.util.LinkedHashMap

/**
 * Sends a LoginRequest and reads the response as APIAuth. Other arguments go unchanged to
 * APIEndpoint.
 */
class LoginEndpoint(
    input: LoginRequest,
    path: String,
    responseType: TypeReference<APIAuth>,
    sessionType: APISessionType,
    method: APIMethod,
    pathParams: LinkedHashMap<String, String>,
    timeout: Int)
    : APIEndpoint<LoginRequest, APIAuth>(input, path, responseType, sessionType, method, pathParams, timeout)
