/*
 * Holds the user name and password as mutable, non-null strings.
 */
package com.zalderex.app.model.api.requestresponse

data class LoginRequest(var userName: String, var password: String) {
}
