/*
 * Wraps a caught exception using its localized message and no title; the exception itself is not
 * kept.
 */
package com.zalderex.app.service

class APIErrorSystem(
        error: Exception
) : APIError(
        message = error.localizedMessage
)
