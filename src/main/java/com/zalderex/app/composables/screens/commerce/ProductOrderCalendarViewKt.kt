/*
 * Draws a month calendar for picking an order day. renderCalendar stacks the month header, the
 * weekday header and a grid of Monday-first weeks, and it styles each day cell from caller
 * callbacks for enablement, capacity and price range. The caller owns the shown month and the
 * selected day: the chevrons and cells only report changes through the setter callbacks, so
 * nothing moves until the caller passes new values back in. The week rows and the back-arrow state
 * are rebuilt only when the shown month changes, because remember is keyed on it.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodySize8
import app.media.captionSize14
import app.media.captionSize16
import app.media.subtitleSize16
import com.zalderex.app.R
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.hfeMonthYear
import com.zalderex.app.extensions.asDay
import com.zalderex.app.extensions.dayOfWeekOneLetter
import com.zalderex.app.extensions.isInPast
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.extensions.isSameMonthAs
import com.zalderex.app.extensions.isToday
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.PerformanceCapacity
import java.time.ZonedDateTime
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAdjusters

/**
 * Shows the month title with back and forward chevrons. Going back is limited by canGoBack, but
 * going forward has no limit.
 */
@Composable
fun renderMonthHeader(month: ZonedDateTime, setMonth: (ZonedDateTime) -> Unit) {
  val canGoBack by remember(month) {
    derivedStateOf {
      // This is the last day of the previous month: from March it gives the end of February, from
      // April it gives March 31.
      val monthStart = month.minusMonths(1).with(TemporalAdjusters.lastDayOfMonth())
      // Going back is allowed only while the previous month still has a day that is not past by
      // isInPast, or that is today. When today falls inside the shown month, the previous month's
      // last day is already past, so the back chevron turns grey.
      !monthStart.isInPast() || monthStart.isToday()
    }
  }

  Row(
    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    Text(
      text = month.hfeMonthYear,
      modifier = Modifier.weight(1f),
      style = MaterialTheme.typography.captionSize14(),
    )

    FontIcon(
      FontAwesomeRegularC.Icon.chevronLeft,
      size = 16.dp,
      tint = colorResource(if (canGoBack) R.color.hfe_black else R.color.hfe_grey_300),
      modifier = Modifier.noRippleClickable {
        // The grey tint only shows the state, so the click must also check canGoBack before it
        // moves the month.
        if (canGoBack) setMonth(month.minusMonths(1))
      }
    )

    FontIcon(
      FontAwesomeRegularC.Icon.chevronRight,
      size = 16.dp,
      tint = colorResource(R.color.hfe_black),
      modifier = Modifier.noRippleClickable {
        setMonth(month.plusMonths(1))
      }
    )
  }
}

@Composable
fun renderCalendar(
  selectedMonth: ZonedDateTime,
  setSelectedMonth: (ZonedDateTime) -> Unit,
  selectedDay: ZonedDateTime?,
  setSelectedDay: (ZonedDateTime) -> Unit,
  isDateEnabled: (ZonedDateTime) -> Boolean,
  /** Capacity shown as background and progress bar for a day; `null` shows none. */
  capacityForDate: (ZonedDateTime) -> PerformanceCapacity?,
  /** Price range text shown under the day, or null to show none. */
  priceRangeForDate: (ZonedDateTime) -> String?,
) {
  val typography = MaterialTheme.typography

  // The first of the shown month is the reference for every later test of whether a day belongs to
  // that month.
  val startDate = remember(selectedMonth) {
    derivedStateOf { selectedMonth.with(TemporalAdjusters.firstDayOfMonth()) }
  }

  // Full weeks starting on Monday, from the week holding the first of the month
  // until a week ends outside of it.
  val weeks = remember(selectedMonth) {
    derivedStateOf {
      val rows = mutableListOf<List<ZonedDateTime>>()
      var currentRow = mutableListOf<ZonedDateTime>()

      // ISO day-of-week 1 is Monday, so the grid starts on the Monday of the week that holds the
      // first, which may fall in the previous month.
      var dateIterator = startDate.value.with(ChronoField.DAY_OF_WEEK, 1)
      while (true) {
        currentRow.add(dateIterator)

        dateIterator = dateIterator.plusDays(1)
        // A row is closed only after it has seven days, so every row, including the last, is a
        // full week padded with days from the neighbouring months.
        if (currentRow.size != 7) continue

        rows.add(currentRow)
        currentRow = mutableListOf()

        // The loop stops once the day after a finished row lies outside the month. For a 30-day
        // month that starts on a Wednesday, the fifth row ends on the 3rd of the next month, the
        // iterator reaches the 4th, and the grid has five rows. If the month ends on a Sunday, no
        // extra row is added.
        if (dateIterator.month != startDate.value.month) break
      }

      rows
    }
  }

  // The same value is used in dp for both the vertical gap between rows and the horizontal gap
  // between cells.
  val rowSpacing = 6f

  Column(
    modifier = Modifier
      .padding(horizontal = dimensionResource(R.dimen.margin_medium)),
    verticalArrangement = Arrangement.spacedBy(rowSpacing.dp)
  ) {
    renderMonthHeader(selectedMonth, setSelectedMonth)
    renderWeekdaysHeader()

    weeks.value.forEach { week ->
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(rowSpacing.dp)
      ) {
        val progressBarColor = colorResource(R.color.hfe_grey_400)
        // The bar thickness is converted to pixels once per row for drawLine, which takes pixel
        // sizes.
        val progressBarHeightPx = with(LocalDensity.current) { 2.dp.toPx() }

        week.forEach { day ->
          val isDisabled = (day.isInPast() && !day.isToday()) || !isDateEnabled(day)
          // isCurrent means an enabled day of the shown month. Only such days can be selected, get
          // capacity or react to clicks.
          val isCurrent = day.isSameMonthAs(startDate.value) && !isDisabled
          val isSelected = isCurrent && (selectedDay?.isSameDay(day) ?: false)

          val selectedBgColor = colorResource(R.color.hfe_black)
          val dayPriceRange = priceRangeForDate(day)
          // Capacity is not asked for days outside the month or for disabled days, so those cells
          // never get an availability background or bar.
          val availability = if (isCurrent) capacityForDate(day) else null
          val availabilityBgColor = availability?.backgroundColor()
          // The selected black fill and the availability fill are mutually exclusive, so at most
          // one background is drawn.
          val showAvailabilityBg = !isSelected && availability != null

          Column(
            modifier = Modifier
              .weight(1f)
              .drawShadow(
                alpha = 0.3f,
                borderRadius = 4.dp,
                offsetY = 1.dp,
                offsetX = 1.dp,
                enabled = isSelected
              )
              .conditional(isSelected) {
                // Applied before padding, so the fill covers the whole cell, padding included.
                background(color = selectedBgColor, shape = RoundedCornerShape(4.dp))
              }
              .conditional(showAvailabilityBg) {
                this
                  .background(
                    color = availabilityBgColor ?: Color.Transparent,
                    shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                  )
                  .drawWithContent {
                    // The content is drawn first, so the bar is painted over it along the bottom
                    // edge.
                    drawContent()
                    val cap = availability
                    if (cap != null && cap.showsProgressBarForDay) {
                      // The bar width is the cell width scaled by barPercentage. For example, 0.5
                      // on a 40px-wide cell gives a 20px bar starting at the left edge.
                      val barWidth = size.width * cap.barPercentage.toFloat()
                      // The line is centred half its thickness above the bottom, so the whole
                      // stroke stays inside the cell and sits in the 2dp bottom padding.
                      val y = size.height - progressBarHeightPx / 2f
                      drawLine(
                        color = progressBarColor,
                        start = Offset(x = 0f, y = y),
                        end = Offset(x = barWidth, y = y),
                        strokeWidth = progressBarHeightPx
                      )
                    }
                  }
              }
              .padding(
                vertical = if (dayPriceRange != null) 3.dp else 10.dp
              )
              .padding(bottom = 2.dp)
              .alpha(
                if (day.isSameMonthAs(startDate.value)) {
                  // Disabled days of the shown month stay visible but faded. Days from other
                  // months are fully transparent, yet they still take up their grid slot.
                  if (isDisabled) 0.2f else 1f
                } else {
                  0f
                }
              )
              .noRippleClickable {
                // Clicks on faded or invisible days are ignored, because isCurrent is false for
                // them.
                if (isCurrent) setSelectedDay(day)
              },
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            Text(
              text = day.asDay,
              color = when {
                // White text keeps the day readable on the selected black fill.
                isSelected -> Color.White
                else -> Color.Black
              },
              style = if (isSelected) {
                typography.captionSize16()
              } else {
                typography.subtitleSize16()
              },
              textAlign = TextAlign.Center
            )
            dayPriceRange?.let { priceRange ->
              Text(
                text = priceRange,
                color = if (isSelected) {
                  Color.White
                } else {
                  Color.Black
                },
                style = typography.bodySize8(),
                textAlign = TextAlign.Center,
              )
            }
          }
        }
      }
    }
  }
}

@Composable
fun renderWeekdaysHeader() {
  // Only the Monday of the current week is needed here, so the labels run Monday to Sunday, in the
  // same order as the calendar rows.
  val firstDay = nowInPark()
    .with(ChronoField.DAY_OF_WEEK, 1)

  val weekDays = (0 .. 6)
    .map { firstDay.plusDays(it.toLong()) }
    .map { it.dayOfWeekOneLetter }

  Row(
    modifier = Modifier
      .border(
        1.dp,
        edges = listOf(Edge.Top, Edge.Bottom),
        color = colorResource(R.color.hfe_grey_200)
      )
      .padding(vertical = 4.dp)
      .fillMaxWidth(),
    horizontalArrangement = Arrangement.Start
  ) {
    // Each label takes an equal weight, one for each of the seven columns below.
    weekDays.forEach { day ->
      Text(
        text = day,
        modifier = Modifier.weight(1f),
        style = MaterialTheme.typography.captionSize14(),
        textAlign = TextAlign.Center,
      )
    }
  }
}
