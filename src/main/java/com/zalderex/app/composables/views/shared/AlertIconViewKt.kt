/*
 * Builds the alert bell controls for an activity and decides whether it offers a wait-time alert
 * or a show-time (schedule) alert. Both modifying views take the same path: they read managers and
 * navigation from composition locals, derive whether an alert already exists, and pass that flag
 * plus a click handler to the caller's content. On click they check whether notifications are
 * enabled, then either open a bottom sheet that edits alerts or raise a permission dialog through
 * a local flag. ShowTimeAlertTimesView draws the selectable times of one activity on a day as a
 * scrollable row of buttons.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.extensions.timeWithAmPm
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.model.CalendarActivity
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.ShowDay
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalScheduleAlertManager
import com.zalderex.app.service.LocalSnackbarHostState
import com.zalderex.app.service.LocalWaitTimeAlertManager
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.coroutines.launch

@Composable
fun AlertIconShowTimesView(poi: HFEActivity, showDay: ShowDay?){
    // Nothing is drawn when showDay is null, because show-time alerts need a day to supply times.
    showDay?.let {
        ShowTimeAlertModifyingView(
            poi = poi,
            showDay = showDay,
            time = null,
            content = { shown, onClick ->
                `ComposableSingletons$AlertIconViewKt`.`lambda-1`(shown, onClick)
            }
        )
    }
}

@Composable
fun AlertIconView(poi: HFEActivity, showDay: ShowDay?){
    val info = LocalInfo.current
    val position = LocalPositionManager.current
    // Order matters: an activity that qualifies for both options gets only the wait-time icon, and
    // one that qualifies for neither gets nothing.
    when{
        poi.shouldShowWaitTimeAlertOption( info, position ) -> AlertIconWaitTimesView(poi)
        // A null showDay passes a null calendar activity to the check.
        poi.shouldShowScheduleAlertOption(info, showDay?.getCalendarActivityByActivityId(poi.id)) -> AlertIconShowTimesView(poi, showDay)
    }
}


@Composable
fun AlertIconWaitTimesView(poi: HFEActivity ){
    WaitTimeAlertModifyingView(
        poi = poi,
        content = {shown, onClick ->
            `ComposableSingletons$AlertIconViewKt`.`lambda-2`(shown, onClick)
        }
    )
}

@Composable
fun NotificationPermissionNeededAlert(onDismiss: () -> Unit) {
    // The scope lives as long as this dialog stays in composition, so work the settings action
    // launches is not tied to the click itself.
    val scope = rememberCoroutineScope()

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            val context = LocalContext.current
            Button(
                onClick = {
                    NotificationPermissionDismissAction(scope = scope,
                        context = context,
                        onDismiss = onDismiss
                    )()
                }
            ) {
                Text(
                    text = "Notification Settings",
                )
            }
        },
        dismissButton = {
            Button(
                onClick = onDismiss
            ) {
                Text(
                    text = "Cancel",
                )
            }
        },
        title = {
            Text(
                text = "Notifications Disabled",
            )
        },
        text = {
            Text(
                text = "In order to create notifications, this app needs permissions to post notifications. Please go to Settings or System Settings to allow this app to post notifications.",
                textAlign = TextAlign.Center
            )
        }
    )
}

@Composable
fun ShowTimeAlertModifyingView(
    poi: HFEActivity,
    showDay: ShowDay? = null,
    time: ZonedDateTime? = null,
    content: @Composable (shown: Boolean, onClick: () -> Unit) -> Unit
){
    // Controls the permission dialog and is kept per view instance across recompositions.
    var showNotificationsNotEnabledAlert by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val info = LocalInfo.current
    val scheduleAlerts = LocalScheduleAlertManager.current
    val nav = LocalNav.current
    val context = LocalContext.current
    val toasts = LocalSnackbarHostState.current

    // Holds the times the user picks in the sheet. It starts empty when this view enters
    // composition and is handed to the sheet by reference, so picks survive reopening the sheet
    // while this view stays composed.
    val times = remember { mutableStateListOf<ZonedDateTime>() }

    val nowMillis = scheduleAlerts.nowMillis

    // Re-evaluated whenever the manager's clock state changes
    val hasAlertState = remember(nowMillis) {
        derivedStateOf {
            // An alert matches when it has the same activity id and, if a time is given, the same
            // instant. isEqual ignores zone, so 14:00 UTC matches 10:00 at UTC-4. With time null,
            // any alert for the activity counts, including ones with a null date.
            scheduleAlerts.scheduleAlerts.any { alert ->
                alert.activityId == poi.id &&
                        (time == null || alert.date?.isEqual(time) == true)
            }
        }
    }

    // Titles are resolved during composition because stringResource cannot be called inside the
    // click lambda. A missing activity title becomes an empty string.
    val removeTitle = if (time != null) {
        val dateString = time.timeWithAmPm
        val activityTitle = poi.title ?: ""
        stringResource(R.string.set_alert_for_specific_time_calendar, dateString, activityTitle)
    } else {
        val activityTitle = poi.title ?: ""
        stringResource(R.string.set_alert_for_activity_calendar, activityTitle)
    }

    val addTitle = if(time != null){
        val dateString = time.timeWithAmPm
        val activityTitle = poi.title ?: ""
        stringResource(R.string.schedule_alert_time_description_with_specific_time, dateString,  activityTitle)
    } else {
        val activityTitle = poi.title ?: ""
        stringResource(R.string.schedule_alert_time_description_without_specific_time,  activityTitle)
    }

    // Confirm is disabled only in whole-activity mode with nothing selected. With a fixed time it
    // stays enabled.
    val isConfirmDisabledState = remember {
        derivedStateOf {
            time == null && times.isEmpty()
        }
    }
    // Resolved here for the same reason as the titles: the sheet builder runs outside composition.
    val unsetConfirmationText = stringResource(R.string.unset_confirmation_text)
    content(
        hasAlertState.value,
        {
            // Permission is checked at tap time, so a change the user made in system settings
            // after composition is still seen.
            val hasPostNotificationPermissions = NotificationManagerCompat.from(context).areNotificationsEnabled()

            if(hasPostNotificationPermissions){
                // The sheet receives the same state objects this view reads, so its edits to
                // alerts and selected times show up here. (this) applies the sheet's returned
                // block to the Column scope.
                nav.showBottomSheet(scope) { Column { ShowTimeAlertSheet(removeTitle, addTitle, poi, info, hasAlertState, scheduleAlerts, time, scope, toasts, unsetConfirmationText, showDay, times, isConfirmDisabledState, nav, context)(this) } }
            } else {
                showNotificationsNotEnabledAlert = true
            }
        }
    )

    if (showNotificationsNotEnabledAlert) {
        // Remembering the lambda passes one stable instance to the dialog across recompositions.
        val onDismiss = remember {{  showNotificationsNotEnabledAlert = false }}

        NotificationPermissionNeededAlert(onDismiss)
    }
}

@Composable
fun WaitTimeAlertModifyingView(
    poi: HFEActivity,
    content: @Composable (shown: Boolean, onClick: () -> Unit) -> Unit
){
    var showNotificationsNotEnabledAlert by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val info = LocalInfo.current
    val waitTimeAlerts = LocalWaitTimeAlertManager.current
    val nav = LocalNav.current
    val context = LocalContext.current
    val toasts = LocalSnackbarHostState.current

    // The delegated read subscribes this composable to the manager's clock, so each change
    // recomposes it and re-keys hasAlertState.
    val nowMillis by waitTimeAlerts.currentTimeState

    // Re-evaluated whenever the manager's clock state changes
    val hasAlertState = remember(nowMillis) {
        derivedStateOf {
            // Whether an alert exists is left entirely to the manager's own rule for this
            // activity.
            waitTimeAlerts.isAlertActive(poi)
        }
    }

    content(
        hasAlertState.value,
        {
            val hasPostNotificationPermissions = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if(hasPostNotificationPermissions){
                nav.showBottomSheet(scope) { Column { WaitTimeAlertSheet(poi, info, hasAlertState, waitTimeAlerts, context, scope, toasts, nav)(this) } }
            } else {
                showNotificationsNotEnabledAlert = true
            }
        }
    )

    if (showNotificationsNotEnabledAlert) {
        val onDismiss = remember {{  showNotificationsNotEnabledAlert = false }}

        NotificationPermissionNeededAlert(onDismiss)
    }
}

@Composable
fun ShowTimeAlertTimesView(
    activity: HFEActivity,
    day: ShowDay?,
    time: ZonedDateTime?,
    selectedAlertTimes: List<ZonedDateTime>,
    onClick: (ZonedDateTime) -> Unit,
){
    // Times are listed only in whole-activity mode. When a specific time is given, the sheet has
    // nothing to choose, so nothing is drawn.
    if(time == null){
        // Matches the calendar entry by cmsKey against the activity id and takes the first hit. If
        // none is found, the row is skipped.
        val calendarActivity: CalendarActivity? = day?.activities?.find {
            it.cmsKey ==  activity.id
        }
        calendarActivity?.let { activity ->
            val activityTimesString = activity.getValidDatesForAlerts(LocalInfo.current)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
                    .padding(top = 4.dp)
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                activityTimesString.forEachIndexed { _, time ->
                    val isSelected = selectedAlertTimes.contains(time)
                    val buttonStyle = when {
                        isSelected -> HFEButtonStyle.Primary
                        else -> HFEButtonStyle.Secondary
                    }
                    val icon = when {
                        isSelected -> FontAwesomeSolidB.Icon.bell
                        else -> FontAwesomeRegularB.Icon.bell
                    }

                    // This view keeps no selection itself. The caller must update
                    // selectedAlertTimes in onClick for the button's style and icon to change.
                    HFEButton(
                        title = time.timeWithAmPm,
                        leftIcon = icon,
                        style = buttonStyle,
                        onClick = { onClick(time) }
                    )
                }
            }
        }
    }
}
