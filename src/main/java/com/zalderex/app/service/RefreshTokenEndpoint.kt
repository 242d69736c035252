package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.requestresponse.RefreshTokenRequest

/**
 * Sends a RefreshTokenRequest and decodes an APIAuth; method and headers default to null.
 */
class RefreshTokenEndpoint(requestData: RefreshTokenRequest, subPath: String, responseTypeRef: TypeReference<APIAuth>, sessionType: APISessionType, method: APIMethod? = null, headers: LinkedHashMap<String, String>? = null)
    : APIEndpoint<RefreshTokenRequest, APIAuth>(requestData, subPath, responseTypeRef, sessionType, method, headers)
