/*
 * Jackson type token that reads the product-date reply as an APIResponse of a List of
 * PerformanceProductDateResponse.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.PerformanceProductDateResponse

class APIClientPerformanceProductDate1 : TypeReference<APIResponse<List<PerformanceProductDateResponse>>>()
