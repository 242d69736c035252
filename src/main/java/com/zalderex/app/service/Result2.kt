/*
 * Holds an outcome: Success carries a value, and Failure carries an APIError.
 */
package com.zalderex.app.service

sealed class Result2<out S, out F : Throwable> {
    data class Success<out S, out F : Throwable>(val value: S) : Result2<S, F>()
    data class Failure<out S, out F : Throwable>(val failure: APIError) : Result2<S, F>()
}
