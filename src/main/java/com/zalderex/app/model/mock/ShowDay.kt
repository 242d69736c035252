/*
 * Reads the bundled sample_daily_schedule raw resource into a list of ShowDay objects with
 * hfeApiMapper. It then calls fetchActivities on each day with one Index taken from Index.mock.
 */
package com.zalderex.app.model.mock

import android.content.Context

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.model.Index
import com.zalderex.app.model.ShowDay

fun ShowDay.Companion.mock(context: Context): List<ShowDay> {
    // Side effect: this replaces the app-wide HFEApp.context with the caller's context before any
    // parsing starts.
    HFEApp.context = context
    return (context.resources.openRawResource(R.raw.sample_daily_schedule)).bufferedReader().use { it.readText() }.let { value ->
        hfeApiMapper
                .readValue(value, object : TypeReference<List<ShowDay>>() {})
                .apply {
                        // Index.mock runs once here and every day reuses that same Index; parse or
                        // load failures are not caught.
                        val index = Index.mock(context)
                        forEach { it.fetchActivities(index) }
                }
    }
}
