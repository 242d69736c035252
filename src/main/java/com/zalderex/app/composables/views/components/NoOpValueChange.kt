/*
 * Do-nothing (Float) -> Unit callback used by the standard preview slider.
 */
package com.zalderex.app.composables.views.components

object NoOpValueChange : (Float) -> Unit {
    override operator fun invoke(v: Float): Unit {}
}
