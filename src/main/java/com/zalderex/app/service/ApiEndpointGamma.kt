/*
 * Declares an untyped API endpoint whose input and response are both Any?, handing every argument
 * to APIEndpoint with the method defaulting to Post.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference

import java.util.LinkedHashMap

class ApiEndpointGamma(
    input: Any,
    path: String,
    responseType: TypeReference<APIResponse<Any?>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<Any?, Any?>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
