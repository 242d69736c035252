/*
 * Endpoint type for performance detail requests. It defaults to POST and forwards its queryParams
 * argument to the base class's pathParams parameter, with no behavior of its own beyond those
 * defaults.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.PerformanceDetailRequest
import com.zalderex.app.model.api.PerformanceDetailResponse
import java.util.LinkedHashMap

internal class PerformanceDetailEndpoint(data: PerformanceDetailRequest, path: String, responseType: TypeReference<APIResponse<PerformanceDetailResponse>>, apiSessionType: APISessionType, method: APIMethod = APIMethod.Post, queryParams: Map<String, String>? = null) : APIEndpoint<PerformanceDetailRequest, PerformanceDetailResponse>(data, path, responseType, apiSessionType, method = method, pathParams = queryParams)
