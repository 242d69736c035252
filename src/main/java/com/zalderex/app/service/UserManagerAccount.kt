/*
 * Fetches the account's contact details with a GET to profile/contact-details, accepting any
 * session type, and on success stores the Account on the given UserManager before returning it.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.Account
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.utils.Errors

internal suspend fun updateAccount(manager: UserManager): Result2<Account, APIError> {
    val endpoint = object : APIEndpoint<EmptyInput, Account>(
        EmptyInput(),
        "profile/contact-details",
        object : TypeReference<APIResponse<Account>>() {},
        APISessionType.Any,
        method = APIMethod.Get,
    ) {}

    val result = endpoint.callAsync()

    when (result) {
        is Result2.Success -> {
            // A success with no body becomes an UnexpectedResponse error, and the manager's
            // account is left unchanged.
            result.value?.let {
                manager.account = it
                return Result2.Success(it)
            } ?: run {
                return Result2.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
            }
        }

        is Result2.Failure -> {
            return Result2.Failure(result.failure)
        }
    }
}
