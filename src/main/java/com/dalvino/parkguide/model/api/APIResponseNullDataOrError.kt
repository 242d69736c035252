/*
 * Wraps an error of type T read from a "value" field; parseError converts any object through
 * apiMapper, storing null on failure.
 */
package com.dalvino.parkguide.model.api

import com.dalvino.parkguide.extensions.JacksonHelper.apiMapper
import com.fasterxml.jackson.annotation.JsonProperty

class APIResponseNullDataOrError<T>(@JsonProperty("value") var error: T?) {

    fun parseError(o: Any?, tClass: Class<T>) {
        error = try {
            apiMapper.convertValue(o, tClass)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
