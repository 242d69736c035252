/*
 * Endpoint for "cart/clear" that sends a ClearCartRequest and decodes the reply as
 * APIResponse<ClearCartResponse>. Each call goes through APIEndpoint with the caller's session
 * type.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.ClearCartRequest
import com.zalderex.app.model.api.requestresponse.ClearCartResponse

class APIClientCartClear(
    input: ClearCartRequest,
    sessionType: APISessionType
) : APIEndpoint<ClearCartRequest, ClearCartResponse>(
    input,
    "cart/clear",
    (object : TypeReference<APIResponse<ClearCartResponse>>() { }),
    sessionType
) {
    // Shortcut for callers with no request data, which sends a default-constructed
    // ClearCartRequest.
    constructor(
        sessionType: APISessionType
    ) : this(
        ClearCartRequest(),
        sessionType
    )
}
