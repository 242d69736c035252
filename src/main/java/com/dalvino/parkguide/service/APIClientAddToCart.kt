/*
 * Adds one order item to the server cart through a chain of asynchronous API calls, each step
 * started from the previous step's success callback. The chain runs from an inventory check to a
 * cart check, a reset of removed lines, clearing any existing lines, the add, and a final cart
 * fetch that goes to onSuccess. A failed step ends the chain with a single onFailure call and does
 * not call onSuccess. The item is shared across steps, and the performance lookup writes its
 * result back into item.performance.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.model.api.OrderItem
import com.dalvino.parkguide.model.api.ProductPerformance
import com.dalvino.parkguide.model.api.ShoppingCart
import com.dalvino.parkguide.utils.logError
import com.dalvino.parkguide.utils.logInfo
import com.dalvino.parkguide.R

class APIClientAddToCart(
    var item: OrderItem,
    // Callbacks to indicate success/failure; failure passes title & message
    var onSuccess: (shoppingCart: ShoppingCart) -> Unit,
    var onFailure: (title: String, message: String) -> Unit,
) {

    /**
     * A null error title becomes an empty string, so onFailure always gets non-null text.
     */
    private val genericErrorCallback: (error: APIError) -> Unit = {
        logError("API Call failed…", it.message)
        onFailure(it.title ?: "", it.message)
    }

    /**
     * The message depends on whether the product needs a time, but the title is always the same
     * inventory error title.
     */
    private fun showInventoryError() {
        val message = (
            if (this.item.product.requiresTime)
                R.string.purchase_product_order_add_inventory_time_error_text
            else
                R.string.purchase_product_order_add_inventory_error_text
        ).toResourceString()
        this.onFailure(R.string.purchase_product_order_add_inventory_error_title.toResourceString(), message)
    }

    fun startInventoryCheck() {
        checkInventory()
    }

    private fun checkInventory() {
        logInfo("1.", "Checking inventory")
        // Products that need no inventory check skip both the performance lookup and validation
        // and go straight to the cart.
        if (!item.product.requiresInventoryCheck) {
            checkCart()
            return
        }

        val date = item.date
        // The performance lookup needs a date, so a dated product with no date stops here with a
        // date-specific error.
        if (date == null) {
            logError("Refreshing performances without date, shouldn't happen")
            this.onFailure(R.string.purchase_product_order_add_date_error_title.toResourceString(), R.string.purchase_product_order_add_date_error_text.toResourceString())
            return
        }
        // Performance data already stored on the item is reused, so calling the chain again does
        // not refetch it.
        if (item.performance!=null) {
            logInfo("Have performance data, validating…")
            validateInventory()
            return
        }
        logInfo("Getting performance…")
        // A failed performance lookup is shown as an inventory error, not as the server's own
        // error text.
        APIClient.instance.showPerformances(
            product = item.product,
            variant = item.variant,
            date = date,
            success = { performance: ProductPerformance ->
                logInfo("Received performance information")
                item.performance = performance
                validateInventory()
            },
            failure = {
                logInfo("Failed to get performance", it.message)
                showInventoryError()
            }
        )
    }

    private fun validateInventory() {
        logInfo("2.", "Validating inventory…")
        // Missing performance data counts as zero available, so it always fails. For example,
        // quantity 3 with 2 available fails, and quantity 2 with 2 available passes.
        if (item.quantity > (item.performance?.available ?: 0)) {
            showInventoryError()
            return
        }
        logInfo("Inventory available")
        checkCart()
    }

    private fun checkCart() {
        logInfo("3.", "Checking cart…")
        // The chain continues even when the cart is non-empty, because existing lines are handled
        // in later steps.
        APIClient.instance.getCart(
            success = { checkRemovedCartLines(shoppingCart = it) },
            failure = genericErrorCallback
        )
    }

    private fun checkCartContents(shoppingCart: ShoppingCart) {
        if (shoppingCart.isEmpty()) {
            logInfo("Cart is empty, proceeding…")
            addToCart()
        } else {
            logInfo("Cart has items, removing before proceeding…")
            removeExistingCartItems(shoppingCart)
        }
    }

    private fun checkRemovedCartLines(shoppingCart: ShoppingCart) {
        if (shoppingCart.hasRemovedCartLines) {
            logInfo("4.", "Cart has removed cart lines, resetting…")
            // Both outcomes continue with the cart fetched earlier, not with a refreshed one.
            APIClient.instance.resetRevisedCart(
                success = { checkCartContents(shoppingCart) },
                failure = { logError("Failed to reset revised cart", it); checkCartContents(shoppingCart) } // Ignore if we're unable to reset the cart, continue regardless
            )
        } else {
            logInfo("4.", "Cart doesn't have removed cart lines, continuing…")
            checkCartContents(shoppingCart)
        }
    }

    private fun removeExistingCartItems(shoppingCart: ShoppingCart) {
        logInfo("5.", "Removing existing cart items")
        APIClient.instance.removeItemsFromCart(
            cart = shoppingCart,
            success = {
                logInfo("Finished removing items from cart")
                addToCart()
            },
            failure=genericErrorCallback
        )
    }

    private fun addToCart() {
        logInfo("6.", "Adding to cart")
        APIClient.instance.addToCart(
            item = item,
            success={
                logInfo("Successfully added to cart")
                fetchCart()
            },
            failure=genericErrorCallback
        )
    }

    /**
     * The cart is fetched again so that onSuccess receives the cart as it stands after the add.
     */
    private fun fetchCart() {
        logInfo("7.", "Getting cart")
        APIClient.instance.getCart(
            success = {
                logInfo("Successfully received cart")
                this.onSuccess(it)
            },
            failure=genericErrorCallback
        )
    }
}
