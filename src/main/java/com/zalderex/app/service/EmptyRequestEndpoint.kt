/*
 * Declares an APIEndpoint that sends EmptyInput and expects NoOutput back, forwarding each
 * argument to the base class as given, with Post as the default method and no path parameters
 * unless supplied.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.NoOutput
import java.util.LinkedHashMap

class EmptyRequestEndpoint(
    input: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<NoOutput>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, NoOutput>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
