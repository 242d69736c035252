package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.requestresponse.PaymentMethodResponse

/**
 * Fetches the list of payment methods and sends no input beyond EmptyInput.
 */
class PaymentMethodListEndpoint(requestData: EmptyInput, subPath: String, responseTypeRef: TypeReference<List<PaymentMethodResponse>>, sessionType: APISessionType, method: APIMethod? = null, headers: LinkedHashMap<String, String>? = null)
    : APIEndpoint<EmptyInput, List<PaymentMethodResponse>>(requestData, subPath, responseTypeRef, sessionType, method, headers)
