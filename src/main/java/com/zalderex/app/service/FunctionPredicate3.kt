/*
 * Adapts a Kotlin (Any?) -> Boolean function to java.util.function.Predicate by calling it from
 * test.
 */
package com.zalderex.app.service

import java.util.function.Predicate

internal class FunctionPredicate3 internal constructor(private val function: (Any?) -> Boolean) :
    Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function(t)
    }
}
