/*
 * Turns the callback-based AccountRequest into a suspend call, stores a non-null account on the
 * UserManager, and returns it wrapped in an ApiResult.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.Account
import com.zalderex.app.utils.Errors
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AccountRequest

suspend fun UserManager.updateAccount(): ApiResult<Account, APIError> {
  // Resumes with whatever result the request delivers; no cancellation handler is installed.
  val result = suspendCancellableCoroutine<ApiResult<Account, APIError>> { continuation ->
    AccountRequest().enqueue { r ->
      continuation.resume(r)
    }
  }
  when (result) {
    is ApiResult.Error -> return ApiResult.Error(result.error)
    is ApiResult.Success -> {
      val account = result.value
      if (account != null) {
        this.account = account
        return ApiResult.Success(account)
      } else {
        // A success with a null body becomes an unexpected-response error, and the stored account
        // is left unchanged.
        return ApiResult.Error(APIErrorSystem(Errors.API.UnexpectedResponse))
      }
    }
  }
}
