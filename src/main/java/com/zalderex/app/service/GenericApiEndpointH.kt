package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Adds no behavior; every argument is passed unchanged to APIEndpoint.
 */
class GenericApiEndpointH<I, R>(requestData: I, subPath: String, responseTypeRef: TypeReference<R>, sessionType: APISessionType, method: APIMethod? = null, headers: LinkedHashMap<String, String>? = null)
    : APIEndpoint<I, R>(requestData, subPath, responseTypeRef, sessionType, method, headers)
