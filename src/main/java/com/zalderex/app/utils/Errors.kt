/*
 * Groups the app's exceptions by area, each with a fixed message text; the API ones cover reading
 * responses, sessions, login and the cart, and Content holds the show schedule's one.
 */
package com.zalderex.app.utils

/**
 * The app's own failures, wrapped by APIErrorSystem where a call reports them.
 */
object Errors {
    object API {
        class FailedToConvertToAPIResponse : Exception("The server's response could not be read")
        class FailedToGetNewSession : Exception("Failed to get a session")
        class FailedToRefreshSession : Exception("Failed to refresh the session")
        class ResponseUnsuccessful : Exception("The server answered with an error")
        class SessionExpired : Exception("The session has expired")
        class Unauthorized : Exception("Wrong user name or password")
        /**
         * These are objects, so each throw reuses one instance whose stack trace was filled in
         * when the object was first initialized; the classes above build a fresh exception for
         * each throw.
         */
        object UnexpectedResponse : Exception("Unexpected response from the server")
        object NotLoggedIn : Exception("Not logged in")
        object NullResponseBody : Exception("The response has no body")
        object UnableToUpdateCart : Exception("Unable to update the cart")
        object FailedToGetSeasonPassPhoto : Exception("Failed to get the season pass photo")
    }

    object Content {
        class FailedToFetchShowDay : Exception("Failed to fetch the show schedule")
    }
}
