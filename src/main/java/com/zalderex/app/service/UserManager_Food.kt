/*
 * Keeps the UserManager's food orders in step with the server. It prepends new orders locally,
 * filters the account's order page into food summaries, and refreshes a guest order in place
 * through the external-order endpoint.
 */
package com.zalderex.app.service

import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.OrderSummary
import com.zalderex.app.utils.Errors
import unnamed.AccountOrders

fun UserManager.addFoodOrder(orderDetails: OrderDetails) {
  // Puts the new order ahead of the existing ones, so the newest comes first; duplicates are not
  // checked.
  val result = listOf(orderDetails) + currentFoodOrders()

  foodOrdersState = result
}

suspend fun UserManager.updateAccountFoodOrders(): List<OrderSummary> {
  if (isLoggedIn()) {
    foodOrdersLoading.value = true
    val endpoint = AccountOrders()
    val result = endpoint.execute()
    foodOrdersLoading.value = false
    return when (result) {
      is ApiResult.Error -> {
        throw result.error
      }

      is ApiResult.Success -> {
        val page = result.value ?: throw Errors.API.UnexpectedResponse
        val food = page.filter {
          it.isFoodOrder()
        }
        foodOrderSummaries = food
        // Only food orders are stored, but the whole unfiltered page is returned.
        page
      }
    }
  } else {
    throw Errors.API.NotLoggedIn
  }
}

suspend fun UserManager.updateGuestFoodOrder(foodOrder: OrderDetails): OrderDetails? {
  // Without a submit response, or without an external request built from it, nothing can be
  // queried, so the function returns null.
  val order = foodOrder.submitOrderResponse ?: return null
  val endpoint = APIClient.Order.External(
    type = APISessionType.Food,
    value = order.asExternalOrderRequest ?: return null,
  )
  return when (val result = endpoint.execute()) {
    is ApiResult.Error -> {
      null
    }

    is ApiResult.Success -> {
      val index = currentFoodOrders().indexOfFirst {
        it.id == foodOrder.id
      }
      val orderDetails = result.value ?: return foodOrder
      // Copies the submit response onto the fresh details so it survives the replacement.
      orderDetails.submitOrderResponse = order
      val orders = currentFoodOrders().toMutableList()
      orders[index] = orderDetails
      foodOrdersState = orders
      orderDetails
    }
  }
}
