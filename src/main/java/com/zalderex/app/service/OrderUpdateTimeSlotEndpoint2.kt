package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.model.api.requestresponse.OrderUpdateTimeSlotRequest

/**
 * Only fixes the generic types: an OrderUpdateTimeSlotRequest goes in and NoOutput comes back.
 * Path, method and session come from the caller.
 */
class OrderUpdateTimeSlotEndpoint2(
    input: OrderUpdateTimeSlotRequest,
    path: String,
    responseType: TypeReference<NoOutput>,
    sessionType: APISessionType,
    method: APIMethod,
    pathParams: LinkedHashMap<String, String>?
) :
    APIEndpoint<OrderUpdateTimeSlotRequest, NoOutput>(
        input, path, responseType, sessionType, method, pathParams
    )
