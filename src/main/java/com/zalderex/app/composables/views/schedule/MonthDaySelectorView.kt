/*
 * Shows a header with month arrows and a "today" link above a DaySelectorView listing selectable
 * days from today through the end of the month a configured number of months ahead. Remembered
 * state holds the selected day, the first visible day and a pending scroll target. DaySelectorView
 * reports selection, scrolling and first-visible changes back through its callbacks. The header
 * reads the first visible day to pick its month label and which arrows to show. Arrow taps only
 * set the scroll target, and "today" also selects. An effect passes the selected day to setDay.
 */
package com.zalderex.app.composables.views.schedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.captionSize12
import app.media.headerSize10
import com.zalderex.app.R
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.debugBorder
import com.zalderex.app.extensions.hfeMonthYear
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.isInPast
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.extensions.isToday
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.truncatedAtDay
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Locale

@Composable
fun MonthDaySelectorView(day: ZonedDateTime, setDay: (ZonedDateTime) -> Unit) {
    // Seeded from day once; later changes to the day parameter do not reset it because remember
    // has no key.
    var dayState by remember { mutableStateOf(day) }
    // refresh the list any time the composable is re-entered.
    val days = remember { mutableStateOf(
        (((nowInPark().truncatedAtDay).plusMonths(Config.Shows.monthsInAdvance.toLong())).with(TemporalAdjusters.lastDayOfMonth()).let { cal ->
            val list = mutableListOf<ZonedDateTime>()
            // Starts on the first of the current month; days before today are dropped by the check
            // below.
            var curCal = nowInPark().truncatedAtDay.withDayOfMonth(1)
            // Continues while curCal is before the end day or on the same day as it, so the
            // month's last day is included; e.g. with monthsInAdvance 2 and today 10 March, the
            // list runs 10 March to 31 May.
            while (!(curCal >= cal && !(curCal).isSameDay(cal))) {
                if (curCal.isToday() || curCal.isInFuture()) list.add(curCal)
                curCal = curCal.plusDays(1)
            }
            list
        })
    ) }
    val firstVisibleDay = remember { mutableStateOf(dayState) }
    val scrollTo = remember { mutableStateOf<ZonedDateTime?>(null) }
    // With an empty list, firstOrNull gives null, the comparison is false and the arrow stays
    // visible.
    val previousMonthHidden = remember { derivedStateOf { firstVisibleDay.value.month == days.value.firstOrNull()?.month } }
    val nextMonthHidden = remember { derivedStateOf { firstVisibleDay.value.month == days.value.lastOrNull()?.month } }

    // Scrolls to the first day of the shifted month that is not in the past.
    fun shiftScrollTarget(shift: Int) {
        var date = firstVisibleDay.value.withDayOfMonth(1).plusMonths(shift.toLong())
        // E.g. today 10 March, first visible 5 April, shift -1 gives 1 March, advanced to 10
        // March; shift +1 gives 1 May, kept as is.
        while (date.isInPast() && !date.isToday()) date = date.plusDays(1)
        scrollTo.value = date
    }

    // Runs on first composition and again on each change of dayState.
    LaunchedEffect(dayState) {
        setDay(dayState)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 15.dp, end = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            if (!previousMonthHidden.value) {
                Image(painter = painterResource(id = R.drawable.left_arrow),
                    contentDescription = stringResource(R.string.navigate_to_previous_month),
                    modifier = Modifier.noRippleClickable { shiftScrollTarget(-1) }
                )
            }
            Text(text = firstVisibleDay.value.hfeMonthYear, style = MaterialTheme.typography.headerSize10())
            if (!nextMonthHidden.value) {
                Image(painter = painterResource(id = R.drawable.right_arrow),
                    contentDescription = stringResource(R.string.navigate_to_next_month),
                    modifier = Modifier.noRippleClickable { shiftScrollTarget(1) }
                )
            }
            Spacer(modifier = Modifier.weight(1f).debugBorder())
            // Shown only while the first visible day is not today; a tap selects today and scrolls
            // to it.
            if (!firstVisibleDay.value.isToday()) {
                Text(
                    text = stringResource(R.string.today).uppercase(Locale.ROOT),
                    style = MaterialTheme.typography.captionSize12(), color = colorResource(id = R.color.hfe_red),
                    modifier = Modifier.noRippleClickable {
                        dayState = nowInPark().truncatedAtDay
                        scrollTo.value = nowInPark().truncatedAtDay
                    })
            }
        }
        DaySelectorView(
            days = days.value,
            selected = dayState,
            scrollTo = scrollTo.value,
            currentFirstVisibleDay = firstVisibleDay.value,
            setSelected = { dayState = it; scrollTo.value = it },
            setScrollTo = { scrollTo.value = it },
            setFirstVisibleDay = { firstVisibleDay.value = it },
        )
    }
}
