package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.requestresponse.PaymentSessionResponse

/**
 * Sends EmptyInput and expects a PaymentSessionResponse. Path, method and session type are set by
 * the caller.
 */
class PaymentSessionEndpoint(
    input: EmptyInput,
    path: String,
    responseType: TypeReference<PaymentSessionResponse>,
    sessionType: APISessionType,
    method: APIMethod,
    pathParams: LinkedHashMap<String, String>?
) :
    APIEndpoint<EmptyInput, PaymentSessionResponse>(
        input, path, responseType, sessionType, method, pathParams
    )
