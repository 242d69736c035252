package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.EntitlementProduct
import com.zalderex.app.model.api.requestresponse.EntitlementRequest
import java.util.LinkedHashMap

/**
 * Sends an EntitlementRequest and parses the response as a list of EntitlementProduct. Every
 * constructor argument passes unchanged to APIEndpoint.
 */
class EntitlementsEndpoint(input: EntitlementRequest, path: String, responseType: TypeReference<List<EntitlementProduct>>,
                           sessionType: APISessionType, method: APIMethod?, headers: LinkedHashMap<String, String?>?,
                           timeout: Int) : APIEndpoint<EntitlementRequest, List<EntitlementProduct>>(input, path, responseType,
                                                                                                           sessionType, method, headers,
                                                                                                           timeout)
