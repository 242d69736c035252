package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.StateOrProvince

/**
 * Fetches the StateOrProvince list and sends no input beyond EmptyInput.
 */
class StateListEndpoint(requestData: EmptyInput, subPath: String, responseTypeRef: TypeReference<List<StateOrProvince>>, sessionType: APISessionType, method: APIMethod? = null, headers: LinkedHashMap<String, String>? = null)
    : APIEndpoint<EmptyInput, List<StateOrProvince>>(requestData, subPath, responseTypeRef, sessionType, method, headers)
