/*
 * Specializes the generic APIEndpoint for a PerformanceProductDatePerformanceRequest input and a
 * list of PerformanceProductDatePerformanceResponse results; it adds no behaviour of its own and
 * forwards every constructor argument to the superclass.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.PerformanceProductDatePerformanceRequest
import com.zalderex.app.model.api.PerformanceProductDatePerformanceResponse

/**
 * Method defaults to Post and pathParams to null, so a typical call names only input, path,
 * response type and session type.
 */
class PerformanceProductDatePerformanceEndpoint(
    input: PerformanceProductDatePerformanceRequest,
    path: String,
    responseType: TypeReference<APIResponse<List<PerformanceProductDatePerformanceResponse>>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<PerformanceProductDatePerformanceRequest, List<PerformanceProductDatePerformanceResponse>>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
