package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.requestresponse.OrderDetailsRequest

/**
 * APIEndpoint taking an order details request and returning order details
 */
class OrderDetailsRequestEndpoint(
    input: OrderDetailsRequest,
    path: String,
    responseType: TypeReference<APIResponse<OrderDetails>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<OrderDetailsRequest, OrderDetails>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
