/*
 * Pins APIEndpoint's types to an OrderUpdateTimeSlotRequest input and a NoOutput result, so a call
 * yields only success or failure; defaults to POST without path parameters, with path and session
 * type from callers.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.model.api.requestresponse.OrderUpdateTimeSlotRequest

class OrderUpdateTimeSlotEndpoint2(
    input: OrderUpdateTimeSlotRequest,
    path: String,
    responseType: TypeReference<APIResponse<NoOutput>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<OrderUpdateTimeSlotRequest, NoOutput>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
