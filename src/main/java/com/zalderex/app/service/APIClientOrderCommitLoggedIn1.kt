/*
 * Jackson type token for the logged-in order-commit reply, which carries NoOutput.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.NoOutput

class APIClientOrderCommitLoggedIn1 : TypeReference<APIResponse<NoOutput>>()
