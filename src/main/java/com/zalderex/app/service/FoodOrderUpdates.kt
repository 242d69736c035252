/*
 * UserManager extensions that keep the user's food orders in step with the API. Account orders are
 * fetched from the account history, filtered to food orders and stored, and hasFoodOrdersState is
 * true while that request runs. Guest orders are appended locally and refreshed one at a time
 * through the external order endpoint. Each refreshed copy replaces the stored one at the same
 * position.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.EmptyInput
import com.zalderex.app.model.api.OrderDetails
import com.zalderex.app.model.api.OrderSummary
import com.zalderex.app.utils.Errors

internal fun UserManager.addAccountFoodOrder(orderDetails: OrderDetails) {
  // Reassigning instead of mutating in place sends the change through the guestFoodOrders setter.
  val newArr = guestFoodOrders.plus(listOf(orderDetails))
  guestFoodOrders = newArr
}

internal suspend fun UserManager.updateAccountFoodOrders(): List<OrderSummary> {
  if (!hasEntitlements) {
    throw Errors.API.NotLoggedIn
  }
  hasFoodOrdersState.value = true
  val endpoint = OrderSummariesEndpoint(
    EmptyInput(),
    path = "profile/account-history",
    method = APIMethod.Get,
    responseType = object : TypeReference<APIResponse<List<OrderSummary>>>() {},
    sessionType = APISessionType.Any,
  )
  val response = endpoint.callAsync()
  // The flag is cleared before the response is examined, so it is false after both success and
  // failure.
  hasFoodOrdersState.value = false
  return when (response) {
    is Result2.Success -> {
      val result = response.value
      if (result == null) {
        throw Errors.API.UnexpectedResponse
      }
      // Only food orders are stored, but the caller receives the full unfiltered history.
      accountFoodOrders = result.filter { it.isFoodOrder }
      result
    }
    is Result2.Failure -> throw response.failure
  }
}

internal suspend fun UserManager.updateGuestFoodOrder(value: OrderDetails): OrderDetails? {
  val response = value.submitOrderResponse
  val request = response?.asExternalOrderRequest
  if (response == null || request == null) {
    return null
  }
  val endpoint = ExternalOrderEndpoint(
    request,
    path = "order/external",
    sessionType = APISessionType.Food,
    responseType = object : TypeReference<APIResponse<OrderDetails>>() {},
  )
  return when (val result = endpoint.callAsync()) {
    is Result2.Success -> {
      // Finds the stored copy by id; the replacement below expects the order to still be in
      // guestFoodOrders.
      val i = guestFoodOrders.indexOfFirst { it.id == value.id }
      val e = result.value
      if (e != null) {
        val newValue = e.also {
          // Copies the original submit response onto the fetched details, because the next refresh
          // builds its request from it.
          it.submitOrderResponse = response
        }
        val newArr = guestFoodOrders.toMutableList().also {
          it[i] = newValue
        }
        guestFoodOrders = newArr
        newValue
      } else {
        // A successful call with no body returns the passed value and leaves the stored list
        // unchanged.
        value
      }
    }
    is Result2.Failure -> null
  }
}
