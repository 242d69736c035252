package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.PerformanceProductDatePerformanceRequest
import com.zalderex.app.model.api.PerformanceProductDatePerformanceResponse

/**
 * Like PerformanceProductDateEndpoint, but it takes a performance request and decodes a list of
 * PerformanceProductDatePerformanceResponse. Arguments pass unchanged to APIEndpoint.
 */
class PerformanceProductDatePerformanceEndpoint(
    input: PerformanceProductDatePerformanceRequest,
    path: String,
    reference: TypeReference<*>,
    throttleMode: APISessionType,
    methodType: APIMethod,
    parametersAsQuery: LinkedHashMap<String, String>?,
    priority: Int
) : APIEndpoint<PerformanceProductDatePerformanceRequest, List<PerformanceProductDatePerformanceResponse>>(
    input, path, reference, throttleMode, methodType, parametersAsQuery, priority)
