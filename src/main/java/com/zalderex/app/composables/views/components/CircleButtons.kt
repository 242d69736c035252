/*
 * Draws small round icon buttons. CircleBackButton fixes the icon to a left angle and passes
 * everything else on to CircleButton. CircleButton sizes, shadows, clips and colours a box from
 * the given style, then centres a font icon tinted by the same style. A preview stacks three
 * examples.
 */
package com.zalderex.app.composables.views.components

import app.icons.Icon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import com.zalderex.app.forks.fontawesome.FontIcon

@Composable
fun CircleBackButton(
    modifier: Modifier = Modifier,
    style: HFEButtonStyle = HFEButtonStyle.Primary,
    onClick: () -> Unit
) {
    CircleButton(
        style = style,
        icon = FontAwesomeRegularA.Icon.angleLeft,
        modifier = modifier,
        onClick = onClick
    )
}

@Composable
fun CircleButton(
    style: HFEButtonStyle,
    icon: Icon,
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    onClick: () -> Unit
) {
    // Modifier order matters here: clickable and drawShadow come before clip, so the clip does not
    // affect them, and the click area stays the full 30 dp square, while the background is drawn
    // inside the circle.
    Box(
        modifier = modifier
            .size(30.dp)
            .noRippleClickable(onClick)
            .drawShadow(
                Color.Black,
                0.3f,
                15.dp,
                offsetY = 1.dp,
                offsetX = 1.dp
            )
            .clip(CircleShape)
            .background(style.backgroundColor(disabled))
        ,
        contentAlignment = Alignment.Center
    ) {
        // The 16 dp icon leaves 7 dp on each side of the 30 dp circle, and its tint follows the
        // same disabled flag as the background.
        FontIcon(
            icon = icon,
            size = 16.dp,
            tint = style.contentColor(disabled)
        )
    }
}

/**
 * Places example buttons in a white padded column, 10 dp apart, with empty click handlers.
 */
@Composable
fun CircleButtonsPreview() {

    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(15.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        CircleBackButton (
            onClick = {}
        )

        CircleButton(
            style = HFEButtonStyle.Secondary,
            icon = FontAwesomeRegularS.Icon.squareArrowUpRight,
            onClick = {}
        )


        CircleButton(
            style = HFEButtonStyle.Secondary,
            icon = FontAwesomeRegularH.Icon.heart,
            onClick = {}
        )


    }

}
