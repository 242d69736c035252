/*
 * Jackson type token that decodes the login reply into an APIResponse wrapping APIAuth.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.APIResponse

class APIClientAccountLogin1 : TypeReference<APIResponse<APIAuth>>()
