/*
 * Shows a tappable image that opens a QR-code explanation in a bottom sheet. The navigation object
 * from LocalNav and one remembered coroutine scope serve both opening the sheet and closing it
 * from the sheet's own button.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularQ

@Composable
fun MapQRCodeInfoButtonView(
    modifier: Modifier = Modifier,
) {
    // Composition locals are read with current during composition, so nav is captured here for
    // later use inside the click lambda.
    val nav = LocalNav.current

    // The scope survives recomposition and is cancelled when this view leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // The caller's modifier is extended with the click handler, so any size or padding passed in
    // applies to the tappable image.
    Image(
        painterResource(2131231047),
        stringResource(2131820572),
        modifier.noRippleClickable {
            // Opens a sheet explaining the QR code, with a single button that closes it again
            nav.showBottomSheet(coroutineScope) {
                // The alert's own content is empty; its trailing lambda supplies the button.
                SheetAlert(
                    showsDismissButton = true,
                    icon = FontAwesomeRegularQ.Icon.qrcode,
                    title = stringResource(2131820966),
                    subtitle = stringResource(2131820965),
                    content = {},
                ) {
                    HFEButton(
                        stringResource(2131821139),
                        modifier = Modifier.fillMaxWidth(),
                        style = HFEButtonStyle.Primary,
                        size = HFEButtonSize.Standard,
                    ) {
                        // Uses the same scope that opened the sheet.
                        nav.hideBottomSheet(coroutineScope, null)
                    }
                }
            }
        }
    )
}

/**
 * Renders the view with the default Modifier.
 */
@Preview
@Composable
private fun MapQRCodeInfoButtonViewPreview() {
    MapQRCodeInfoButtonView()
}
