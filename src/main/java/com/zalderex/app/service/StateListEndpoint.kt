/*
 * Typed APIEndpoint that sends an EmptyInput and decodes a list of StateOrProvince; all arguments
 * go straight to the base class, with Post and no path parameters as defaults.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.StateOrProvince

class StateListEndpoint(
    requestData: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<List<StateOrProvince>>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, List<StateOrProvince>>(requestData, path, responseType, sessionType, method = method, pathParams = pathParams)
