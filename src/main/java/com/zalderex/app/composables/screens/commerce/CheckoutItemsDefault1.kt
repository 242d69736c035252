/*
 * Function object that ignores its argument and always returns null, with INSTANCE as one shared
 * copy.
 */
package com.zalderex.app.composables.screens.commerce

class CheckoutItemsDefault1 : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null

    companion object {
        @JvmField
        val INSTANCE = CheckoutItemsDefault1()
    }
}
