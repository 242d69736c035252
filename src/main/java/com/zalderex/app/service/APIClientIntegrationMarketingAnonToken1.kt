/*
 * Jackson type token that decodes the anonymous marketing-token reply as APIResponse<JWTToken>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.JWTToken

class APIClientIntegrationMarketingAnonToken1 : TypeReference<APIResponse<JWTToken>>()
