/*
 * Jackson type token for the change-password reply, an APIResponse carrying NoOutput.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.NoOutput

class APIClientProfileChangePassword1 : TypeReference<APIResponse<NoOutput>>()
