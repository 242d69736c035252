/*
 * Key function that returns null for any item, so it supplies no key.
 */
package com.zalderex.app.composables.screens.commerce

object ProductOrderTimeSelectionNullKey : Function1<Any?, Void?> {
    override fun invoke(id: Any?): Void? = null
}
