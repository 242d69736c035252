/*
 * Exposes a URI's query parameters as a name-to-value map.
 */
package com.zalderex.app.extensions

import android.net.Uri

val Uri.queryAsMap: Map<String, String>
    get() = queryParameterNames.associate { (it as String) to (getQueryParameter(it) as String) }
