/*
 * Fetches a ShoppingCart with a GET on the cart path, sending a default GetCartRequest; only the
 * session type varies between instances.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.ShoppingCart
import com.zalderex.app.model.api.requestresponse.GetCartRequest

class GetCartEndpoint(sessionType: APISessionType) : APIEndpoint<GetCartRequest, ShoppingCart>(GetCartRequest(), "cart", object : TypeReference<APIResponse<ShoppingCart>>() {}, sessionType, method = APIMethod.Get)
