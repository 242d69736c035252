/*
 * Jackson type token that decodes the cart-settings reply as
 * APIResponse<CartSettingsUpdateResponse>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.CartSettingsUpdateResponse

class APIClientCartSettings1 : TypeReference<APIResponse<CartSettingsUpdateResponse>>()
