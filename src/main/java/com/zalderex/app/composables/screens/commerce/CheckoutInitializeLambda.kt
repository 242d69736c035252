package com.zalderex.app.composables.screens.commerce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * awaitAll resumes with the first failure from either load, without waiting for the other to
 * finish.
 */
internal class CheckoutInitializeLambda(
    private val model: CheckoutViewModel,
) {
    // Starts both loads in the given scope and waits until both are done.
    suspend operator fun invoke(
        coroutineScope: CoroutineScope,
    ): List<Unit> = awaitAll(
        coroutineScope.async { model.getSavedPaymentMethod() },
        coroutineScope.async { model.getSavedAddress() },
    )
}
