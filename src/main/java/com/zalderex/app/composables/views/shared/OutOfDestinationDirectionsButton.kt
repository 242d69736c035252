/*
 * Shows a button that asks for confirmation before opening an external maps app at a given
 * coordinate. Tapping the button only sets `showAlert`, which composes a dialog warning that the
 * user is far from the destination. Confirming builds a `geo:` URI from the coordinate and the
 * activity title, closes the dialog and fires a view intent; cancelling or dismissing just clears
 * the flag.
 */
package com.zalderex.app.composables.views.shared

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.model.HFEActivity
import java.util.Locale
import kotlinx.coroutines.launch

@Composable
fun OutOfDestinationDirectionsButton(
    poi: HFEActivity,
    title: String,
    coordinate: Location,
    modifier: Modifier = Modifier,
    size: HFEButtonSize = HFEButtonSize.XSmall,
    style: HFEButtonStyle = HFEButtonStyle.Secondary,
) {
    // Remembered across recompositions; true only between a button tap and a dismiss, cancel or
    // confirm.
    val showAlert = remember { mutableStateOf(false) }

    // Coroutines launched here are tied to this composable and are cancelled when it leaves the
    // composition.
    val scope = rememberCoroutineScope()

    // Has a `RowScope` receiver because it fills a `Button` content slot, while the two plain
    // lambdas below fill the dialog's title and text slots.
    val outOfDestinationTextFirst: @Composable RowScope.() -> Unit = {
        Text(
            text = "Continue",
            color = Color.White,
            fontSize = 15.sp,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
        )
    }
    val outOfDestinationTextSecond: @Composable () -> Unit = {
        Text(
            "Your are far away from your destination",
            color = Color.White,
            fontSize = 17.sp,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
        )
    }
    val outOfDestinationTextThird: @Composable () -> Unit = {
        Text(
            "You sure you want to go to the activity?",
            color = Color.White,
            fontSize = 17.sp,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
        )
    }
    val outOfDestinationTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            color = Color.White,
            fontSize = 12.sp,
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp)
        )
    }

    // Opens the coordinate in an external maps app via a geo: URI
    fun handleClick(context: Context) {
        scope.launch {
            // For latitude 48.5, longitude 2.25 and title "Cafe Bar" this gives
            // `geo:0,0?q=48.500000,2.250000 (Cafe%20Bar)`; `Locale.US` keeps a dot as the decimal
            // separator on any device locale, and a null title yields empty parentheses.
            val gmmIntentUri =
                Uri.parse(
                    String.format(
                        Locale.US,
                        "geo:0,0?q=%f,%f (%s)",
                        coordinate.latitude,
                        coordinate.longitude,
                        Uri.encode(poi.title ?: "")
                    )
                )

            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)

            // Clearing the flag before launching closes the dialog even when no app can open the
            // link.
            showAlert.value = false
            // A missing handler is swallowed, so the user just sees the dialog close.
            try {
                context.startActivity(mapIntent)
            } catch (e: ActivityNotFoundException) {
                // No installed app handles geo: links.
            }
        }
    }

    // The tap only opens the dialog; navigation waits for confirmation.
    HFEButton(
        title = title,
        modifier = modifier,
        size = size,
        style = style,
        onClick = { showAlert.value = true }
    )

    if (showAlert.value) {
        // A back press or tap outside closes the dialog without navigating.
        AlertDialog(onDismissRequest = { showAlert.value = false },
            confirmButton = {
                val context = LocalContext.current
                Button(
                    onClick = { handleClick(context) },
                    content = outOfDestinationTextFirst
                )
            },
            dismissButton = {
                Button(
                    onClick = { showAlert.value = false },
                    content = outOfDestinationTextButton
                )
            },
            text = outOfDestinationTextThird,
            title = outOfDestinationTextSecond
        )
    }
}
