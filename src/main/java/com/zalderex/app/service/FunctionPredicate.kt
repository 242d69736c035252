/*
 * Adapts a Kotlin lambda to java.util.function.Predicate so it can be passed to Java APIs.
 */
package com.zalderex.app.service

import java.util.function.Predicate

class FunctionPredicate<T>(
  val function: (t : T) -> Boolean
) : Predicate<T> {
  override fun test(t: T) = function(t)
}
