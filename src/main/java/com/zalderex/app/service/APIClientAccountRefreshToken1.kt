/*
 * Jackson type token that decodes the refresh-token reply into an APIResponse wrapping APIAuth.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIAuth
import com.zalderex.app.model.api.APIResponse

class APIClientAccountRefreshToken1 : TypeReference<APIResponse<APIAuth>>()
