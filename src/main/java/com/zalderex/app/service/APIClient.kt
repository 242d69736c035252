/*
 * Groups request factories under nested objects by area. A call site picks a group and name,
 * passes the input and session type, and gets back an endpoint object to send. Factories built on
 * GenericApiEndpointI fix the path and response reader here. The rest return a dedicated endpoint
 * class or a response-type object.
 */
package com.zalderex.app.service

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.model.api.APIResponse
import com.zalderex.app.model.api.NoOutput
import com.zalderex.app.model.api.PerformanceDetailRequest
import com.zalderex.app.model.api.PerformanceProductDatePerformanceRequest
import com.zalderex.app.model.api.requestresponse.AddToCartRequest
import com.zalderex.app.model.api.requestresponse.ClearCartRequest
import com.zalderex.app.model.api.requestresponse.DeleteAccountRequest
import com.zalderex.app.model.api.requestresponse.ModifyCartRequest

/**
 * The commerce calls by group and name: each gives the endpoint of its path, or, where callers
 * send the call through an endpoint class of their own, the type its response is read as.
 */
object APIClient {
    object Account {
        /**
         * The anonymous TypeReference subclass keeps the generic APIResponse<NoOutput> type
         * available to Jackson at runtime. The call accepts any session type.
         */
        fun DeleteAccount(input: DeleteAccountRequest) =
            GenericApiEndpointI(input, "account/delete-account", object : TypeReference<APIResponse<NoOutput>>() {}, APISessionType.Any)
    }

    object Cart {
        fun Add(input: AddToCartRequest, sessionType: APISessionType) = APIClientCartAdd(input, sessionType)
        /**
         * There are two Clear overloads: one with a request body, and one with only the session
         * type.
         */
        fun Clear(input: ClearCartRequest, type: APISessionType) = APIClientCartClear(input, type)
        fun Clear(type: APISessionType) = APIClientCartClear(type)
        /**
         * Same shape as the performance calls below: a path string plus a new APIClientCartModify1
         * instance as the response reader.
         */
        fun Modify(input: ModifyCartRequest, sessionType: APISessionType) =
            GenericApiEndpointI(input, "cart/modify", APIClientCartModify1(), sessionType)
        /**
         * These factories take no arguments and only create the response-type object.
         */
        fun SelectVenueTimeSlot() = APIClientCartSelectVenueTimeSlot1()
    }

    object Order {
        fun UpdateTimeSlot() = APIClientOrderUpdateTimeSlot1()
        fun UpdateTimeSlotLoggedIn() = APIClientOrderUpdateTimeSlotLoggedIn1()
    }

    object Venue {
        fun TodayTimeSlot() = APIClientVenueTodayTimeSlot1()
    }

    object Performance {
        fun PerformanceDetail(input: PerformanceDetailRequest, sessionType: APISessionType) =
            GenericApiEndpointI(input, "performance/performance-detail", APIClientPerformancePerformanceDetail1(), sessionType)
        fun ProductDatePerformance(input: PerformanceProductDatePerformanceRequest, sessionType: APISessionType) =
            GenericApiEndpointI(input, "performance/product-date-performance", APIClientPerformanceProductDatePerformance1(), sessionType)
    }
}
