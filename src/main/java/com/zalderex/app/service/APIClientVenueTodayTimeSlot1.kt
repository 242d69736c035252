/*
 * Jackson type token that reads today's time-slot reply as an APIResponse of List<TimeSlot>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.TimeSlot

class APIClientVenueTodayTimeSlot1 : TypeReference<APIResponse<List<TimeSlot>>>()
