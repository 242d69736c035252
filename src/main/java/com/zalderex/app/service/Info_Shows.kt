/*
 * Show schedules for Info, stored in showDays and keyed by each day's database-format date.
 * fetchShowsForDays answers from that map when every requested consecutive day is stored.
 * Otherwise it requests the days from the content API and passes the decoded days through
 * storeShowDays, which fills the map. fetchShowsForDay and getTodaysShow read single entries from
 * it.
 */
package com.zalderex.app.service

import com.zalderex.app.extensions.asDBFormat
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.model.ShowDay
import com.zalderex.app.utils.Errors
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import ru.gildor.coroutines.okhttp.await
import unnamed.apiHttpClient
import unnamed.logException
import java.io.IOException
import java.time.ZonedDateTime

suspend fun Info.fetchShowsForDay(day: ZonedDateTime): ApiResult<ShowDay, Error> {
    // Fetches a one-day range, then looks the day up in the map rather than using the returned
    // list; a missing entry falls through to the error.
    return fetchShowsForDays(day, 1).run {
        when (this) {
            is ApiResult.Success -> showDays[day.asDBFormat]?.let { ApiResult.Success(it) }
            is ApiResult.Error -> null
        }
    } ?: ApiResult.Error(APIErrorSystem(Errors.Content.FailedToFetchShowDay()))
}

suspend fun Info.fetchShowsForDays(day: ZonedDateTime, days: Int): ApiResult<List<ShowDay>, Error> {
    // Answer from the stored show days when every requested day is already there
    val fetchedShowDays = mutableListOf<ShowDay>()
    var currentGettingDay = 0L
    // Stops at the first gap, so with days = 3 and only the second day stored, nothing is
    // collected and the API is asked for all three days.
    while (fetchedShowDays.size < days && showDays[day.plusDays(currentGettingDay).asDBFormat] != null) {
        showDays[day.plusDays(currentGettingDay).asDBFormat]!!.let { fetchedShowDays.add(it) }
        currentGettingDay += 1
    }
    if (fetchedShowDays.size == days) return ApiResult.Success(fetchedShowDays)

    val url = ContentAPIEndpoints.Shows.url
        .toHttpUrl()
        .newBuilder()
        .apply {
            // One parkids parameter is added per property id; with no index none are added.
            index?.properties?.map { it.id }?.forEach {
                addQueryParameter("parkids", it)
            }
            addQueryParameter("days", days.toString())
            addQueryParameter("date", day.asDBFormat)
        }

    val request = Request.Builder()
        .url(url.build())
        .build()

    val response = try {
        apiHttpClient.newCall(request).await()
    } catch (exception: IOException) {
        return ApiResult.Error(APIErrorSystem(Errors.Content.FailedToFetchShowDay()))
    }
    if (response.isSuccessful) {
        try {
            val showDayArray = hfeApiMapper.readValue(response.body!!.string(), Array<ShowDay>::class.java)
            return ApiResult.Success(storeShowDays(showDayArray.toList()))
        } catch (exception: Exception) {
            logException("Unable to fetch show data…", exception)
        }
    }
    return ApiResult.Error(APIErrorSystem(Errors.Content.FailedToFetchShowDay()))
}

fun Info.getTodaysShow(): ShowDay? {
    return showDays[nowInPark().asDBFormat]
}

fun Info.storeShowDays(days: List<ShowDay>): ArrayList<ShowDay> {
    val showDaysToReturn = arrayListOf<ShowDay>()
    // Days without a date are skipped, and with no index nothing is stored or returned; the
    // returned list holds only the days that were stored.
    days.forEach { showDay ->
        showDay.date?.let { date ->
            index?.let { info ->
                showDay.fetchActivities(info)
                this.showDays[date.asDBFormat] = showDay
                showDaysToReturn.add(showDay)
            }
        }
    }
    return showDaysToReturn
}
