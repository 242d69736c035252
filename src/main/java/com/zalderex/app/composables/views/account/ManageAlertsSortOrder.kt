package com.zalderex.app.composables.views.account

import app.icons.Icon
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS

/**
 * Has two sort orders, Alpha and Distance. toggle flips between them and each maps to its own Font
 * Awesome icon.
 */
enum class ManageAlertsSortOrder {
    Alpha,
    Distance;

    /**
     * The when is exhaustive, so adding a constant fails to compile until toggle and icon handle
     * it.
     */
    fun toggle(): ManageAlertsSortOrder = when (this) {
        Alpha -> Distance
        Distance -> Alpha
    }

    val icon: Icon get() = when (this) {
        Alpha -> FontAwesomeRegularS.Icon.sortAlphaUp
        Distance -> FontAwesomeRegularL.Icon.locationDot
    }
}
