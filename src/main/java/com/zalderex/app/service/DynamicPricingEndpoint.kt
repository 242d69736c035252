package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.DynamicPricingResult
import com.zalderex.app.model.api.requestresponse.DynamicPricingRequest

/**
 * Only fixes the generic types: a DynamicPricingRequest goes in and a DynamicPricingResult comes
 * back. Other settings come from the caller.
 */
class DynamicPricingEndpoint(
    input: DynamicPricingRequest,
    path: String,
    responseType: TypeReference<DynamicPricingResult>,
    sessionType: APISessionType,
    method: APIMethod,
    pathParams: LinkedHashMap<String, String>?
) :
    APIEndpoint<DynamicPricingRequest, DynamicPricingResult>(
        input, path, responseType, sessionType, method, pathParams
    )
