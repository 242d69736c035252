package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference

/**
 * Adds no behavior; every argument is passed unchanged to APIEndpoint.
 */
class GenericApiEndpointI<I, R>(
    requestData: I,
    path: String,
    responseType: TypeReference<APIResponse<R>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<I, R>(requestData, path, responseType, sessionType, method = method, pathParams = pathParams)
