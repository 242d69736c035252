/*
 * Pins APIEndpoint's generic types to a DynamicPricingRequest input and a DynamicPricingResult
 * output, defaulting to POST with no path parameters; callers still pass the path, response type
 * reference and session type.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.DynamicPricingResult
import com.zalderex.app.model.api.requestresponse.DynamicPricingRequest

class DynamicPricingEndpoint(
    input: DynamicPricingRequest,
    path: String,
    responseType: TypeReference<APIResponse<DynamicPricingResult>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<DynamicPricingRequest, DynamicPricingResult>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
