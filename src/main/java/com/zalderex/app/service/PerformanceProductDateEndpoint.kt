/*
 * Specializes the generic APIEndpoint for a PerformanceProductDateRequest input and a list of
 * PerformanceProductDateResponse results, passing every constructor argument straight through to
 * the superclass.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.PerformanceProductDateRequest
import com.zalderex.app.model.api.PerformanceProductDateResponse

/**
 * Method defaults to Post and pathParams to null, so callers need only give input, path, response
 * type and session type.
 */
class PerformanceProductDateEndpoint(
    input: PerformanceProductDateRequest,
    path: String,
    responseType: TypeReference<APIResponse<List<PerformanceProductDateResponse>>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<PerformanceProductDateRequest, List<PerformanceProductDateResponse>>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
