/*
 * Typed APIEndpoint that sends a ModifyCartRequest and decodes a ModifyCartResponse, passing the
 * path, response type, session type, method (Post by default) and path parameters straight to the
 * base class.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.ModifyCartRequest
import com.zalderex.app.model.api.requestresponse.ModifyCartResponse

class ModifyCartEndpoint(
    requestData: ModifyCartRequest,
    path: String,
    responseType: TypeReference<APIResponse<ModifyCartResponse>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<ModifyCartRequest, ModifyCartResponse>(requestData, path, responseType, sessionType, method = method, pathParams = pathParams)
