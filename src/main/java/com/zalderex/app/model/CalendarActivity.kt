/*
 * Models one activity's hours for a day and turns them into alert dates, display strings and an
 * open or closed status. The constructors set cmsKey, and optionally events, from an HFEActivity
 * but never assign the activity property, so callers set it before using the alert or info-hours
 * methods. The toBeDetermined and isAllDayEvent flags take precedence over the event list.
 * Info-hours status looks at today's events first, then at tomorrow's cached day in Info.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.extensions.asDBFormat
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.service.Info
import java.time.ZonedDateTime
import java.util.ArrayList

class CalendarActivity {
    /**
     * This is the identity used by equals; the empty default is distinct from null, which equals
     * treats as never matching.
     */
    var cmsKey: String? = ""
    var events: List<EventHours>? = null
    lateinit var activity: HFEActivity
    var isFeatured = false
    var isInfoHours = false
    var isDailySchedule = false
    var isFestival = false
    var toBeDetermined = false
    var isAllDayEvent = false

    constructor() {}
    constructor(activity: HFEActivity) {
        cmsKey = activity.id
    }

    constructor(activity: HFEActivity, events: List<EventHours>) {
        cmsKey = activity.id
        this.events = events
    }

    /**
     * Lets callers check before reading activity, which none of the constructors set.
     */
    fun isActivityInitialized(): Boolean {
        return this::activity.isInitialized
    }

    fun canStillSetAlertForThisDay(info: Info): Boolean {
        return getValidDatesForAlerts(info).isNotEmpty()
    }

    /**
     * Returns the unshifted start of each event whose start minus the activity's alert lead time
     * is still in the future. For a 15:00 start with a 30-minute lead, the start is kept until
     * 14:30. Events without a start are skipped, and activity must already be set.
     */
    fun getValidDatesForAlerts(info: Info): List<ZonedDateTime> {
        if (toBeDetermined)
            return listOf<ZonedDateTime>()
        else {
            val list = ArrayList<ZonedDateTime>()
            if (events != null) {
                for (e in events!!) {
                    e.from?.let {
                        val minutes = activity.scheduleAlertMinValue(info).toLong()
                        val newTime = it.minusMinutes(minutes)
                        if (newTime.isInFuture())
                            list.add(it)
                    }
                }
            }
            return list
        }
    }

    /**
     * Composable because the labels come from string resources. toBeDetermined wins over all-day;
     * otherwise there is one range-or-single string per event, and the list is empty when events
     * is null.
     */
    @Composable
    fun getHours(): List<String> {
        return when {
            toBeDetermined -> listOf(stringResource(R.string.hfe_tobedetermined))
            isAllDayEvent -> listOf(stringResource(R.string.hfe_allday))
            else -> {
                val list = ArrayList<String>()
                events?.let {
                    for (e in it) {
                        list.add(e.asRangeOrSingle)
                    }
                }
                list
            }
        }
    }

    fun hasHours(): Boolean {
        // A null event list counts as having no hours.
        return events?.isNotEmpty() ?: false
    }

    /**
     * Returns null unless isInfoHours is set, and returns AlwaysOpen with no message for all-day
     * activities. Otherwise the first event containing now yields Open with its closing time,
     * which is blank if the event has no end.
     */
    @Composable
    fun getInfoHoursStatus(info: Info): InfoHoursStatus? {
        if (isInfoHours) {
            if (isAllDayEvent)
                return InfoHoursStatus(
                    InfoHoursStatus.InfoHourStatusValues.AlwaysOpen,
                    null
                )

            // Each return inside these let blocks leaves the method, so a fallback branch runs
            // only when the branch before it found nothing.
            events?.firstOrNull { it.getAreWeWithinInterval() }?.let {
                val message = String.format(
                    stringResource(R.string.closeat),
                    it.to?.timeWithAmPm ?: ""
                )
                return InfoHoursStatus(InfoHoursStatus.InfoHourStatusValues.Open, message)
            } ?: run {
                // Find when is the next time it will be open.
                // Could either be in events, or tomorrow, somewhere
                events?.let { it.getFirstOpenTimeInTheFuture() }?.let { begins ->
                    val message = String.format(stringResource(R.string.openat), begins.timeWithAmPm)
                    return InfoHoursStatus(InfoHoursStatus.InfoHourStatusValues.Closed, message)
                } ?: run {
                    // We're still not open, which means it's open tomorrow!
                    info.routeCache[nowInPark().plusDays(1).asDBFormat]?.let { tomorrow ->
                        tomorrow.getCalendarActivityByActivityId(activity.id)?.events?.let { tomorrowEvents ->
                            tomorrowEvents.getFirstOpenTimeInTheFuture()?.let { beginsTomorrow ->
                                val message = String.format(
                                    stringResource(R.string.openat),
                                    beginsTomorrow.timeWithAmPm
                                )
                                // Tomorrow's day is read from info.routeCache, keyed by the
                                // park-time date one day ahead. If it isn't cached, or this
                                // activity id has no future opening there, control falls through.
                                return InfoHoursStatus(
                                    InfoHoursStatus.InfoHourStatusValues.Closed,
                                    message
                                )
                            }
                        }
                    }
                }
            }

            // Closed without a time, because no opening was found today or tomorrow.
            return InfoHoursStatus(
                InfoHoursStatus.InfoHourStatusValues.Closed,
                null
            )
        } else {
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equal only when both cmsKeys match and are non-null; an instance whose key is null is
        // not equal even to itself.
        return if (other is CalendarActivity) {
            other.cmsKey == cmsKey && cmsKey != null
        } else {
            false
        }
    }

}
