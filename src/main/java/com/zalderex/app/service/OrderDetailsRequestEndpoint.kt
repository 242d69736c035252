package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.requestresponse.OrderDetailsRequest

/**
 * APIEndpoint taking an order details request and returning order details
 */
class OrderDetailsRequestEndpoint(
    input: OrderDetailsRequest?,
    path: String,
    responseType: TypeReference<OrderDetails>,
    sessionType: APISessionType,
    method: APIMethod,
    parameters: LinkedHashMap<String, String>?,
    flags: Int
) : APIEndpoint<OrderDetailsRequest, OrderDetails>(input, path, responseType, sessionType, method, parameters, flags)
