/*
 * Appends the lambda's modifier, built from a fresh Modifier, only when condition is true.
 */
package com.zalderex.app.extensions

import androidx.compose.ui.Modifier

fun Modifier.conditional(
    condition : Boolean,
    modifier : Modifier.() -> Modifier
) : Modifier {
    return if (condition) {
        then(modifier(Modifier))
    } else {
        this
    }
}
