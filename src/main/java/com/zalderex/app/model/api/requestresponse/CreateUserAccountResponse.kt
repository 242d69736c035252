/*
 * Holds the sign-up reply, which carries only a non-null APIAuth token.
 */
package com.zalderex.app.model.api.requestresponse

import com.zalderex.app.model.api.APIAuth

data class CreateUserAccountResponse(
  val token: APIAuth,
)
