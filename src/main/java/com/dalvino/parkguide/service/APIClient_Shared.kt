/*
 * Clears a cart on the server one line at a time. Each call takes the first line from cart.lines,
 * removes it on the server, and calls itself again from the success callback. When no lines
 * remain, success receives the same cart object. Any failed removal stops the chain.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.extensions.removeFirst
import com.dalvino.parkguide.model.api.ShoppingCart
import com.dalvino.parkguide.utils.logInfo

fun APIClient.removeItemsFromCart(
    cart: ShoppingCart,
    success: (shoppingCart: ShoppingCart) -> Unit,
    failure: (error: APIError) -> Unit,
) {
    logInfo("Removing line items from cart")
    if (cart.lines.isNullOrEmpty()) {
        logInfo("No line items found in cart")
        success(cart)
        return
    }
    // The recursion only ends if removeFirst takes the line out of cart.lines, otherwise the same
    // line would be picked every time.
    val line: String? = cart.lines?.let {
        it.removeFirst()?.externalCartLineId
    }
    // A line with no external id is skipped, and the recursion moves straight on to the next line.
    if (line != null) {
        logInfo("Removing line item", line, "from cart")
        this.removeCartLine(
            line,
            success = {
                removeItemsFromCart(
                    cart = cart,
                    success = success,
                    failure = failure
                )
            },
            failure = failure
        )
    } else {
        // Try again
        logInfo("Unable to get line number from last item")
        removeItemsFromCart(
            cart = cart,
            success = success,
            failure = failure
        )
    }
}
