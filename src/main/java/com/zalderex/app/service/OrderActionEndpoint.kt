package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.model.api.requestresponse.OrderActionRequest

/**
 * APIEndpoint taking an order action request and returning no output
 */
class OrderActionEndpoint(
    input: OrderActionRequest?,
    path: String,
    responseType: TypeReference<NoOutput>,
    sessionType: APISessionType,
    method: APIMethod,
    parameters: LinkedHashMap<String, String>?,
    flags: Int
) : APIEndpoint<OrderActionRequest, NoOutput>(input, path, responseType, sessionType, method, parameters, flags)
