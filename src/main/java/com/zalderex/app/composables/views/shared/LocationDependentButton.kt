/*
 * Renders a caller-supplied button that runs an action with the current location only when that
 * location lies inside a geofence of the loaded index, and otherwise opens an explanatory dialog.
 * Location and permission status come from the position manager, and a launched effect turns them
 * into a LocationState held in remembered state. That state picks the onClick handed to content
 * and the dialog's title, text and settings button. The dialog's visibility flag is shared by the
 * inactive button, the dialog buttons and the status update.
 */
package com.zalderex.app.composables.views.shared

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.PositionManager
import kotlinx.coroutines.launch

@Composable
internal fun LocationDependentButton(
    type: LocationDependentOperation,
    action: (location: Location) -> Unit,
    content: @Composable (active: Boolean, onClick: () -> Unit) -> Unit
) {
    // Returns before any remember call, so a disabled operation composes nothing and keeps no
    // state.
    if (!type.isEnabled) return

    val info = LocalInfo.current
    val scope = rememberCoroutineScope()

    val locationStatus = remember { mutableStateOf<LocationState>(LocationState.Idle) }
    val showAlert = remember { mutableStateOf(false) }

    val positionManager = LocalPositionManager.current

    val updateLocationFeatureStatus = {
        val location = positionManager.location
        val state = when {
            // A fix outside every geofence, or a fix while info.index is still null, maps to
            // Loading rather than Unavailable.
            location != null -> info.index?.let { index ->
                if (PositionManager.isInsideAnyGeofence(index, location)) LocationState.InProperty(
                    location
                )
                else LocationState.Loading
            } ?: LocationState.Loading

            // With no location, a granted permission gives Idle and any other permission status
            // gives Unavailable.
            positionManager.permissionStatus == PositionManager.PermissionStatus.ASKED_YES -> LocationState.Idle
            else -> LocationState.Unavailable
        }

        locationStatus.value = state

        // Dismiss dialog automatically if we get in the property
        if (locationStatus.value is LocationState.InProperty && showAlert.value)
            showAlert.value = false
    }

    val status = locationStatus.value
    when (status) {
        is LocationState.InProperty -> {
            // Keyed on status, so each new InProperty coordinate yields a new lambda that passes
            // the latest location to action.
            val onClick = remember(action, status) { { action.invoke(status.coordinate) } }
            content.invoke(true, onClick)
        }
        else -> {
            // Every state other than InProperty gives an inactive button whose click only shows
            // the dialog.
            val onClick = remember { { showAlert.value = true } }
            content.invoke(false, onClick)
        }
    }

    if (showAlert.value) {
        AlertDialog(
            onDismissRequest = remember {
                { showAlert.value = false }
            },
            confirmButton = {
                if (type.showSettings(status)) {
                    // run makes the composition's Context the receiver, so startActivity can be
                    // called from the launched coroutine.
                    LocalContext.current.run {
                        Button(
                            onClick = {
                                scope.launch {
                                    // Opens the system app details settings screen for the package
                                    // named here.
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts(
                                            "package", "com.example.parkapp", null
                                        )
                                    )
                                        .let { startActivity(it) }
                                }
                                Unit
                            }
                        ) {
                            Text(stringResource(R.string.settings))
                        }
                    }
                }
            },
            dismissButton = {
                Button(remember { { showAlert.value = false } }) {
                    Text(stringResource(R.string.dismiss))
                }
            },
            title = {
                Text(stringResource(type.title(status)))
            },
            text = {
                Text(stringResource(type.text(status)))
            }
        )
    }

    // Read during composition so the effect below restarts whenever either value changes.
    val location = positionManager.location
    val locationPermissionStatus = positionManager.permissionStatus

    // Re-evaluate the status whenever the location or the permission changes
    LaunchedEffect(location, locationPermissionStatus) {
        // The status is recomputed only here, so it stays Idle until this effect first runs.
        updateLocationFeatureStatus()
    }
}
