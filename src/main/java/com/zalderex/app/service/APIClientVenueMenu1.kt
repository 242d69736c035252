/*
 * Jackson type token that decodes the venue-menu reply as APIResponse<VenueMenuItemsResponse>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.VenueMenuItemsResponse

class APIClientVenueMenu1 : TypeReference<APIResponse<VenueMenuItemsResponse>>()
