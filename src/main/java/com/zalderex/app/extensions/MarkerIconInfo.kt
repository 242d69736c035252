package com.zalderex.app.extensions

import I3.b_2
import androidx.compose.ui.geometry.Offset

/**
 * Bundles a nullable icon with the anchor offset and z-index it is drawn with.
 */
data class MarkerIconInfo(
    val icon: b_2?,
    val groundAnchor: Offset,
    val zIndex: Float
)
