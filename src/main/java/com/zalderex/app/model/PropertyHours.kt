/*
 * Models a property's opening state as always open, closed, or a specific hours string, and maps
 * each state to Compose text, colour and typography. Each function uses an exhaustive when, so
 * every one of them must handle any new subtype. Text for the hours case comes from its string;
 * the other cases use string resources.
 */
package com.zalderex.app.model

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

import com.zalderex.app.R
import com.zalderex.app.config.Config

import app.media.bodySize12
import app.media.captionSize10

sealed class PropertyHours {
    /**
     * Any hours string counts as open; the current time is not checked.
     */
    val isOpen: Boolean get() = when(this){
        PropertyHoursAlwaysOpen -> true
        PropertyHoursClosed -> false
        is PropertyHoursHours -> true
    }
    /**
     * For scheduled hours this shows a fixed label instead of the hours; other states fall back to
     * text().
     */
    @Composable
    fun textOpenClosed(): String = when(this){
        is PropertyHoursHours -> stringResource(R.string.at_a_glance_hours_open_closed)
        else -> text()
    }

    @Composable
    fun textOpenClosedToday(): String = when(this){
        is PropertyHoursHours -> stringResource(R.string.at_a_glance_hours_open_closed_today)
        else -> text()
    }

    @Composable
    fun text(): String = when(this){
        is PropertyHoursAlwaysOpen -> {
            // A config flag can turn the always-open text into an empty string.
            if (Config.Others.hideAlwaysOpenAtScheduleForTopLevel) "" else stringResource(R.string.at_a_glance_hours_open_24_7)
        }
        is PropertyHoursClosed -> stringResource(R.string.at_a_glance_hours_closed_today)
        is PropertyHoursHours -> hours
    }

    @Composable
    fun color(disable: Boolean = false) = when(this){
        is PropertyHoursAlwaysOpen -> colorResource(R.color.green_switch)
        is PropertyHoursClosed -> colorResource(R.color.soft_red)
        is PropertyHoursHours -> if (disable) colorResource(R.color.green_switch) else Color.Unspecified
    }
    @Composable
    fun font(): TextStyle = when(this){
        is PropertyHoursAlwaysOpen, is PropertyHoursClosed -> MaterialTheme.typography.captionSize10()
        is PropertyHoursHours -> MaterialTheme.typography.bodySize12()
    }

    /**
     * A single space rather than an empty string is returned for non-hours states.
     */
    @Composable
    fun hoursOrBlank() = when(this){
        is PropertyHoursHours -> hours
        else -> " "
    }
}

object PropertyHoursAlwaysOpen : PropertyHours()

object PropertyHoursClosed : PropertyHours()
