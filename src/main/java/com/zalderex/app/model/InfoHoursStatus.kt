/*
 * Holds an opening-hours state with optional extra text, and gives each state a localized title
 * for Compose screens.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R

data class InfoHoursStatus(var status: InfoHourStatusValues, var extra: String? = null) {
    enum class InfoHourStatusValues {
        Open,
        Closed,
        AlwaysOpen;

        /**
         * Open and AlwaysOpen both count as positive; only Closed does not.
         */
        val isPositive: Boolean
            get() = this != Closed

        @Composable
        fun title(): String {
            return when (this) {
                Open -> stringResource(id = R.string.open)
                Closed -> stringResource(id = R.string.closed)
                AlwaysOpen -> stringResource(id = R.string.always_open)
            }
        }
    }
}
