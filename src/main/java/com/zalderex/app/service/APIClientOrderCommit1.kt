/*
 * Jackson type token for the order-commit reply, an APIResponse carrying NoOutput.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.NoOutput

class APIClientOrderCommit1 : TypeReference<APIResponse<NoOutput>>()
