/*
 * Coroutine context element, registered under the exception-handler key, that prints the stack
 * trace of every uncaught exception it receives and does not rethrow.
 */
package com.zalderex.app.composables.screens.food

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
