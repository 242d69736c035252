package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.PerformanceProductDateRequest
import com.zalderex.app.model.api.PerformanceProductDateResponse

/**
 * The response is decoded as a list of PerformanceProductDateResponse. Every constructor argument
 * passes unchanged to APIEndpoint.
 */
class PerformanceProductDateEndpoint(
    input: PerformanceProductDateRequest,
    path: String,
    reference: TypeReference<*>,
    throttleMode: APISessionType,
    methodType: APIMethod,
    parametersAsQuery: LinkedHashMap<String, String>?,
    priority: Int
) : APIEndpoint<PerformanceProductDateRequest, List<PerformanceProductDateResponse>>(
    input, path, reference, throttleMode, methodType, parametersAsQuery, priority)
