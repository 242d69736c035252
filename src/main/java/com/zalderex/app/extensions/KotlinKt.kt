package com.zalderex.app.extensions

// Returns the block's result, or null if it throws.
fun <T> tryOrNull(debug: Boolean = false, block: () -> T): T? = try {
    // Every Throwable is caught, errors included, not only exceptions.
    block()
} catch (e: Throwable) {
    null
}

/** "true" or "false", as analytics properties take flags. */
val Boolean.asBoolString: String get() = toString()
