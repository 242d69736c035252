/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.zalderex.app.composables.screens.tickets

object NullContentType : (Any?) -> Nothing? {
  override fun invoke(p1: Any?): Nothing? {
    return null
  }
}
