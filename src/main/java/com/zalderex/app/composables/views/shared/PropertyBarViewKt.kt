/*
 * Draws a full-width coloured bar with a property's name and optional icon, aligned to the
 * trailing end. The activity overload looks up the property through the index held in LocalInfo
 * and hands it to the property overload, which does the drawing. Text and icon are tinted with a
 * colour that contrasts with the bar's background, and the caller can replace that background with
 * colorOverride.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Property
import com.zalderex.app.service.LocalInfo

@Composable
fun PropertyBarView(poi: HFEActivity, size: PropertyBarViewSize, modifier: Modifier = Modifier,
                    colorOverride: Color? = null) {
    val info = LocalInfo.current
    // With no index available the function returns before composing anything, so no bar appears.
    val index = info.index ?: return

    // If the activity has no property for this index, nothing is drawn.
    poi.propertyObject(index)?.let { property ->
        PropertyBarView(property = property, size = size, modifier = modifier, colorOverride = colorOverride)
    }
}

@Composable
fun PropertyBarView(property: Property, size: PropertyBarViewSize, modifier: Modifier = Modifier, colorOverride: Color? = null) {
    val color = colorOverride ?: property.actualColorComposable
    // Contrast is derived from whichever colour fills the bar, so an override changes the text and
    // icon tint too.
    val contrast = colorOverride?.let { colorOverride.contrastingColor() } ?:
    property.actualColorComposable.contrastingColor()
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .background(color, RectangleShape)
            .padding(size.hPadding, size.vPadding)
    ) {
        // This weighted leading spacer absorbs the free space, pushing the name and icon to the
        // end.
        Spacer(modifier = Modifier.weight(1f))

        Text(text = property.name.uppercase(), color = contrast, style = size.font())

        // icon() returns a value converted with toInt() to a drawable resource id; when it is null
        // no image is drawn.
        property.icon()?.let { val painter = painterResource(id = it.toInt())
            val contentDescription = property.name
            val colorFilter = ColorFilter.tint(contrast)

            Image(
                painter = painter,
                contentDescription = contentDescription,
                Modifier
                    .size(size.icon),
                colorFilter = colorFilter
            )
        }
    }
}
