/*
 * Jackson type token that reads the product-date-performance reply as an APIResponse of a List of
 * PerformanceProductDatePerformanceResponse.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.PerformanceProductDatePerformanceResponse

class APIClientPerformanceProductDatePerformance1 : TypeReference<APIResponse<List<PerformanceProductDatePerformanceResponse>>>()
