/*
 * Places one map marker for a label and uses its icon, its stacking order and its click target.
 * The icon is picked in this order: a downloaded image, then the label's own icon for the zoom,
 * then a shared placeholder. For image-type labels with a URL, a one-time coroutine asks Coil for
 * the image. MarkerImageCallback then turns the result into a BitmapDescriptor and passes it back
 * to replace the icon.
 */
package com.zalderex.app.composables.views.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState
import com.zalderex.app.model.Geofence
import com.zalderex.app.model.MapLabel
import com.zalderex.app.model.MapLabelType
import com.zalderex.app.model.MapLevel

@Composable
fun MapLabelMarker(label: MapLabel, zoom: Float, selectedMapLevel: MapLevel?, index: Int = 0, onClick: (Geofence) -> Unit) {
    // These early returns come before any remember call, so a label that is hidden and later shown
    // again starts with fresh state and loads its image again.
    if (!label.shouldBeVisible(zoom, selectedMapLevel)) return
    val position = label.coordinate ?: return
    val markerState = rememberMarkerState(position = position)
    // This is remembered without keys, so the icon keeps the value it had at the zoom of first
    // composition, even when the zoom changes later.
    var icon by remember { mutableStateOf(label.icon(zoom)) }
    var imageLabel by remember { mutableStateOf<BitmapDescriptor?>(null) }
    Marker(
        state = markerState,
        anchor = Offset(0.5f, 0.5f),
        icon = imageLabel ?: icon ?: MapLabel.placeholderMarker,
        zIndex = label.zIndex(index),
        onClick = {
            val location = label.target?.firstOrNull()
            if (location != null) {
                onClick(location)
                true
            } else {
                false
            }
        },
    )
    // Once imageLabel is set, this branch stops composing, so the load is only requested while no
    // image is shown.
    if (label.type == MapLabelType.Image && imageLabel == null) {
        label.imageUrl?.let{
            val context = LocalContext.current
            LaunchedEffect(Unit) {
                val ctx = context
                val request = ImageRequest.Builder(ctx).apply {
                    // The image is requested as a 100dp square in pixels. For example, a density
                    // of 2.75 gives 275 × 275.
                    val scaledTo100Dp = (ctx.resources.displayMetrics.density * 100f).toInt()
                    size(Size(Dimension(scaledTo100Dp), Dimension(scaledTo100Dp)))
                    data(it)
                    target(MarkerImageCallback(label, markerState) { mrkr -> imageLabel = mrkr })
                }.build()
                val imageLoader = ImageLoader(ctx)
                imageLoader.enqueue(request)
            }
        }
    }

}
