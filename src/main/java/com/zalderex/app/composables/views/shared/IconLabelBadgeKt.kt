/*
 * Draws a small rounded badge with an icon stacked above an uppercased caption, both tinted with a
 * color that contrasts the badge background. A fixed "in bloom" variant fills the icon, text and
 * color from app resources.
 */
package com.zalderex.app.composables.views.shared

import app.icons.Icon
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.captionSize6
import com.zalderex.app.R
import com.zalderex.app.extensions.contrastingColor
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularF
import com.zalderex.app.forks.fontawesome.FontIcon

/**
 * The modifiers apply from the outside in. Clip comes before background, so the fill gets rounded
 * corners. Padding wraps widthIn, so the 50dp minimum applies to the content and the badge is at
 * least 58dp wide overall.
 */
@Composable
fun IconLabelBadgeView(icon: Icon, label: String, color: Color) = Column(
    modifier = Modifier
        .clip(RoundedCornerShape(3.dp))
        .background(color)
        .padding(4.dp)
        .widthIn(min = 50.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The raw value 12 becomes 12dp, so the icon keeps a fixed size whatever the user's font
    // scale.
    FontIcon(icon = icon, size = 12.sp.value.dp, color = color.contrastingColor())
    Text(
        text = label.uppercase(),
        style = MaterialTheme.typography.captionSize6(),
        color = color.contrastingColor()
    )
}

/**
 * The string and color are resolved during composition, so they follow the current locale and
 * theme.
 */
@Composable
fun InBloomBadgeView() = IconLabelBadgeView(
    FontAwesomeRegularF.Icon.flower,
    stringResource(R.string.in_bloom),
    colorResource(R.color.bloom)
)
