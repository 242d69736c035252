/*
 * Types an APIEndpoint call that sends an EntitlementRequest and reads the response as a list of
 * EntitlementProduct through the given Jackson TypeReference, forwarding all other arguments
 * unchanged to the base class.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.requestresponse.EntitlementRequest
import java.util.LinkedHashMap

class EntitlementsEndpoint(
    input: EntitlementRequest,
    path: String,
    responseType: TypeReference<APIResponse<List<EntitlementProduct>>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EntitlementRequest, List<EntitlementProduct>>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
