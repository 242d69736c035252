package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.requestresponse.ExternalOrderRequest

/**
 * APIEndpoint for an external customer order
 */
class ExternalOrderEndpoint(
    input: ExternalOrderRequest?,
    path: String,
    responseType: TypeReference<OrderDetails>,
    sessionType: APISessionType,
    method: APIMethod,
    parameters: LinkedHashMap<String, String>?,
    flags: Int
) : APIEndpoint<ExternalOrderRequest, OrderDetails>(input, path, responseType, sessionType, method, parameters, flags)
