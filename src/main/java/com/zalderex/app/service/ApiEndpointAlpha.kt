package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference

import java.util.LinkedHashMap

/**
 * Untyped endpoint: request and response are both Any?, and every argument goes unchanged to
 * APIEndpoint.
 */
class ApiEndpointAlpha(
    input: Any?,
    path: String,
    responseType: TypeReference<Any?>,
    sessionType: APISessionType,
    method: APIMethod,
    pathParams: LinkedHashMap<String, String>,
    timeout: Int)
    : APIEndpoint<Any?, Any?>(input, path, responseType, sessionType, method, pathParams, timeout)
