/*
 * Endpoint for submitting an order with a saved payment, which sends a
 * SubmitSavedPaymentOrderRequest. It reuses SubmitOrderResponse, so
 * APIClientOrderSubmitSavedPayment1 fits responseType. The caller gives the path, and the request
 * goes out as a Post with no path parameters unless the caller overrides them.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.SubmitOrderResponse
import com.zalderex.app.model.api.requestresponse.SubmitSavedPaymentOrderRequest

class SubmitSavedPaymentOrderEndpoint(
    input: SubmitSavedPaymentOrderRequest,
    path: String,
    responseType: TypeReference<APIResponse<SubmitOrderResponse>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<SubmitSavedPaymentOrderRequest, SubmitOrderResponse>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
