/*
 * Renders a Material 3 text button whose label is always uppercased and coloured by its enabled
 * state. The text style and padding can be overridden.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle

import app.media.captionSize11
import com.zalderex.app.R


@Composable
fun TertiaryButton(
    title: String,
    disabled: Boolean = false,
    customTextStyle: TextStyle? = null,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // enabled is the inverse of disabled, so a disabled button ignores clicks as well as turning
    // grey.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = !disabled,
        contentPadding = contentPadding,
    ) {
        // A null customTextStyle falls back to the theme's captionSize11 style. The colour
        // switches to inactiveSecondary while the button is disabled.
        Text(
            text = title.uppercase(),
            color = colorResource(if (disabled) R.color.inactiveSecondary else R.color.warmGray04),
            style = customTextStyle ?: MaterialTheme.typography.captionSize11()
        )
    }
}
