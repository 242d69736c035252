package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.MultiProductRequest
import com.zalderex.app.model.api.requestresponse.MultiProductResponse
import java.util.LinkedHashMap

/**
 * Sends a MultiProductRequest and parses the response as a MultiProductResponse. Every constructor
 * argument passes unchanged to APIEndpoint.
 */
class MultiProductEndpoint(input: MultiProductRequest, path: String, responseType: TypeReference<MultiProductResponse>,
                           sessionType: APISessionType, method: APIMethod?, headers: LinkedHashMap<String, String?>?,
                           timeout: Int) : APIEndpoint<MultiProductRequest, MultiProductResponse>(input, path, responseType,
                                                                                                        sessionType, method, headers,
                                                                                                        timeout)
