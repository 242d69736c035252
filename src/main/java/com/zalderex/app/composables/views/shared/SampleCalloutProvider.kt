/*
 * Supplies fixed snackbar data with a bell icon, test text and a two-line call to action;
 * performing or dismissing it does nothing.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarVisuals

import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB

class SampleCalloutProvider : SnackbarData {

    /**
     * A new visuals object is built on every read.
     */
    override val visuals: SnackbarVisuals
        get() = HFESnackBarData(
            FontAwesomeRegularB.Icon.bell,
            text = "This is a test",
            cta = "View\nMore"
        )

    override fun performAction() {
    }

    override fun dismiss() {
    }

}
