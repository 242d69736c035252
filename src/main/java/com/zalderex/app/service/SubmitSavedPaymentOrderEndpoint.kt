package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.SubmitOrderResponse
import com.zalderex.app.model.api.requestresponse.SubmitSavedPaymentOrderRequest

/**
 * Passes every setting straight to APIEndpoint; method and headers may be null, and the response
 * type matches SubmitOrderEndpoint.
 */
class SubmitSavedPaymentOrderEndpoint(
        input: SubmitSavedPaymentOrderRequest,
        path: String,
        responseType: TypeReference<APIResponse<SubmitOrderResponse>>,
        sessionType: APISessionType,
        method: APIMethod?,
        headers: LinkedHashMap<String, String>?,
        timeout: Int
) : APIEndpoint<SubmitSavedPaymentOrderRequest, SubmitOrderResponse>(
        input,
        path,
        responseType,
        sessionType,
        method,
        headers,
        timeout
)
