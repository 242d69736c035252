package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference

import java.util.LinkedHashMap

/**
 * Untyped endpoint with Any? request and response. The constructor forwards every argument to
 * APIEndpoint.
 */
class ApiEndpointGamma(
    input: Any?,
    path: String,
    responseType: TypeReference<Any?>,
    sessionType: APISessionType,
    method: APIMethod,
    pathParams: LinkedHashMap<String, String>,
    timeout: Int)
    : APIEndpoint<Any?, Any?>(input, path, responseType, sessionType, method, pathParams, timeout)
