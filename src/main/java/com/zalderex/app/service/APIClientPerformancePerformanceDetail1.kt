/*
 * Jackson type token that decodes the performance-detail reply as
 * APIResponse<PerformanceDetailResponse>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.PerformanceDetailResponse

class APIClientPerformancePerformanceDetail1 : TypeReference<APIResponse<PerformanceDetailResponse>>()
