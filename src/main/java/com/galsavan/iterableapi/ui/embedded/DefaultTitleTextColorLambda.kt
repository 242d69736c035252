/*
 * Holds an IterableEmbeddedView, but invoking it always throws NullPointerException.
 */
package com.galsavan.iterableapi.ui.embedded

private class DefaultTitleTextColorLambda(private val fragment: IterableEmbeddedView): Function0<Int> {
  override fun invoke() = throw NullPointerException()
}
