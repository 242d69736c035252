/*
 * Typed APIEndpoint that sends an EmptyInput and decodes a list of DeliveryMethodResponse; every
 * argument passes straight to the base class, with Post as the default method and no path
 * parameters.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.requestresponse.DeliveryMethodResponse

class DeliveryMethodListEndpoint(
    requestData: EmptyInput,
    path: String,
    responseType: TypeReference<APIResponse<List<DeliveryMethodResponse>>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<EmptyInput, List<DeliveryMethodResponse>>(requestData, path, responseType, sessionType, method = method, pathParams = pathParams)
