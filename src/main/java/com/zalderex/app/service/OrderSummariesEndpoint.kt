/*
 * Types an APIEndpoint call that sends EmptyInput and reads back a list of OrderSummary through
 * the given TypeReference, with Post as the default method and every argument passed straight to
 * the base class.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.OrderSummary
import java.util.LinkedHashMap

class OrderSummariesEndpoint(
    input: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<List<OrderSummary>>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, List<OrderSummary>>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
