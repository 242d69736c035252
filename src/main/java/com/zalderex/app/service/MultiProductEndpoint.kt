/*
 * Types an APIEndpoint call that posts a MultiProductRequest and decodes the reply as a
 * MultiProductResponse through the supplied TypeReference; method defaults to Post and pathParams
 * to null, and everything else goes to the base class.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.MultiProductRequest
import com.zalderex.app.model.api.requestresponse.MultiProductResponse
import java.util.LinkedHashMap

class MultiProductEndpoint(
    input: MultiProductRequest,
    path: String,
    responseType: TypeReference<APIResponse<MultiProductResponse>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<MultiProductRequest, MultiProductResponse>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
