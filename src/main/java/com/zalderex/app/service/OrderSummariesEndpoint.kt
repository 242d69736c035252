package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.OrderSummary
import java.util.LinkedHashMap

/**
 * Takes EmptyInput and parses the response as a list of OrderSummary. Every constructor argument
 * passes unchanged to APIEndpoint.
 */
class OrderSummariesEndpoint (input: EmptyInput, path: String, responseType: TypeReference<List<OrderSummary>>,
                                   sessionType: APISessionType, method: APIMethod?, headers: LinkedHashMap<String, String?>?,
                                   timeout: Int) : APIEndpoint<EmptyInput, List<OrderSummary>>(input, path, responseType,
                                                                                                     sessionType, method, headers,
                                                                                                     timeout)
