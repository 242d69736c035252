/*
 * Closed set of property actions: closing, scheduling a given show and time, or directions with an
 * optional callback.
 */
package com.zalderex.app.composables.views.shared

import com.zalderex.app.model.ShowAndTime

sealed class PropertyAction {
    object Close : PropertyAction()
    data class Schedule(val showAndTime: ShowAndTime) : PropertyAction()
    data class CrossPropertyDirections(val directionsCallback: (() -> Unit)?) : PropertyAction()
}
