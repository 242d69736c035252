/*
 * Jackson type token that decodes the multi-product reply as APIResponse<MultiProductResponse>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.MultiProductResponse

class APIClientProductMulti1 : TypeReference<APIResponse<MultiProductResponse>>()
