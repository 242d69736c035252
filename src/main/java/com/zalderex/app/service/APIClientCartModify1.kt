/*
 * Jackson type token that decodes the cart-modify reply as APIResponse<ModifyCartResponse>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.ModifyCartResponse

class APIClientCartModify1 : TypeReference<APIResponse<ModifyCartResponse>>()
