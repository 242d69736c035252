/*
 * Shows a round scan button only while the current index reports the user inside its QR-code
 * geofences, and opens a camera scanner when it is tapped. The scanned text is parsed as a Uri and
 * checked against the deeplink actions known for the current info. A match is handed on through
 * SharedStateHolder.incomingUri, and a miss sets a remembered flag that raises an error dialog.
 * The launcher and the flag are created on every composition, before the geofence check decides
 * whether anything is drawn.
 */
package com.zalderex.app.composables.views.shared

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.activities.ScanQrCodeContract
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.SharedStateHolder
import com.zalderex.app.service.findDeeplinkAction

@Composable
fun QRCodeButtonWithInAppCameraView(
    modifier : Modifier = Modifier,
    style: HFEButtonStyle? = null
) {
    val info = LocalInfo.current
    val positionManager = LocalPositionManager.current

    var showError by remember { mutableStateOf(false) }

    // A null result does nothing. Any non-null string is treated as a candidate link.
    val openScanner = rememberLauncherForActivityResult(ScanQrCodeContract()) { values ->
        if (values != null) {

            val uri = Uri.parse(values)
            // Both failure branches set the same flag, so an unparsable value and a link with no
            // matching action lead to the same dialog.
            if (uri != null) {
                val action = findDeeplinkAction(uri, info)
                if (action != null) {
                    // The found action is used only as a check. Handling happens wherever
                    // incomingUri is observed, and this just publishes the uri.
                    SharedStateHolder.incomingUri.value = uri
                }
                else {
                    showError = true
                }
            } else {
                showError = true
            }
        }
    }

    val index = info.index
    // Comparing with == true treats a missing index the same as being outside the geofences. In
    // that case nothing is drawn, including the dialog. showError stays set while hidden, so a
    // pending dialog comes back once the user is inside again.
    if (index?.isUserInsideQrCodeGeofences(positionManager) == true) {
        val buttonStyle = style ?: HFEButtonStyle.Primary

        val h = 56.dp

        // The shadow is applied before the clip so the circle doesn't cut it away. The background
        // is filled as a rectangle but shows only inside the circular clip.
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifier
                .size(h)
                .drawShadow(
                    Color.Black,
                    0.3f,
                    borderRadius = 3.dp,
                    blurRadius = 5.dp
                )
                .clip(CircleShape)
                .background(buttonStyle.backgroundColor(false), RectangleShape)
                .noRippleClickable { openScanner.launch(Unit) }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_product_flows_scan),
                contentDescription = stringResource(R.string.Common__Map__Scan_Button_Accessibility),
                tint = buttonStyle.contentColor(false),

            )
        }
        if (showError) {
            // Dismissing and the OK button both clear the flag, which removes the dialog on the
            // next composition.
            AlertDialog(
                onDismissRequest = { showError = false },
                confirmButton = {
                    Button(onClick = { showError = false }) {
                        Text("OK")
                    }
                },
                title = { Text(stringResource(R.string.UnknownQrCodeInSuccessfulScanData__Title)) },
                text = { Text(stringResource(R.string.UnknownQrCodeInSuccessfulScanData__Message)) }
            )
        }
    }
}

/**
 * Draws nothing unless the index supplied by LocalInfo places the user inside a QR-code geofence.
 */
@Preview
@Composable
fun MapQRCodeButtonViewPreview() {
    QRCodeButtonWithInAppCameraView()
}
