/*
 * A callback that ignores every result of an API call with no output, whether it succeeded or
 * failed.
 */
package com.zalderex.app.composables.screens.food

import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.service.APIError
import com.zalderex.app.service.Result2

internal object CancelCallback : (Result2<NoOutput, APIError>) -> Unit {
    override fun invoke(result: Result2<NoOutput, APIError>) {
        // do nothing
    }
}
