/*
 * Jackson type token for the saved-payment submit reply, which is also
 * APIResponse<SubmitOrderResponse>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.SubmitOrderResponse

class APIClientOrderSubmitSavedPayment1 : TypeReference<APIResponse<SubmitOrderResponse>>()
