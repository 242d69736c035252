/*
 * Jackson type token that decodes the order-details reply as APIResponse<OrderDetails>.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.OrderDetails

class APIClientOrderDetails1 : TypeReference<APIResponse<OrderDetails>>()
