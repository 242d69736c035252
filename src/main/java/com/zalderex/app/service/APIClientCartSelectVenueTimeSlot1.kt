/*
 * Jackson type token that decodes the venue time-slot selection reply as
 * APIResponse<SelectVenueTimeSlotResponse>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.SelectVenueTimeSlotResponse

class APIClientCartSelectVenueTimeSlot1 : TypeReference<APIResponse<SelectVenueTimeSlotResponse>>()
