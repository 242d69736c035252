/*
 * Converts API date strings, java.util.Date and ThreeTen ZonedDateTime values into one another,
 * and turns dates into display text in Config.defaultLocale. The two parsers feed the Jackson
 * deserializer and return null instead of throwing. The formatters build on dayOrdinal and on each
 * other, and the hfe variants use isToday and isTomorrow to choose a today or tomorrow prefix.
 * Config.zoneId and Config.timeZone are the shared park zone used for parsing, for "now" and for
 * Date conversion.
 */
package com.dalvino.parkguide.extensions

import com.dalvino.parkguide.config.Config
import com.dalvino.parkguide.R
import java.util.Calendar
import java.util.Date
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Expects seven fractional-second digits and an offset with a colon, e.g.
 * "2021-06-01T09:30:00.0000000-04:00", with Config.zoneId set as the formatter's override zone;
 * any failure is printed and becomes null.
 */
fun String.parseAPIDate(): ZonedDateTime? {
  return try {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZZZZZ", Config.defaultLocale).withZone(Config.zoneId)
    ZonedDateTime.parse(
        this,
        formatter
    )
  } catch (ex: Throwable) {
    ex.printStackTrace()
    null
  }
}

fun String.parseCommerceShowCode(): ZonedDateTime? {
  return this.parseAPIDate()
}

/**
 * Takes ISO offset text such as "2021-06-01T09:30:00-04:00", where fractional seconds are
 * optional; failures print and return null, as in parseAPIDate.
 */
fun String.parseZonedDateTime(): ZonedDateTime? {
  return try {
    val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(Config.zoneId)
    ZonedDateTime.parse(
        this,
        formatter
    )
  } catch (ex: Throwable) {
    ex.printStackTrace()
    null
  }
}

fun ZonedDateTime.dayOrdinal(): String {
  return this.dayOfMonth.toOrdinal()
}

fun ZonedDateTime.monthAndDayOrdinal(): String {
  return DateTimeFormatter.ofPattern("MMM", Config.defaultLocale).format(this) + " " + this.dayOrdinal()
}

fun ZonedDateTime.monthAndDayOrdinalYear(): String {
  return DateTimeFormatter.ofPattern("MMM", Config.defaultLocale).format(this) + " " + this.dayOrdinal() + ", " + DateTimeFormatter.ofPattern("yyyy", Config.defaultLocale).format(this)
}

fun ZonedDateTime.dayOrdinalAndMonth(): String {
  return "${this.dayOrdinal()} ${DateTimeFormatter.ofPattern("MMM", Config.defaultLocale).format(this)}"
}

fun ZonedDateTime.dayOrdinalAndMonthYear(): String {
  return "${this.dayOrdinal()} ${DateTimeFormatter.ofPattern("MMM yyyy", Config.defaultLocale).format(this)}"
}

/**
 * Today and tomorrow get a localized prefix before the day and month; any other date shows the
 * year instead of a prefix.
 */
fun ZonedDateTime.hfeTodayTomorrowDayMonth(): String {
  return if (this.isToday()) {
    "${R.string.generic_today.toResourceString()}, ${this.dayOrdinalAndMonth()}"
  } else if (this.isTomorrow()) {
    "${R.string.generic_tomorrow.toResourceString()}, ${this.dayOrdinalAndMonth()}"
  } else {
    this.dayOrdinalAndMonthYear()
  }
}

fun ZonedDateTime.hfeTodayTomorrowMonthDay(): String {
  return if (this.isToday()) {
    "${R.string.generic_today.toResourceString()}, ${this.monthAndDayOrdinal()}"
  } else if (this.isTomorrow()) {
    "${R.string.generic_tomorrow.toResourceString()}, ${this.monthAndDayOrdinal()}"
  } else {
    this.monthAndDayOrdinalYear()
  }
}

fun ZonedDateTime.usDbFormat(): String {
  return DateTimeFormatter.ofPattern("MM/dd/yyyy", Config.defaultLocale).format(this)
}

/**
 * The override zone converts the instant to Config.zoneId before formatting, so the printed offset
 * is the park's and not the receiver's.
 */
fun ZonedDateTime.asZonedDateTimeWithTimeZone() : String {
  return DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(Config.zoneId).format(this)
}

/**
 * This compares instants, so the zone of either value does not change the result.
 */
fun ZonedDateTime.isInFuture(): Boolean {
  return this.isAfter(nowInParkZone())
}

fun ZonedDateTime.isInPast(): Boolean {
  return this.isBefore(nowInParkZone())
}

/**
 * Calendar dates are compared in the receiver's own zone, not in Config.zoneId, so a value held in
 * another zone is judged against that zone's today.
 */
fun ZonedDateTime.isToday(): Boolean {
  return this.toLocalDate().compareTo(LocalDate.now(this.zone)) == 0
}

fun ZonedDateTime.isTomorrow(): Boolean {
  return this.toLocalDate().compareTo(LocalDate.now(this.zone).plusDays(1)) == 0
}

fun nowInParkZone(): ZonedDateTime {
  return ZonedDateTime.now(Config.zoneId)
}

fun ZonedDateTime.asUsDate(): String {
  return DateTimeFormatter.ofPattern("MM/dd/yyyy", Config.defaultLocale).format(this)
}

/**
 * The Calendar carries Config.timeZone, and DateTimeUtils takes it as the zone of the result.
 */
fun Date.asZonedDate(): ZonedDateTime {
  val cal = Calendar.getInstance()
  cal.timeZone = Config.timeZone
  cal.time = this
  return DateTimeUtils.toZonedDateTime(cal)
}

fun Date.hfeTodayTomorrowDayMonth(): String {
  return this.asZonedDate().hfeTodayTomorrowDayMonth()
}

fun ZonedDateTime.hfeMonthYear(): String {
  return DateTimeFormatter.ofPattern("MMMM, yyyy", Config.defaultLocale).format(this)
}
