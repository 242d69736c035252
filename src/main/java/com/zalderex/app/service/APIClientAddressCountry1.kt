/*
 * Jackson type token that reads the country reply as an APIResponse of List<Country>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.Country

class APIClientAddressCountry1 : TypeReference<APIResponse<List<Country>>>()
