/*
 * API failure that carries a caller-supplied title and message; this class requires both to be
 * non-null.
 */
package com.zalderex.app.service

class APIErrorOther(
        title: String,
        message: String
) : APIError(
        title,
        message
)
