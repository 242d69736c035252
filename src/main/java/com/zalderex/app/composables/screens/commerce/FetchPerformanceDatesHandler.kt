/*
 * Applies an entitlement's performance-date list for one month to the view model. It clears the
 * refresh flag and, on success, records the month and stores a PerformanceProductDateHolder for
 * each dated entry.
 */
package com.zalderex.app.composables.screens.commerce

import com.zalderex.app.model.api.PerformanceProductDateHolder
import com.zalderex.app.model.api.PerformanceProductDateResponse
import com.zalderex.app.service.APIError
import com.zalderex.app.service.Result2

import java.time.ZonedDateTime

class FetchPerformanceDatesHandler(
    private val model: ProductOrderViewModel,
    private val month: ZonedDateTime
) : (Result2<List<PerformanceProductDateResponse>?, APIError>) -> Unit {
    override fun invoke(result: Result2<List<PerformanceProductDateResponse>?, APIError>) {
        model.setRefreshing(false)
        if (result is Result2.Success) {
            model.fetchedMonths.add(month)
            result.value?.forEach { date ->
                date.date?.let { dateValue ->
                    model.performanceDatesByDate[dateValue] = PerformanceProductDateHolder(dateValue)
                }
            }
        }
    }
}
