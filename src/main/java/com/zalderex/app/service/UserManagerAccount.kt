package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.Account
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.utils.Errors

/**
 * Stores the fetched account on manager.account only on success. A success without a body becomes
 * an UnexpectedResponse failure, and other failures pass through unchanged.
 */
internal suspend fun updateAccount(manager: UserManager): Result<Account> {
    val endpoint = object : APIEndpoint<EmptyInput, Account>(
        EmptyInput(),
        "profile/contact-details",
        object : TypeReference<Account>() {},
        APISessionType.Any,
        APIMethod.Get,
        null
    ) {}

    val result = endpoint.callAsync()

    when (result) {
        is Result.Success -> {
            result.value?.let {
                manager.account = it
                return Result.Success(it)
            } ?: run {
                return Result.Failure(APIErrorSystem(Errors.API.UnexpectedResponse))
            }
        }

        is Result.Failure -> {
            return Result.Failure(result.failure)
        }
    }
}
