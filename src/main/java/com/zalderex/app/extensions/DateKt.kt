@file:JvmName("DateKt")

package com.zalderex.app.extensions

import com.zalderex.app.config.Config.Region
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Month
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.TemporalUnit
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Format of our API dates: ISO local date and time followed by an offset.
 */
val apiDateFormat: DateTimeFormatter = DateTimeFormatterBuilder()
    .append(DateTimeFormatter.ISO_LOCAL_DATE)
    .appendLiteral('T')
    .append(DateTimeFormatter.ISO_LOCAL_TIME)
    .appendOffset("+HH:mm", "+00:00") // Just treat UTC as what it is.
    .toFormatter()

/**
 * Like [apiDateFormat], but without fractional seconds.
 */
val apiDateWithoutMicrosecondsFormat: DateTimeFormatter =
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Region.locale)

/**
 * There is no offset in this pattern. withZone supplies the park zone when a zoned value is
 * parsed.
 */
val contentDateFormat: DateTimeFormatter = DateTimeFormatterBuilder()
    .append(DateTimeFormatter.ISO_LOCAL_DATE)
    .appendLiteral('T')
    .append(DateTimeFormatter.ISO_LOCAL_TIME)
    .toFormatter()
    .withZone(Region.zoneId)

/**
 * M and d print without padding, so 3 and 7 stay one digit.
 */
val usDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("M/d/yyyy", Region.locale)

val performanceDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("M/d/yyyy h:mm a", Region.locale)

/**
 * Month and day are padded to two digits, which sets this apart from usDateFormat.
 */
val usDbDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Region.locale)

val dayFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d", Region.locale)

/**
 * This uses the park zone whatever the device zone is.
 */
fun nowInPark(): ZonedDateTime = ZonedDateTime.now(Region.zoneId)

/**
 * To handle all the varying API date format cases that may come down the pipe.
 */
val String.asZonedDateTime: ZonedDateTime?
    get() = tryOrNull {
        // ISO_LOCAL_TIME accepts optional seconds and fractions, so this tries the most common API
        // shape first.
        ZonedDateTime.parse(this, apiDateFormat)
    } ?: tryOrNull {
        // The Z pattern takes an offset with no colon, such as +0000, and no fractional seconds.
        // It is tried only after the colon-offset form fails.
        ZonedDateTime.parse(this, apiDateWithoutMicrosecondsFormat)
    } ?: tryOrNull {
        // This string carries no offset, so the formatter's park zone is applied and the time is
        // read as park-local. If all three parses fail, the result is null.
        ZonedDateTime.parse(this, contentDateFormat)
    }

/**
 * This date and time in the park's zone.
 */
val LocalDateTime.asParkZone: ZonedDateTime
    get() = ZonedDateTime.of(this, Region.zoneId)

/**
 * The midnight of this day in the park's zone.
 */
val LocalDate.asParkZone: ZonedDateTime
    get() {
        // atStartOfDay uses the zone rules, so on a day whose midnight is skipped the result is
        // the first valid time.
        return LocalDate.from(this).atStartOfDay(Region.zoneId)
    }

/**
 * A zero offset is written as +00:00, not Z.
 */
val ZonedDateTime.asZonedDateTimeWithTimeZone: String
    get() = apiDateFormat.format(this)

/**
 * Epoch seconds ignore zones, and abs makes past and future values alike.
 */
val ZonedDateTime.absoluteSecondsToNow: Long
    get() = abs(toEpochSecond() - ZonedDateTime.now().toEpochSecond())

val ZonedDateTime.dayOfWeekAsString: String
    get() = DateTimeFormatter.ofPattern("EEE", Region.locale).format(this)

/**
 * First letter of the short day-of-week name.
 */
val ZonedDateTime.dayOfWeekOneLetter: String
    get() = DateTimeFormatter.ofPattern("E", Region.locale).format(this).take(1)

fun Month.full(): String = this.getDisplayName(TextStyle.FULL, Region.locale)

fun Month.short(): String = this.getDisplayName(TextStyle.SHORT, Region.locale)

val ZonedDateTime.monthDay: String
    get() = DateTimeFormatter.ofPattern("M/d", Region.locale).format(this)

/**
 * A pattern of yyyy-MM-dd.
 */
val ZonedDateTime.asDBFormat: String
    get() = DateTimeFormatter.ofPattern("yyyy-MM-dd", Region.locale).format(this)

val ZonedDateTime.asUsDate: String
    get() = usDateFormat.format(this)

val ZonedDateTime.asMonthDayYear: String
    get() = DateTimeFormatter.ofPattern("MMMM d, yyyy", Region.locale).format(this)

val ZonedDateTime.hfeMonthYear: String
    get() = DateTimeFormatter.ofPattern("MMMM yyyy", Region.locale).format(this)

val ZonedDateTime.dayOfWeekMonthDayYear: String
    get() = DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Region.locale).format(this)

val ZonedDateTime.hfeMonthDayYear: String
    get() = DateTimeFormatter.ofPattern("MMMM dd, yyyy", Region.locale).format(this)

val ZonedDateTime.hfeShortMonthDayYear: String
    get() = DateTimeFormatter.ofPattern("MMM dd, yyyy ", Region.locale).format(this)

val ZonedDateTime.hfeShortMonthDay: String
    get() = DateTimeFormatter.ofPattern("MMM dd", Region.locale).format(this)

val ZonedDateTime.asPerformanceDate: String
    get() = performanceDateFormat.format(this)

/**
 * When both flags are false, the result is an empty string.
 */
fun ZonedDateTime.asPerformanceDateString(showDate: Boolean, showTime: Boolean): String =
    if (showDate && showTime) {
        asPerformanceDate
    } else if (showDate) {
        asUsDate
    } else if (showTime) {
        timeWithAmPm
    } else ""

val ZonedDateTime.hfeMonthDayYearAtTime: String
    get() = DateTimeFormatter.ofPattern("MMMM dd, yyyy 'at' h:mm a", Region.locale).format(this)

/**
 * Only an exact 00:00 drops the time, and seconds are not checked.
 */
val ZonedDateTime.hfeConcertDateOrDateTime: String
    get() = if (hour == 0 && minute == 0) {
        hfeMonthDayYear
    } else {
        hfeMonthDayYearAtTime
    }

val Date.asMonthDayYear: String
    get() = SimpleDateFormat("MMMM d, yyyy", Region.locale).format(this)

val Date.asShorterMonthDayYear: String
    get() = SimpleDateFormat("MMM d, yyyy", Region.locale).format(this)

val ZonedDateTime.asShorterMonthDayYear: String
    get() = DateTimeFormatter.ofPattern("MMM d, yyyy", Region.locale).format(this)

val ZonedDateTime.asDay: String
    get() = dayFormat.format(this)

/**
 * MM/dd/yyyy
 */
val ZonedDateTime.asUsDbDate: String
    get() = usDbDateFormat.format(this)

val ZonedDateTime.timeSlotFormat: String
    get() = timeWithAmPm

val ZonedDateTime.time24h: String
    get() {
        return DateTimeFormatter.ofPattern("HH:mm", Region.locale).format(this)
    }

/**
 * Time without AM/PM.
 */
val ZonedDateTime.timeWithoutAmPm: String
    get() {
        return DateTimeFormatter.ofPattern("h:mm", Region.locale).format(this)
    }

/**
 * Time with AM/PM.
 */
val ZonedDateTime.timeWithAmPm: String
    get() = DateTimeFormatter.ofPattern("h:mm a", Region.locale).format(this)

/**
 * Results fall at midnight in the park zone.
 */
val String.fromUsDbDate: ZonedDateTime?
    get() = tryOrNull { LocalDate.parse(this, usDbDateFormat) }?.asParkZone

val String.fromUsDate: ZonedDateTime?
    get() = tryOrNull { LocalDate.parse(this, usDateFormat) }?.asParkZone

/**
 * The parsed wall time is taken as park-local. The a field follows Region.locale.
 */
val String.fromPerformanceDateAndTime: ZonedDateTime?
    get() = tryOrNull { LocalDateTime.parse(this, performanceDateFormat) }?.asParkZone

/**
 * Checks if the current time in the park is between two dates, null values accepted and are true for their respective comparison
 * @param start The start date of the time period.  If null, the check will simply be for a lesser comparison to
 * the current time
 * @param end The end date of the time period.  If null, the check will simply be for a greater comparison on the
 * current time
 */
fun withinRange(start: ZonedDateTime?, end: ZonedDateTime?): Boolean {
    val currentDate = nowInPark()
    // The start is inclusive and the end exclusive. A missing bound is replaced by the 1970 or
    // 2100 park-zone limit.
    return (start ?: zonedDateTimeMin) <= currentDate && currentDate < (end ?: zonedDateTimeMax)
}

/**
 * @return a zoned date time set to Region.zoneId TimeZone
 */
val zonedDateTimeMax: ZonedDateTime
    get() = ZonedDateTime.of(2100, 1, 1, 0, 0, 0, 0, Region.zoneId)

/**
 * @return a zoned date time set to Region.zoneId TimeZone
 */
val zonedDateTimeMin: ZonedDateTime
    get() = ZonedDateTime.of(1970, 1, 1, 0, 0, 0, 0, Region.zoneId)

/**
 * Comparing by instant makes the zone irrelevant, and a value equal to now is neither future nor
 * past.
 */
fun ZonedDateTime.isInFuture() = this.toInstant().isAfter(Instant.now())

fun ZonedDateTime.isInPast() = this.toInstant().isBefore(Instant.now())

/**
 * Today is taken in this value's own zone, not the park zone.
 */
fun ZonedDateTime.isToday() = toLocalDate() == LocalDate.now(zone)

/**
 * @return Boolean to check whether the given date is in the future or today.
 */
fun ZonedDateTime.isInFutureOrToday() = this.isInFuture() || this.isToday()

/**
 * Check to see if this date is after the other date, both truncated to the given granularity.
 * @param other ZonedDateTime The date to compare against
 */
fun ZonedDateTime.isAfterDate(
    other: ZonedDateTime,
    granularity: TemporalUnit
): Boolean = truncatedTo(granularity) > other.truncatedTo(granularity)

/**
 * Check to see if this date is after or equal to the other date, both truncated to the given granularity.
 * @param other ZonedDateTime The date to compare against
 */
fun ZonedDateTime.isAfterDateOrEqual(
    other: ZonedDateTime,
    granularity: TemporalUnit
): Boolean = truncatedTo(granularity) >= other.truncatedTo(granularity)

/**
 * Check to see if this date is on a day after the other date.
 */
fun ZonedDateTime.isAfterDay(other: ZonedDateTime): Boolean = isAfterDate(other,  ChronoUnit.DAYS)

/**
 * Each value is truncated to midnight in its own zone, and the results are then ordered by
 * instant.
 */
fun ZonedDateTime.isAfterDayOrEqual(other: ZonedDateTime): Boolean = isAfterDateOrEqual(other,  ChronoUnit.DAYS)

/**
 * Check to see if this date is before the other date, both truncated to the given granularity.
 * @param other ZonedDateTime The date to compare against
 */
fun ZonedDateTime.isBeforeDate(
    other: ZonedDateTime,
    granularity: TemporalUnit
): Boolean = truncatedTo(granularity) < other.truncatedTo(granularity)

/**
 * Check to see if this date is before or equal to the other date, both truncated to the given granularity.
 * @param other ZonedDateTime The date to compare against
 */
fun ZonedDateTime.isBeforeDateOrEqual(
    other: ZonedDateTime,
    granularity: TemporalUnit
): Boolean = truncatedTo(granularity) <= other.truncatedTo(granularity)

/**
 * Check to see if this date is on a day before the other date.
 */
fun ZonedDateTime.isBeforeDay(other: ZonedDateTime): Boolean = isBeforeDate(other,  ChronoUnit.DAYS)

fun ZonedDateTime.isBeforeDayOrEqual(other: ZonedDateTime): Boolean = isBeforeDateOrEqual(other,  ChronoUnit.DAYS)

fun ZonedDateTime.isSameAs(other: ZonedDateTime, granularity: TemporalUnit): Boolean {
    // Equality here also needs the same zone. Two values on the same calendar day in different
    // zones are never the same.
    return truncatedTo(granularity) == other.truncatedTo(granularity)
}

fun ZonedDateTime.isSameDay(other: ZonedDateTime): Boolean {
    return isSameAs(other, ChronoUnit.DAYS)
}

fun ZonedDateTime.isSameYear(other: ZonedDateTime): Boolean {
    return this.year == other.year
}

/**
 * @param other The date to compare against
 * @return Boolean to check whether the given date is in the same month or not.
 */
fun ZonedDateTime.isSameMonth(other: ZonedDateTime): Boolean {
    // Each value is moved to its first day and truncated in its own zone. The result is equal only
    // when the zones match too.
    return this.with(TemporalAdjusters.firstDayOfMonth()).truncatedTo(ChronoUnit.DAYS) == other.with(
            TemporalAdjusters.firstDayOfMonth()
    ).truncatedTo(ChronoUnit.DAYS)
}

fun ZonedDateTime.isSameMonthAs(other: ZonedDateTime): Boolean {
    // Only month and year fields are compared, and the zone is ignored.
    return this.monthValue == other.monthValue && this.year == other.year
}

fun Date.isSameDay(date2: Date): Boolean {
    // Both calendars use the device's default zone, so day boundaries follow the device, not the
    // park.
    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    return cal1.isSameDay(cal2)
}

/**
 * Whether the two calendars represent the same day
 */
fun Calendar.isSameDay(cal2: Calendar) =
    this[Calendar.ERA] == cal2[Calendar.ERA] &&
        this[Calendar.YEAR] == cal2[Calendar.YEAR] &&
        this[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]

/**
 * Returns a Boolean whether the date is less than the given amount of days ago
 * from now
 */
fun Date.isLessThanXDaysAgo(daysAgo: Int): Boolean {
    // Integer division drops milliseconds. With 2 days the limit is 172800 seconds. A future date
    // gives a negative gap, so it counts as true.
    val now = Date().time / 1000
    val lastModTime = time / 1000
    return (now - lastModTime) < daysAgo * 86400
}

/**
 * This date truncated to the start of its day.
 */
val ZonedDateTime.truncatedAtDay: ZonedDateTime
    get() = truncatedTo(ChronoUnit.DAYS)

/**
 * Gets the absolute difference between this date and now.
 *
 * @return Absolute value of the difference between the dates, in milliseconds.
 */
val Date.absoluteMillisecondsToNow: Long
    get() = abs(time - Date().time)
