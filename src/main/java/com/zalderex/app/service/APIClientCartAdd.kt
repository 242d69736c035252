/*
 * Endpoint for "cart/add" that sends an AddToCartRequest and decodes the reply as
 * APIResponse<AddToCartResponse>. The anonymous TypeReference subclass keeps the full generic type
 * available to Jackson at runtime.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.AddToCartRequest
import com.zalderex.app.model.api.requestresponse.AddToCartResponse

class APIClientCartAdd(
        input: AddToCartRequest,
        sessionType: APISessionType
        ) : APIEndpoint<AddToCartRequest, AddToCartResponse>(
        input,
        "cart/add",
        (object : TypeReference<APIResponse<AddToCartResponse>>() { }),
        sessionType
        )
