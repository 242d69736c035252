/*
 * Parses the bundled sample_tickets raw resource into a list of Ticket objects through
 * hfeApiMapper, after replacing HFEApp.context.
 */
package com.zalderex.app.model.mock

import android.content.Context

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.model.api.Ticket

fun Ticket.Companion.mock(context: Context): List<Ticket> {
    HFEApp.context = context
    // use closes the reader even when reading throws, and the anonymous TypeReference keeps the
    // List<Ticket> element type for Jackson.
    return (context.resources.openRawResource(R.raw.sample_tickets)).bufferedReader().use { it.readText() }.let { value ->
        hfeApiMapper
            .readValue(value, object : TypeReference<List<Ticket>>() {})
    }
}
