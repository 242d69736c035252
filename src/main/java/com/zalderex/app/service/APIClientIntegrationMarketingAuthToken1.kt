/*
 * Jackson type token that decodes the signed-in marketing-token reply as APIResponse<JWTToken>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.JWTToken

class APIClientIntegrationMarketingAuthToken1 : TypeReference<APIResponse<JWTToken>>()
