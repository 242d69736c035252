package com.zalderex.app.service

import com.zalderex.app.extensions.asDBFormat
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.model.ShowDay
import com.zalderex.app.utils.Errors
import logging.logError
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import ru.gildor.coroutines.okhttp.await
import java.io.IOException
import java.time.ZonedDateTime

/**
 * Attempts to load a single day's set of show data from cache.
 * If the data is not in the cache, it is fetched from the network.
 */
suspend fun Info.fetchShowsForDay(time: ZonedDateTime) : Result2<ShowDay, APIError> {

    // The day is read back from routeCache, not from the returned list, so a successful fetch that
    // lacks this date still fails.
    return when (fetchShowsForDays(time, 1)) {
        is Result2.Success -> {
            val day = routeCache[time.asDBFormat]
            if (day != null) {
                Result2.Success(day)
            } else {
                Result2.Failure((APIErrorSystem(Errors.Content.FailedToFetchShowDay())))
            }
        }
        else -> {
            Result2.Failure((APIErrorSystem(Errors.Content.FailedToFetchShowDay())))
        }
    }

}

/***
 * Requests show data for a span of days from the day provided.
 * If any of the days are not in the cache, they are all fetched from the network in one request.
 */
suspend fun Info.fetchShowsForDays(time: ZonedDateTime, days: Int): Result2<List<ShowDay>, APIError> {

    /*  Attempt to retrieve from cache */
    val cachedDays = mutableListOf<ShowDay>()
    var offset: Long = 0
    // Cached days are only taken consecutively from time. The first gap refetches the whole span:
    // with days = 3 and only days 0 and 2 cached, all three are requested.
    while (cachedDays.size < days) {
        val offsetTime = time.plusDays(offset)
        val day = routeCache[offsetTime.asDBFormat] ?: break
        cachedDays.add(day)
        offset++
    }

    if (cachedDays.size == days) {
        return Result2.Success(cachedDays)
    }

    /*  Otherwise fetch from the API */
    val url = ContentAPIEndpoints.Shows.url.toHttpUrl().newBuilder()
    index?.properties?.map { it.id }?.forEach { parkId ->
        url.addQueryParameter("parkids", parkId)
    }
    url.addQueryParameter("days", days.toString())
    url.addQueryParameter("date", time.asDBFormat)

    val request = Request.Builder().url(url.build()).build()
    val response = try {
        HttpClients.client.newCall(request).await()
    } catch (ex: IOException) {
        return Result2.Failure((APIErrorSystem(Errors.Content.FailedToFetchShowDay())))
    }

    if (response.isSuccessful) {
        try {
            // A null body throws here and, like a parse error, is caught and ends in failure.
            val showDays = hfeApiMapper.readValue(response.body!!.string(), Array<ShowDay>::class.java)
            val cachedShowDays = cacheShowDays(showDays.toList())
            // The list can be shorter than days, because undated days are dropped while caching.
            return Result2.Success(cachedShowDays)
        } catch (ex: Exception) {
            logError("Unable to fetch show data…", ex)
        }
    }
    response.close()

    return Result2.Failure((APIErrorSystem(Errors.Content.FailedToFetchShowDay())))

}

/**
 * This only reads the cache and is null until today's data has been fetched.
 */
val Info.todayShowDay: ShowDay?
    get() = routeCache[nowInPark().asDBFormat]

fun Info.cacheShowDays(showDays: List<ShowDay>): ArrayList<ShowDay> {

    val cachedShowDays = arrayListOf<ShowDay>()

    for (showDay in showDays) {
        // Days without a date are skipped. If index is null, nothing is cached and an empty list
        // comes back.
        val date = showDay.date ?: continue
        val index = index ?: continue

        showDay.fetchActivities(index)
        routeCache[date.asDBFormat] = showDay
        cachedShowDays.add(showDay)
    }

    return cachedShowDays

}
