/*
 * Sealed Error with an optional, mutable title beside the message; as an Error, catch (e:
 * Exception) does not catch it.
 */
package com.zalderex.app.service

sealed class APIError(
        var title: String? = null,
        message: String?
) : Error(message)
