/*
 * Jackson type token that reads the venue reply as an APIResponse of List<Venue>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.Venue

class APIClientVenueGet1 : TypeReference<APIResponse<List<Venue>>>()
