/*
 * Jackson type token for parsing the create-account reply as
 * APIResponse<CreateUserAccountResponse>, keeping its generic types at runtime.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.requestresponse.CreateUserAccountResponse

class APIClientAccountCreateUserAccount1 : TypeReference<APIResponse<CreateUserAccountResponse>>()
