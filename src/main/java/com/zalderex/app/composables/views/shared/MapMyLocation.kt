/*
 * Draws the my-location icon inside LocationDependentButton for the myLocation operation. Tapping
 * the image runs the action that the button supplies, and any Location the button passes back goes
 * on to onClick.
 */
package com.zalderex.app.composables.views.shared

import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.R
import com.zalderex.app.extensions.noRippleClickable

@Composable
fun MapMyLocation(on: Boolean, modifier: Modifier = Modifier, onClick: (Location) -> Unit) = LocationDependentButton(
    LocationDependentOperation.myLocation, { userLocation -> onClick(userLocation) }) { _, action ->
    Image(
        painter = painterResource(id = if (on) R.drawable.locate
            else R.drawable.locate_off),
        contentDescription = stringResource(R.string.my_location_description),
        modifier
            .noRippleClickable { action() }
    )
}

@Preview
@Composable
fun MapMyLocationPreview() {
    // Previews the off icon with a handler that does nothing.
    MapMyLocation(false) {}
}
