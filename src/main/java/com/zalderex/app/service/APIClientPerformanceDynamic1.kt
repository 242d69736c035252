/*
 * Jackson type token that decodes the dynamic-pricing reply as APIResponse<DynamicPricingResult>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.DynamicPricingResult

class APIClientPerformanceDynamic1 : TypeReference<APIResponse<DynamicPricingResult>>()
