/*
 * Renders the bottom-sheet content that guides the user to the activity held in a shared
 * WayfindingInfo. WayfindingSheetView decides which content view to show by checking whether the
 * user's current location lies in the same property as that activity. Inside the property, one of
 * two in-property views shows route time, distance and start or cancel buttons; otherwise the
 * cross-property view lists connecting points of interest. All views read and write the same
 * WayfindingInfo fields (activity, selectedRoutingMethod, isWayfindingInProgress), and setting
 * activity to null is how every cancel path empties the sheet. Each view reports what it shows
 * through TrackAnalyticsEvent.
 */
package com.zalderex.app.composables.views.explore

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.media.bodyStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.HFESwitchRow
import com.zalderex.app.composables.views.shared.POICardSmall
import com.zalderex.app.composables.views.shared.PropertyAction
import com.zalderex.app.config.Config
import com.zalderex.app.config.RoutingMethod
import androidx.compose.runtime.LaunchedEffect
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noHtml
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.WayfindingInfo
import com.zalderex.app.model.activitiesFromIds
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalPreferences

import kotlinx.coroutines.launch

import java.util.Locale

/** Tracks the event each time it changes while this stays composed. */
@Composable
private fun TrackAnalyticsEvent(event: AnalyticsEvent) = LaunchedEffect(event) { AnalyticsService.trackEvent(event) }

/**
 * Entry point for the sheet, which composes nothing at all when wayfindingInfo.activity is null. A
 * missing location counts as "not within the property" and routes to the cross-property view. That
 * view also needs a location, so in that case only the leading spacer is shown.
 */
@Composable
fun WayfindingSheetView(
    wayfindingInfo: WayfindingInfo,
    startedDirections: () -> Unit,
) {
    val finish = { wayfindingInfo.activity = null }

    wayfindingInfo.activity?.let { activity ->
        Column {
 
            // The spacer comes before the branch, so it is drawn whichever content view is chosen,
            // including when that view composes nothing.
            Spacer(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.wayfinding_sheet_spacer))
            )

            val positionManager = LocalPositionManager.current
            // Resolves to false rather than null when positionManager.location is null, so the
            // elvis keeps the branch below a plain Boolean.
            val isWithinSelectedProperty = positionManager.location?.let {
                val index = LocalInfo.current.index
                activity.isWithinSamePropertyForWayfinding(index, it)
            } ?: false

            // Config.Map.routingShowsAlternativesInPreview only matters inside the property. It
            // picks between the single accessible-route switch and the row of per-method buttons;
            // cross-property visits ignore it.
            if (isWithinSelectedProperty) {
                if (Config.Map.routingShowsAlternativesInPreview) {
                    WayfindingSheetViewInParkContentMultipleOptions(wayfindingInfo, startedDirections)
                } else {
                    WayfindingSheetInParkContentView(wayfindingInfo, startedDirections)
                }
            } else {
                WayfindingSheetCrossPropertyContentView(wayfindingInfo, startedDirections)
            }

        }
    }
}

/**
 * In-property sheet offering only a walking/accessible choice. It shows duration and distance of
 * the selected route, the destination, optional floor instructions, the accessible-route switch,
 * and start/cancel buttons that depend on isWayfindingInProgress.
 */
@Composable
fun WayfindingSheetInParkContentView(
    wayfindingInfo: WayfindingInfo,
    startedDirections: () -> Unit,
) {

    // remember has no key, so this derived state is built once per composition of this view and
    // re-evaluated only when the state it reads changes. The switch is on only for
    // RoutingMethod.accessible; any other method, such as walking, shows it off.
    val isAccessibleRoute by remember { derivedStateOf { wayfindingInfo.selectedRoutingMethod == RoutingMethod.accessible } }

    wayfindingInfo.activity?.let { selectedActivity ->

        TrackAnalyticsEvent(
            if (wayfindingInfo.isWayfindingInProgress) {
                // The event object depends on both the progress flag and the routing method.
                // Starting directions or changing the method produces a new key for the
                // LaunchedEffect, which tracks again whenever the new key compares unequal to the
                // old one. The false argument distinguishes this from the cross-property event,
                // which passes true.
                AnalyticsEvent.Wayfinding(selectedActivity, wayfindingInfo.selectedRoutingMethod.rawValue, false)
            } else {
                AnalyticsEvent.WayfindingPreview(selectedActivity, wayfindingInfo.selectedRoutingMethod.rawValue)
            }
        )

        Column {
            //Route summary
            Column(
                modifier = Modifier
                    .border(1.dp, listOf(Edge.Bottom), colorResource(id = R.color.grey_lightest))
                    .padding(horizontal = dimensionResource(R.dimen.border))
            ) {
                //Route details
                val duration = wayfindingInfo.selectedRoute?.formatDuration ?: stringResource(R.string.common_undefined_value)
                // Until selectedRoute is available, both duration and distance fall back to the
                // shared undefined-value string instead of staying empty.
                Text(
                    text = duration,
                    style = MaterialTheme.typography.headerStyle(),
                    modifier = Modifier.fillMaxWidth()
                )

                val distanceText = wayfindingInfo.selectedRoute?.formatDistance ?: stringResource(R.string.common_undefined_value)
                Text(
                    text = distanceText,
                    style = MaterialTheme.typography.bodyStyle(),
                    modifier = Modifier.fillMaxWidth()
                )

                //Destination
                val destinationName = String.format(stringResource(R.string.explore_wayfinding_destination), selectedActivity.title ?: "")
                // The resource string is used as a format pattern with the default locale. A null
                // title is substituted as an empty string, so the pattern's surrounding text still
                // appears.
                Text(
                    text = destinationName,
                    style = MaterialTheme.typography.bodyStyle(),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
                )

                //Level information
                selectedActivity.floorLevelWayfindingInstructions?.let { level ->
                    if (!level.isBlank()) {
                        // Whitespace-only instructions such as "  " are dropped, so no empty
                        // padded line is added under the destination.
                        Text(
                            text = level,
                            style = MaterialTheme.typography.bodyStyle(),
                            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
                        )
                    }
                }
            }

            //Wheelchair route
            if (!wayfindingInfo.isWayfindingInProgress && Config.Map.routingMethods.contains(RoutingMethod.accessible)) {
                // Shown only before directions start and only when the configured methods include
                // accessible. Once wayfinding is in progress the method can no longer be changed
                // from this view.
                HFESwitchRow(
                    isOn = isAccessibleRoute,
                    onCheckedChange = { enabled ->
                        if (enabled) {
                            // Turning the switch on always selects accessible, and turning it off
                            // always selects walking, even if another method was selected before
                            // the switch was touched.
                            wayfindingInfo.selectedRoutingMethod = RoutingMethod.accessible
                        } else {
                            wayfindingInfo.selectedRoutingMethod = RoutingMethod.walking
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, listOf(Edge.Bottom), colorResource(id = R.color.grey_lightest))
                        .padding(horizontal = dimensionResource(R.dimen.border), vertical = 20.dp),
                    text = {
                        Text(text = stringResource(R.string.explore_wayfinding_accessible_route))
                    },
                )
            }
            

            //Buttons
            Column(
                verticalArrangement =  Arrangement.spacedBy(10.dp),
                modifier = Modifier.padding(dimensionResource(R.dimen.border)),
            ){
                // The button set is swapped by the progress flag. In progress there is a single
                // cancel; before starting there is a start and a secondary cancel.
                if (wayfindingInfo.isWayfindingInProgress) {
                    // Ending directions clears both the activity and the progress flag. Clearing
                    // the activity alone would leave the flag set for the next destination, and
                    // WayfindingSheetView then composes nothing.
                    HFEButton(
                        title = stringResource(R.string.explore_cancel_directions_button),
                        modifier = Modifier.fillMaxWidth(),
                        leftIcon = FontAwesomeRegularC.Icon.circleXmark,
                        size = HFEButtonSize.Standard,
                        onClick = {
                            wayfindingInfo.activity = null
                            wayfindingInfo.isWayfindingInProgress = false
                        }
                    )
                } else {
                    // The flag is set before the callback, so startedDirections runs with
                    // isWayfindingInProgress already true. On recomposition this hides the method
                    // controls and shows the cancel-directions button.
                    HFEButton(
                        title = stringResource(R.string.explore_start_directions_button),
                        modifier = Modifier.fillMaxWidth(),
                        leftIcon = FontAwesomeRegularL.Icon.locationArrow,
                        size = HFEButtonSize.Standard,
                        onClick = {
                            wayfindingInfo.isWayfindingInProgress = true
                            startedDirections()
                        }
                    )
                    // Before starting, only the activity needs clearing because
                    // isWayfindingInProgress is already false on this branch.
                    HFEButton(
                        title = stringResource(R.string.common_cancel_button),
                        modifier = Modifier.fillMaxWidth(),
                        size = HFEButtonSize.Standard,
                        style = HFEButtonStyle.Secondary,
                        onClick = {
                            wayfindingInfo.activity = null
                        }
                    )
                }
            }
        }
    }
}

/**
 * In-property sheet that offers every configured routing method with its own duration, plus a
 * dialog that hands the destination to an external maps app for driving. The summary, analytics
 * and start/cancel logic match WayfindingSheetInParkContentView.
 */
@Composable
fun WayfindingSheetViewInParkContentMultipleOptions(
    wayfindingInfo: WayfindingInfo,
    startedDirections: () -> Unit,
) {
    // Local UI state that only controls the driving-directions dialog. It is remembered for this
    // composable, so it resets if the sheet leaves composition.
    var drivingDirectionsAlert by remember { mutableStateOf(false) }

    wayfindingInfo.activity?.let { selectedActivity ->
        TrackAnalyticsEvent(
            if (wayfindingInfo.isWayfindingInProgress) {
                AnalyticsEvent.Wayfinding(selectedActivity, wayfindingInfo.selectedRoutingMethod.rawValue, false)
            } else {
                AnalyticsEvent.WayfindingPreview(selectedActivity, wayfindingInfo.selectedRoutingMethod.rawValue)
            }
        )

        Column {
            //Route summary
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.border))
            ) {

                // weight(1f) lets the duration take all spare width, which pushes the distance
                // text to the row's right end.
                Row {
                    //Route details
                    val duration = wayfindingInfo.selectedRoute?.formatDuration ?: stringResource(R.string.common_undefined_value)
                    Text(
                        text = duration,
                        style = MaterialTheme.typography.headerStyle(),
                        modifier = Modifier.weight(1f)
                    )

                    val distanceText = wayfindingInfo.selectedRoute?.formatDistance ?: stringResource(R.string.common_undefined_value)
                    Text(
                        text = distanceText,
                        style = MaterialTheme.typography.bodyStyle()
                    )
                }

                //Destination
                val destinationName = String.format(stringResource(R.string.explore_wayfinding_destination), selectedActivity.title ?: "")
                Text(
                    text = destinationName,
                    style = MaterialTheme.typography.bodyStyle(),
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)
                )

                //Level information
                selectedActivity.floorLevelWayfindingInstructions?.let { level ->
                    if (!level.isBlank()) {
                        Text(
                            text = level,
                            style = MaterialTheme.typography.bodyStyle(),
                            modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)
                        )
                    }
                }
            }

            //Route method selector
            if (! wayfindingInfo.isWayfindingInProgress) {
                // The method selector and driving link are hidden once directions are in progress,
                // the same as the accessible switch in the single-option view.
                Column(
                    modifier = Modifier
                        .border(1.dp, listOf(Edge.Bottom), colorResource(id = R.color.grey_lightest))
                        .padding(horizontal = dimensionResource(R.dimen.border))
                        .padding(bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // One button is drawn per entry in Config.Map.routingMethods, in that
                        // order. The button matching selectedRoutingMethod gets the Primary style
                        // and all others get Tertiary, so exactly one is highlighted when the
                        // selection is in the list.
                        Config.Map.routingMethods.forEach { method ->
                            val methodEnabled = wayfindingInfo.routes[method]
                            // A method with no entry in wayfindingInfo.routes gets an empty title.
                            // For example, if routes holds only walking, the accessible button
                            // shows just its icon, but tapping it still selects that method.
                            val duration = methodEnabled?.formatDuration ?: ""

                            // Tapping only writes selectedRoutingMethod. Any change to the
                            // displayed route comes from how WayfindingInfo reacts to that write,
                            // and the analytics key changes with it.
                            HFEButton(
                                title = duration,
                                leftIcon = method.icon,
                                style = when (method == wayfindingInfo.selectedRoutingMethod) {
                                    true -> HFEButtonStyle.Primary
                                    else -> HFEButtonStyle.Tertiary
                                },
                                onClick = { wayfindingInfo.selectedRoutingMethod = method }
                            )
                        }
                    }

                    //Driving directions
                    HFEButton(
                        title = stringResource(R.string.explore_driving_directions),
                        style = HFEButtonStyle.Tertiary,
                        rightIcon = FontAwesomeRegularA.Icon.arrowUpRightFromSquare,
                        leftIcon = FontAwesomeRegularC.Icon.car,
                        onClick = {
                            drivingDirectionsAlert = true
                        }
                    )
                }
            }


            //Buttons
            Column(
                verticalArrangement =  Arrangement.spacedBy(10.dp),
                modifier = Modifier.padding(dimensionResource(R.dimen.border)),
            ){
                // Same start and cancel behaviour as the single-option view: start sets the
                // progress flag before calling startedDirections, and cancel clears the activity.
                if (wayfindingInfo.isWayfindingInProgress) {
                    HFEButton(
                        title = stringResource(R.string.explore_cancel_directions_button),
                        modifier = Modifier.fillMaxWidth(),
                        leftIcon = FontAwesomeRegularC.Icon.circleXmark,
                        size = HFEButtonSize.Standard,
                        onClick = {
                            wayfindingInfo.activity = null
                            wayfindingInfo.isWayfindingInProgress = false
                        }
                    )
                } else {
                    HFEButton(
                        title = stringResource(R.string.explore_start_directions_button),
                        modifier = Modifier.fillMaxWidth(),
                        leftIcon = FontAwesomeRegularL.Icon.locationArrow,
                        size = HFEButtonSize.Standard,
                        onClick = {
                            wayfindingInfo.isWayfindingInProgress = true
                            startedDirections()
                        }
                    )
                    HFEButton(
                        title = stringResource(R.string.common_cancel_button),
                        modifier = Modifier.fillMaxWidth(),
                        size = HFEButtonSize.Standard,
                        style = HFEButtonStyle.Secondary,
                        onClick = {
                            wayfindingInfo.activity = null
                        }
                    )
                }
            }
        }

        // LocalContext and the coroutine scope are taken inside this branch, so they only exist in
        // composition while the dialog is shown.
        if (drivingDirectionsAlert) {
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // Dismissing by tapping outside, the dismiss button or the confirm button all reset
            // drivingDirectionsAlert to false. Confirm additionally starts the maps intent when
            // the activity has a coordinate.
            AlertDialog(
                onDismissRequest = {
                    drivingDirectionsAlert = false
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            selectedActivity.coordinate?.asLocation?.let { coord ->
                                scope.launch {
                                    // Locale.US keeps the decimal point in the coordinates
                                    val uri = Uri.parse("geo:0,0?q=%f,%f (%s)".format(Locale.US, coord.latitude, coord.longitude, Uri.encode(selectedActivity.title ?: "")))
                                    // The geo: query puts the destination in q with a label. For
                                    // example, latitude 1.5, longitude -2.25 and title "A B" give
                                    // "geo:0,0?q=1.500000,-2.250000 (A%20B)", because %f prints
                                    // six decimals and Uri.encode escapes the space. If the
                                    // coordinate is null, no intent is built and the dialog simply
                                    // closes.
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    try {
                                        // Only ActivityNotFoundException is caught, and it is
                                        // swallowed, so the user gets no message when nothing
                                        // handles the link.
                                        context.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        // No installed app handles geo: links.
                                    }
                                }
                            }
                            drivingDirectionsAlert = false
                        }, content = {
                            Text(text = stringResource(R.string.explore_driving_directions_confirm_button))
                        }
                    )
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            drivingDirectionsAlert = false
                        }, content = {
                            Text(text = stringResource(R.string.explore_driving_directions_dismiss_button))
                        }
                    )
                },
                title = {
                    Text(text = stringResource(R.string.explore_driving_directions_alert_title))
                },
                text = {
                    Text(text = stringResource(R.string.explore_driving_directions_alert_message))
                }
            )
        }
    }
}


/**
 * Shown when the user is in a different property from the destination. It names the destination's
 * property, shows the user's property's directions text, and lists transport points of interest
 * that can be tapped. If index, the activity's property, the user's location or the user's current
 * property is null, nothing is composed.
 */
@Composable
fun WayfindingSheetCrossPropertyContentView(
    wayfindingInfo: WayfindingInfo,
    startedDirections: () -> Unit,
) {
    wayfindingInfo.activity?.let { selectedActivity ->
        val selectedInfo = LocalInfo.current
        selectedInfo.index?.let { index ->
            selectedActivity.propertyObject(index)?.let { activityProperty ->
                LocalPositionManager.current.location?.let { userLocation ->
                    index.currentUserProperty(userLocation)?.let { currentUserProperty ->
                        TrackAnalyticsEvent(
                            AnalyticsEvent.Wayfinding(selectedActivity, wayfindingInfo.selectedRoutingMethod.rawValue, true)
                        )

                        Column {
                            //Route summary
                            Column(
                                modifier = Modifier
                                    .border(1.dp, listOf(Edge.Bottom), colorResource(id = R.color.grey_lightest))
                                    .padding(horizontal = dimensionResource(R.dimen.border))
                            ) {
                                // Here the destination name uses the header style, because no
                                // duration or distance is shown for a cross-property route.
                                Text(
                                    text = String.format(stringResource(R.string.explore_wayfinding_destination), (selectedActivity.title ?: "")),
                                    style = MaterialTheme.typography.headerStyle(),
                                    modifier = Modifier.fillMaxWidth(),
                                )

                                //Explanation
                                val explanationText = String.format(stringResource(R.string.explore_wayfinding_location_explanantion), activityProperty.name)
                                // The explanation text is formatted with the destination's
                                // property name, not the user's current property.
                                Text(
                                    text = explanationText,
                                    style = MaterialTheme.typography.bodyStyle(),
                                    modifier = Modifier.fillMaxWidth(),
                                )

                                // HTML is stripped before the blank check, so markup with no
                                // visible text, such as only tags and whitespace, is not shown.
                                currentUserProperty.crossPropertyDirections?.noHtml?.let {
                                    if (!it.isBlank()) {
                                        Text(text = it,
                                            style = MaterialTheme.typography.bodyStyle(),
                                            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                                        )
                                    }
                                }
                            }

                            //Cross property instructions
                            Column {
                                // IDs in crossPropertyPOIs are resolved against the same index.
                                // The resulting list's size and order come from activitiesFromIds,
                                // and an empty list leaves only the cancel button.
                                currentUserProperty.crossPropertyPOIs.activitiesFromIds(index).forEach { transportationActivity ->
                                    POICardSmall(
                                        poi = transportationActivity,
                                        // interface events
                                        type = PropertyAction.CrossPropertyDirections {
                                            // Choosing a transport point replaces the destination
                                            // itself. WayfindingSheetView then re-runs the
                                            // property check for the new activity, which may
                                            // switch the sheet to an in-property view.
                                            wayfindingInfo.activity = transportationActivity
                                        }
                                    )
                                }

                                //Buttons
                                HFEButton(
                                    title = stringResource(R.string.common_cancel_button),
                                    size = HFEButtonSize.Standard,
                                    style = HFEButtonStyle.Secondary,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(dimensionResource(R.dimen.border)),
                                    onClick = {
                                        wayfindingInfo.activity = null
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds a WayfindingInfo from the preview composition locals and renders the sheet with a no-op
 * callback. The WayfindingInfo is constructed on every composition of the body rather than
 * remembered.
 */
@Composable
private fun WayfindingSheetViewPreview() {
    // The scope comes from this composable's own composition and is passed into WayfindingInfo.
    // The locals are read inside the ContextsForPreview block so they resolve against what that
    // wrapper provides.
    val scope = rememberCoroutineScope()
    ContextsForPreview {
        WayfindingSheetView(
            WayfindingInfo(
                LocalInfo.current, LocalPreferences.current, LocalPositionManager.current, scope
            ),
            startedDirections = {},
        )
    }
}
