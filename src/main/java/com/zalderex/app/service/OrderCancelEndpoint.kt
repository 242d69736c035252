package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.model.api.requestresponse.OrderActionRequest

/**
 * APIEndpoint taking an order action request and returning no output
 */
class OrderCancelEndpoint(
    input: OrderActionRequest,
    path: String,
    responseType: TypeReference<APIResponse<NoOutput>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<OrderActionRequest, NoOutput>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
