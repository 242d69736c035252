/*
 * Jackson type token for the password-reset reply, an APIResponse that carries NoOutput.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.NoOutput

class APIClientAccountPasswordReset1 : TypeReference<APIResponse<NoOutput>>()
