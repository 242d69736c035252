/*
 * Endpoint that sends an OrderUpdateTimeSlotRequest and expects a NoOutput reply. The caller
 * supplies the path and response type, so one class serves several routes.
 * APIClientOrderUpdateTimeSlot1 and its LoggedIn variant fit responseType. Method defaults to Post
 * and pathParams to none.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.model.api.requestresponse.OrderUpdateTimeSlotRequest

class OrderUpdateTimeSlotEndpoint(
    input: OrderUpdateTimeSlotRequest,
    path: String,
    responseType: TypeReference<APIResponse<NoOutput>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<OrderUpdateTimeSlotRequest, NoOutput>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
