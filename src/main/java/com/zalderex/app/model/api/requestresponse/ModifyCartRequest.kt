/*
 * Carries an optional resubmit context and list of cart item changes.
 */
package com.zalderex.app.model.api.requestresponse

data class ModifyCartRequest(
    var resubmitContext: String? = null,
    var items: List<ModifyCartRequestItem>? = null
) {
    companion object {
        /**
         * Wraps one item change in a list, leaving resubmitContext null.
         */
        fun singleItem(id: String, quantity: Int): ModifyCartRequest {
            return ModifyCartRequest(
                items = listOf(ModifyCartRequestItem(id, quantity = quantity))
            )
        }
    }
}
