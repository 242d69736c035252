/*
 * Holds a map marker's optional icon, its ground anchor and z-order.
 */
package com.zalderex.app.extensions

import com.google.android.gms.maps.model.BitmapDescriptor
import androidx.compose.ui.geometry.Offset

data class MarkerIconInfo(
    val icon: BitmapDescriptor?,
    val groundAnchor: Offset,
    val zIndex: Float
)
