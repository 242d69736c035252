/*
 * Draws a fixed 50 by 30 dp ticket badge: a box with a light gray drop shadow, 4 dp rounded
 * corners and a background color from resources, holding a centered image tinted with a second
 * resource color. It takes no parameters, so every call draws the same badge.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalderex.app.extensions.drawShadow

/**
 * Ticket icon badge: a rounded, shadowed box showing a tinted
 * ticket image.
 */

@Composable fun TicketIconView() {
    // The shadow modifier comes before clip in the chain, so clipping to the rounded shape does
    // not cut off the shadow drawn around the box.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .size(width = 50.dp, height = 30.dp)
            .drawShadow(
                color = Color.Gray,
                alpha = 0.3f,
                blurRadius = 4.dp,
                offsetX = 1.dp,
                offsetY = 1.dp,
            )
            .clip(RoundedCornerShape(size = 4.dp))
            .background(colorResource(2131099976)),
    ) {
        // The image is 44 dp wide, 6 dp narrower than the box, leaving 3 dp of background on each
        // side, while its 30 dp height fills the box.
        Image(
            painterResource(2131231112),
            contentDescription = stringResource(2131821527),
            colorFilter = ColorFilter.tint(colorResource(2131099978)),
            modifier = Modifier.size(width = 44.dp, height = 30.dp).align(Alignment.Center),
        )
    }
}
