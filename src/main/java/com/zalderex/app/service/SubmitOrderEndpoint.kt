/*
 * Endpoint that sends a SubmitOrderRequest and decodes a SubmitOrderResponse. Path and response
 * type come from the caller, and APIClientOrderSubmit1 matches responseType. The request is sent
 * as a Post with no path parameters unless the caller overrides them.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.SubmitOrderRequest
import com.zalderex.app.model.api.requestresponse.SubmitOrderResponse

class SubmitOrderEndpoint(
    input: SubmitOrderRequest,
    path: String,
    responseType: TypeReference<APIResponse<SubmitOrderResponse>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<SubmitOrderRequest, SubmitOrderResponse>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
