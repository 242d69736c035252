package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.OrderDetails

/**
 * APIEndpoint taking no input and returning order details
 */
class OrderDetailsEndpoint(
    input: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<OrderDetails>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, OrderDetails>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
