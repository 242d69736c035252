package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.requestresponse.ExternalOrderRequest

/**
 * APIEndpoint for an external customer order
 */
class ExternalOrderEndpoint(
    input: ExternalOrderRequest,
    path: String,
    responseType: TypeReference<APIResponse<OrderDetails>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<ExternalOrderRequest, OrderDetails>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
