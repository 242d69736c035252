/*
 * Jackson type token for the billing-address reply, an APIResponse carrying NoOutput.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.NoOutput

class APIClientProfileBillingAddress1 : TypeReference<APIResponse<NoOutput>>()
