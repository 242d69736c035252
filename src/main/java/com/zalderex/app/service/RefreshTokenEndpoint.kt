/*
 * Typed APIEndpoint that sends a RefreshTokenRequest and decodes an APIAuth, forwarding every
 * argument to the base class; the method defaults to Post and the path parameters to null.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.requestresponse.RefreshTokenRequest

class RefreshTokenEndpoint(
    requestData: RefreshTokenRequest,
    path: String,
    responseType: TypeReference<APIResponse<APIAuth>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<RefreshTokenRequest, APIAuth>(requestData, path, responseType, sessionType, method = method, pathParams = pathParams)
