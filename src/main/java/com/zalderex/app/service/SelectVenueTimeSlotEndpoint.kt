/*
 * Defines the endpoint for selecting a venue time slot by fixing APIEndpoint's request and
 * response types to SelectVenueTimeSlotRequest and SelectVenueTimeSlotResponse.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.APIResponse
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.SelectVenueTimeSlotRequest
import com.zalderex.app.model.api.requestresponse.SelectVenueTimeSlotResponse

/**
 * The path, session type and response TypeReference come from the caller and pass through
 * unchanged, while method defaults to Post and pathParams to null.
 */
class SelectVenueTimeSlotEndpoint(
    input: SelectVenueTimeSlotRequest,
    path: String,
    responseType: TypeReference<APIResponse<SelectVenueTimeSlotResponse>>,
    sessionType: APISessionType,
    method: APIMethod = APIMethod.Post,
    pathParams: Map<String, String>? = null,
) : APIEndpoint<SelectVenueTimeSlotRequest, SelectVenueTimeSlotResponse>(input, path, responseType, sessionType, method = method, pathParams = pathParams)
