/*
 * Adapts a Kotlin lambda to java.util.function.Predicate by forwarding each test call to it.
 */
package com.zalderex.app.service

import java.util.function.Predicate

class FunctionPredicate2<T>(@JvmField val function: (T) -> Boolean) : Predicate<T> {
	override fun test(p0: T): Boolean {
		return function(p0)
	}
}
