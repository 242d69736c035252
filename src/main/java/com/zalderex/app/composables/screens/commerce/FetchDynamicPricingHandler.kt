/*
 * Applies a month's dynamic-pricing result to the view model. It clears the refresh flag and, on
 * success, caches each dated entry under its date string.
 */
package com.zalderex.app.composables.screens.commerce

import com.zalderex.app.model.api.DynamicPricingResult
import com.zalderex.app.service.APIError
import com.zalderex.app.service.Result2

import java.time.ZonedDateTime

class FetchDynamicPricingHandler(
    private val model: ProductOrderViewModel,
    private val month: ZonedDateTime
) : (Result2<DynamicPricingResult?, APIError>) -> Unit {
    override fun invoke(result: Result2<DynamicPricingResult?, APIError>) {
        model.setRefreshing(false)
        if (result is Result2.Success) {
            // Only a success records the month, so a failed month is fetched again on the next
            // request.
            model.fetchedMonths.add(month)
            result.value?.dates?.forEach { date ->
                date.date?.let { dateValue ->
                    model.performanceDatesByDate[dateValue] = date
                }
            }
        }
    }
}
