package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference

import java.util.LinkedHashMap

/**
 * Untyped endpoint: input and response are Any?, and all arguments pass straight through to
 * APIEndpoint.
 */
class ApiEndpointBeta(
    input: Any?,
    path: String,
    responseType: TypeReference<Any?>,
    sessionType: APISessionType,
    method: APIMethod,
    pathParams: LinkedHashMap<String, String>,
    timeout: Int)
    : APIEndpoint<Any?, Any?>(input, path, responseType, sessionType, method, pathParams, timeout)
