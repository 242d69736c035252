package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.ModifyCartRequest
import com.zalderex.app.model.api.requestresponse.ModifyCartResponse

/**
 * Sends a ModifyCartRequest and decodes a ModifyCartResponse; method and headers default to null.
 */
class ModifyCartEndpoint(requestData: ModifyCartRequest, subPath: String, responseTypeRef: TypeReference<ModifyCartResponse>, sessionType: APISessionType, method: APIMethod? = null, headers: LinkedHashMap<String, String>? = null)
    : APIEndpoint<ModifyCartRequest, ModifyCartResponse>(requestData, subPath, responseTypeRef, sessionType, method, headers)
