/*
 * A shared no-op callback; invoking it does nothing at all.
 */
package com.zalderex.app.composables.views.shared

internal object ActionLinkEmptyCallback : () -> Unit {
    override fun invoke() {
    }
}
