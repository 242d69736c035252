package com.dalvino.parkguide.utils

/**
 * The failures the API client reports; APIError.fromException turns each into the generic error.
 */
class Errors {
    class API {
        class SessionExpired : Exception()
        class Unauthorized : Exception()
        class ResponseUnsuccessful : Exception()
        class FailedToConvertJsonToObject : Exception()
        class FailedToConvertToAPIResponse : Exception()
        class NoSuitableDeliveryMethodFound : Exception()
        class NullResponseBody : Exception()
    }
}
