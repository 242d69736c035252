package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.OrderDetails

/**
 * APIEndpoint taking no input and returning order details
 */
class OrderDetailsEndpoint(
    input: EmptyInput?,
    path: String,
    responseType: TypeReference<OrderDetails>,
    sessionType: APISessionType,
    method: APIMethod,
    parameters: LinkedHashMap<String, String>?,
    flags: Int
) : APIEndpoint<EmptyInput, OrderDetails>(input, path, responseType, sessionType, method, parameters, flags)
