package com.zalderex.app.service

/**
 * A failure that the server reported with its own message, or that the app raises with a
 * message for the user.
 */
class APIErrorBackend(errMsg: String?) : APIError(message = errMsg)
