/*
 * Token pair plus the access token expiry, all held as strings.
 */
package com.dalvino.parkguide.model.api

class APIAuth {
    var accessToken: String = ""
    var refreshToken: String = ""
    var accessTokenExpiredOn: String = ""
}
