/*
 * Builds request URLs: a value starting with "http" is returned unchanged, and any other value is
 * appended to config_api_base_url.
 */
package com.dalvino.parkguide.extensions

import com.dalvino.parkguide.R

fun getConfigUrl(id: Int): String {
    val url = id.toResourceString()
    if (url.startsWith("http")) {
        return url
    }
    return R.string.config_api_base_url.toResourceString() + url
}

fun makeAbsoluteUrl(string: String): String {
    if (string.startsWith("http")) {
        return string
    }
    return R.string.config_api_base_url.toResourceString() + string
}
