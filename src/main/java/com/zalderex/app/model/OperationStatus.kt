/*
 * Maps operation status strings from JSON to enum values through the Jackson property names, and
 * turns each value into localized title and subtitle text for Compose. Only Open counts as open;
 * every other value counts as closed.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R

enum class OperationStatus {
    @com.fasterxml.jackson.annotation.JsonProperty("OPEN")
    Open,

    @com.fasterxml.jackson.annotation.JsonProperty("TEMPORARILY CLOSED")
    TempClosed,

    @com.fasterxml.jackson.annotation.JsonProperty("CLOSED FOR SPECIAL EVENT")
    ClosedForSpecialEvent,

    @com.fasterxml.jackson.annotation.JsonProperty("CLOSED FOR WEATHER")
    ClosedForWeather,
    @com.fasterxml.jackson.annotation.JsonProperty("CLOSED FOR THE DAY")
    ClosedForTheDay,

    @com.fasterxml.jackson.annotation.JsonProperty("CLOSED FOR THE SEASON")
    ClosedForTheSeason,
    @com.fasterxml.jackson.annotation.JsonProperty("TEMPORARILY DELAYED")
    TempDelayed,

    @com.fasterxml.jackson.annotation.JsonProperty("FULL")
    Full,
    @com.fasterxml.jackson.annotation.JsonProperty("FULL (LIMITED STANDBY AVAILABLE)")
    FullLimitedStandby;

    @Composable
    fun title(): String = when(this) {
        Open -> stringResource(R.string.park_is_open)
        TempDelayed -> stringResource(R.string.temporarily_delayed)
        Full, FullLimitedStandby -> stringResource(R.string.standby_wait_is_full)
        else -> stringResource(R.string.park_is_closed)

    }

    @Composable
    fun subtitle(): String? = when(this) {
        Open -> null
        TempClosed -> stringResource(R.string.temp_closed)
        ClosedForSpecialEvent -> stringResource(R.string.closed_for_special_event)
        ClosedForWeather -> stringResource(R.string.closed_for_weather)
        ClosedForTheDay -> stringResource(R.string.closed_for_the_day)
        ClosedForTheSeason -> stringResource(R.string.closed_for_the_season)
        TempDelayed -> stringResource(R.string.temporarily_delayed)
        Full -> null
        FullLimitedStandby -> stringResource(R.string.wait_limited_standby)
    }

    val isOpen: Boolean
        get() {
            return this == Open
        }
    /**
     * Full, FullLimitedStandby and TempDelayed are also closed here, because only Open is open.
     */
    val isClosed:Boolean
        get() = !this.isOpen
}
