/*
 * Composable schedule screen. It shows a heading and a month/day selector, then at most one of
 * three blocks chosen from the view model's state. The selected date, mode and current time are
 * mutable state values on a view model obtained through Hilt, and the callbacks write straight
 * back into them. Reading them through .value during composition makes the screen recompose when
 * they change.
 */
package com.zalderex.app.composables.screens.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import app.media.bodySize12
import app.media.captionSize11
import app.media.displaySize25
import com.zalderex.app.composables.views.schedule.MonthDaySelectorView
import com.zalderex.app.composables.views.schedule.ScheduleContentView
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo



@Composable
fun ScheduleView() {
    val info = LocalInfo.current
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so state
    // survives recomposition instead of being recreated each time.
    val viewModel = hiltViewModel<ScheduleViewModel>()
    val modifier = Modifier.statusBarsPadding().fillMaxSize()
    Column(modifier = modifier) {
        Text(
            text = stringResource(2131821480),
            color = colorResource(2131099779),
            style = MaterialTheme.typography.displaySize25(),
            modifier = Modifier.padding(dimensionResource(2131165426)).fillMaxWidth(),
        )
        // The selector reads and writes the same selectedDate state that is later passed to
        // ScheduleContentView, so both show one date.
        MonthDaySelectorView(
            viewModel.selectedDate.value,
            { viewModel.selectedDate.value = it },
        )
        // A local val lets the `is ShowDay` check below smart-cast day for the ScheduleContentView
        // call.
        val day = viewModel.currentDay
        // Branches are tried in order: a ShowDay wins even if loading or isLoading is true. If
        // none match, nothing is drawn under the selector.
        when {
            day is ShowDay -> {
                // The mode callback stores the new value in mode, which feeds back into this call
                // on the next recomposition.
                ScheduleContentView(
                    viewModel.selectedDate.value,
                    day,
                    viewModel.selectedPropertyIds,
                    viewModel.onPropertyClick,
                    viewModel.featuredActivities.value,
                    viewModel.activities.value,
                    viewModel.mode.value,
                    { viewModel.mode.value = it },
                    viewModel.availableTypes.value,
                    viewModel.selectedTypes,
                    viewModel.onTypeClick,
                )
            }
            viewModel.loading.value -> {
                Text(
                    text = stringResource(2131821130),
                    style = MaterialTheme.typography.bodySize12(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = dimensionResource(2131165426))
                        .padding(horizontal = 32.dp),
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(2131821144).uppercase(),
                    color = colorResource(2131099682),
                    style = MaterialTheme.typography.captionSize11(),
                    // Tapping resets the view model's current time to now
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable {
                            // Assigns nowInPark() to the now state.
                            viewModel.now.value = nowInPark()
                        },
                    textAlign = TextAlign.Center,
                )
            }
            // Reached only when currentDay is not a ShowDay and loading is false.
            viewModel.isLoading.value -> {
                // align(CenterHorizontally) comes from the Column scope, so the spinner is centred
                // even though its siblings fill the width.
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(dimensionResource(2131165426)),
                )
            }
        }
    }
}

@Preview
@Composable
fun ScheduleViewPreview() {
    // Renders the whole screen, view model lookup included, inside ContextsForPreview.
    ContextsForPreview {
        ScheduleView()
    }
}
