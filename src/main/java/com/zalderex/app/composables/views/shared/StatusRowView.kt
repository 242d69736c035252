package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon

/**
 * A reusable status row displaying an icon in an accent color,
 * an uppercase status label, and an optional secondary line.
 * Padding, icon size and fonts come from [size].
 *
 * @param positive  When true, shows a check icon; when false, an X icon.
 * @param status    The primary status label (displayed uppercase).
 * @param extra     Optional detail / secondary text after the status label.
 * @param size      Controls padding, icon size, and fonts.
 */

@Composable fun StatusRowView(
    positive: Boolean,
    status: String,
    extra: String? = null,
    size: StatusRowSize = StatusRowSize.Standard,
) {
    // One accent, picked by positive, colors both the icon and the label, so the two always switch
    // together.
    val accent = colorResource(if (positive) 2131099734 else 2131099732)

    // size.padding applies to the sides and the bottom only; the top gets none.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(horizontal = size.padding)
            .padding(bottom = size.padding)
            .fillMaxWidth(),
    ) {
        FontIcon(
            icon = if (positive) FontAwesomeRegularC.Icon.circleCheck else FontAwesomeRegularC.Icon.circleXmark,
            size = size.iconSize,
            color = accent,
        )
        // uppercase() does not depend on the device locale, so the label reads the same in every
        // language.
        Text(
            status.uppercase(),
            color = accent,
            style = size.titleFont(),
        )
        // With a null extra the row holds only the icon and the status. extra keeps the default
        // text color, not the accent.
        extra?.let {
            Text(
                it,
                style = size.subtitleFont(),
            )
        }
    }
}
