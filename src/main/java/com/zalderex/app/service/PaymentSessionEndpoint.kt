/*
 * Pins APIEndpoint's types to an EmptyInput body and a PaymentSessionResponse result, defaulting
 * to POST without path parameters; callers supply the path, response type reference and session
 * type.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.requestresponse.PaymentSessionResponse

class PaymentSessionEndpoint(
    input: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<PaymentSessionResponse>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, PaymentSessionResponse>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
