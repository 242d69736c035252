package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.requestresponse.DeliveryMethodResponse

/**
 * Fetches the list of delivery methods and sends no input beyond EmptyInput.
 */
class DeliveryMethodListEndpoint(requestData: EmptyInput, subPath: String, responseTypeRef: TypeReference<List<DeliveryMethodResponse>>, sessionType: APISessionType, method: APIMethod? = null, headers: LinkedHashMap<String, String>? = null)
    : APIEndpoint<EmptyInput, List<DeliveryMethodResponse>>(requestData, subPath, responseTypeRef, sessionType, method, headers)
