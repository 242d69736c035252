package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.requestresponse.SelectVenueTimeSlotRequest
import com.zalderex.app.model.api.requestresponse.SelectVenueTimeSlotResponse

/**
 * Binds APIEndpoint to the venue time-slot request and response types. Defaults are POST, one try
 * and no extra headers.
 */
class SelectVenueTimeSlotEndpoint(
    input: SelectVenueTimeSlotRequest?,
    path: String,
    responseType: TypeReference<SelectVenueTimeSlotResponse>,
    type: APISessionType = APISessionType.Default,
    method: APIMethod = APIMethod.POST,
    headers: LinkedHashMap<String, String> = linkedMapOf(),
    maxTries: Int = 1) :
    APIEndpoint<SelectVenueTimeSlotRequest, SelectVenueTimeSlotResponse>(input, path, responseType, type, method, headers, maxTries)
