/*
 * Jackson type token that decodes the order-submit reply as APIResponse<SubmitOrderResponse>;
 * SubmitOrderEndpoint accepts it.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.SubmitOrderResponse

class APIClientOrderSubmit1 : TypeReference<APIResponse<SubmitOrderResponse>>()
