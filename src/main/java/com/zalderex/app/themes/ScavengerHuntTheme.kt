/*
 * Supplies the styling for scavenger hunt screens from a single enum constant: fonts, colors,
 * drawable and raw resource ids, button styles, and a few composable backgrounds. Members marked
 * @Composable read MaterialTheme typography or Android resources, so they must run inside
 * composition. Plain properties return fixed values and can be read anywhere. Several lookups
 * delegate to each other, for example onboardingTitleFont to itemTitleFont to homeTitleFont, so
 * changing one restyles its callers. Every `when (this)` used as an expression must cover every
 * constant, so adding a theme forces each of those branches to be filled in.
 */
package com.zalderex.app.themes

import android.annotation.SuppressLint

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.ScavengerHunt
import com.zalderex.app.model.ScavengerHuntItem

import app.media.bodySize17
import app.media.bodyStyle
import app.media.captionSize11
import app.media.captionSize17
import app.media.captionStyle
import app.media.headerStyle
import app.media.headlineSize20
import app.media.labelStyle

enum class ScavengerHuntTheme(val rawValue: String) {
    Dpe("dpe");

    @Composable
    fun onboardingTitleFont(): TextStyle {
        // Resolves through itemTitleFont to homeTitleFont, which gives labelStyle at 42sp.
        return itemTitleFont()
    }

    @Composable
    fun itemLabelFont(): TextStyle {
        // Only the size is overridden to 24sp; every other attribute comes from captionStyle.
        val baseStyle = MaterialTheme.typography.captionStyle()
        return baseStyle.copy(
            fontSize = 24.sp
        )
    }

    @Composable
    fun itemLabelFontColor(): Color {
        // colorResource resolves against the current configuration, so resource qualifiers such as
        // night mode apply.
        return when (this) {
            Dpe -> colorResource(R.color.dpe_white)
        }
    }

    @Composable
    fun itemTitleFont(): TextStyle {
        return when (this) {
            // Item titles reuse the home title font, which is labelStyle at 42sp.
            Dpe -> homeTitleFont()
        }
    }

    @Composable
    fun itemTitleFontColor(): Color {
        return when (this) {
            Dpe -> Color.White
        }
    }

    @Composable
    fun itemSubtitleFont(): TextStyle {
        return MaterialTheme.typography.headlineSize20()
    }

    @Composable
    fun itemSubtitleFontColor(): Color {
        return when (this) {
            Dpe -> Color.White
        }
    }

    @Composable
    fun clueBorderColor(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_red)
        }
    }

    /**
     * Same for every theme and not composable, so it can be used outside composition, for example
     * when building a border modifier.
     */
    val clueBorderWidth: Dp
        get() {
            return 2.dp
        }

    val clueBorderRadius: Dp
        get() {
            return 10.dp
        }

    @Composable
    fun clueBodyFont(): TextStyle {
        val baseStyle = MaterialTheme.typography.bodySize17()
        return baseStyle
    }

    @Composable
    fun clueTitleFont(): TextStyle {
        val baseStyle = MaterialTheme.typography.captionSize17()
        return baseStyle
    }

    @Composable
    fun ctaForeground(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_white)
        }
    }

    @Composable
    fun ctaBorder(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_cta_border)
        }
    }

    @Composable
    fun ctaBackground(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_cta_background)
        }
    }

    @get:DrawableRes
    val ctaIcon: Int
        get() {
            return when (this) {
                Dpe -> R.drawable.confetti
            }
        }

    @Composable
    fun floatingButtonText(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_white)
        }
    }

    @Composable
    fun floatingButtonBg(): Color = when (this) {
        Dpe -> colorResource(R.color.dpe_floating_button_bg)
    }

    @get:DrawableRes
    val floatingButtonIcon: Int
        get() = when (this) {
            Dpe -> R.drawable.binocs
        }

    @Composable
    fun floatingButtonAnimationText(): String = when (this) {
        Dpe -> stringResource(R.string.search)
    }

    @Composable
    fun floatingButtonBorder(): Color = when (this) {
        Dpe -> colorResource(R.color.dpe_floating_button_border)
    }

    /**
     * Declared nullable even though the only branch returns an id, so callers must still handle
     * null.
     */
    @get:DrawableRes
    val onboardingTopBackground: Int?
        get() {
            return when (this) {
                Dpe -> com.zalderex.app.R.drawable.bg_dpe_butterfly1
            }
        }

    @get:DrawableRes
    val onboardingBg2: Int?
        get() {
            return when (this) {
                Dpe -> com.zalderex.app.R.drawable.bg_dpe_header
            }
        }

    @get:DrawableRes
    val onboardingLogo: Int?
        get() {
            return when (this) {
                Dpe -> R.drawable.dpe_logo_text
            }
        }

    /**
     * Raw resource id of the confetti animation, typed nullable like the onboarding drawables.
     */
    @get:RawRes
    val animationId: Int?
        get() = when (this) {
            Dpe -> R.raw.confetti
        }

    /**
     * Order matters: the first color is also used as the tint in homeTextBottomView.
     */
    val homeTopGradientColors: List<Color>
        get() = when (this) {
            Dpe -> listOf(Color(0xFFFFFAF9), Color(0xFFFBECE8))
        }

    /**
     * Maps item.asset to one of three header backgrounds. Assets 1 and 5 share an image, and so do
     * 2, 4 and 6. For example "butterfly4" gives bg_dpe_butterfly2. Any other value gives null.
     */
    fun bgImage(sh: ScavengerHunt, item: ScavengerHuntItem): Int? {
        return when (this) {
            Dpe -> when (item.asset) {
                "butterfly1", "butterfly5" -> com.zalderex.app.R.drawable.bg_dpe_butterfly1
                "butterfly2", "butterfly4", "butterfly6" -> com.zalderex.app.R.drawable.bg_dpe_butterfly2
                "butterfly3" -> com.zalderex.app.R.drawable.bg_dpe_butterfly3
                else -> null
            }
        }
    }

    /**
     * Uses the same grouping as bgImage, so an item's header and footer art stay paired; keep the
     * two tables in step.
     */
    fun bottomFoundImage(sh: ScavengerHunt, item: ScavengerHuntItem): Int? {
        return when (this) {
            Dpe -> when (item.asset) {
                "butterfly1", "butterfly5" -> com.zalderex.app.R.drawable.bg_dpe_footer_butterfly1
                "butterfly2", "butterfly4", "butterfly6" -> com.zalderex.app.R.drawable.bg_dpe_footer_butterfly2
                "butterfly3" -> com.zalderex.app.R.drawable.bg_dpe_footer_butterfly3
                else -> null
            }
        }
    }

    val onboardingHeaderColor: Color
        get() = when (this) {
            Dpe -> Color.White
        }

    @Composable
    @SuppressLint("ComposableNaming")
    fun optOutButtonContent(title: String, action: () -> Unit) {
        TextButton(onClick = action) {
            FontIcon(
                icon = FontAwesomeRegularC.Icon.circleX,
                size = 12.dp,
                tint = homeItemForegroundColor(),
                modifier = Modifier.padding(end = 6.dp)
            )

            // String.uppercase() uses the invariant locale, so the result does not change with the
            // device language.
            Text(
                title.uppercase(),
                color = homeItemForegroundColor(),
                style = MaterialTheme.typography.captionSize11(),
                textDecoration = TextDecoration.Underline
            )
        }
    }

    /**
     * Fixed white, not switched on the theme constant.
     */
    @Composable
    fun homeItemForegroundColor(): Color = Color.White

    /**
     * Onboarding text follows the item label color, which is dpe_white for Dpe.
     */
    @Composable
    fun onboardingTextColor(): Color = itemLabelFontColor()

    val showOnboardingWelcomeTo: Boolean
        get() = when (this) {
            Dpe -> true
        }

    val showSpecialOnboarding: Boolean
        get() = when (this) {
            Dpe -> true
        }

    @Composable
    fun onboardingButtonStyle(): HFEButtonStyle {
        // Onboarding buttons share the item details style, so restyling one changes both.
        return when (this) {
            Dpe -> itemDetailsButtonStyle()
        }
    }

    @Composable
    fun itemDetailsButtonStyle(): HFEButtonStyle = when (this) {
        Dpe -> HFEButtonStyle.CustomDpeItemDetails
    }

    @Composable
    fun prizeButtonStyle(): HFEButtonStyle {
        return when (this) {
            Dpe -> HFEButtonStyle.CustomDpePrize
        }
    }

    @Composable
    fun homeTitleFont(): TextStyle = MaterialTheme.typography.labelStyle().copy(
        fontSize = 42.sp
    )

    @Composable
    fun homeSubtitleFont(): TextStyle {
        return MaterialTheme.typography.bodyStyle()
    }

    @Composable
    fun homeItemFont(): TextStyle = MaterialTheme.typography.headerStyle()

    val homeTextBottomPadding: Dp
        get() = when (this) {
            Dpe -> 20.dp
        }

    @Composable
    @SuppressLint("ComposableNaming")
    fun homeTextBottomView() {
        // Unlike the other members, this uses `if` rather than an exhaustive `when`, so a newly
        // added theme would compile and render nothing here.
        if (this == Dpe) {
            // Tint the overlay with the first gradient color
            val colorFilter = ColorFilter.tint(
                homeTopGradientColors.first(),
                blendMode = BlendMode.SrcIn
            )
            Image(
                painter = painterResource(R.drawable.butterfly_hp_overlay),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                colorFilter = colorFilter,
                modifier = Modifier
                    .aspectRatio(5.7f)
                    .offset(y = (-1).dp)
            )
        }
    }

    @Composable
    fun homeFontColor(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_white)
        }
    }

    @Composable
    fun circlePageIndicatorColor(): Color {
        return when (this) {
            Dpe -> colorResource(R.color.dpe_white)
        }
    }

    @Composable
    @SuppressLint("ComposableNaming")
    fun homeBackground() {
        // Crop scales the image to cover the full area while keeping its aspect ratio, clipping
        // whatever overflows.
        Image(
            painter = painterResource(R.drawable.home_dpe_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    @Composable
    @SuppressLint("ComposableNaming")
    fun prizeBackground() {
        // Same sizing as homeBackground, but with the prize drawable.
        Image(
            painter = painterResource(R.drawable.dpe_prize_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }

    /**
     * The empty companion object gives a ScavengerHuntTheme.Companion receiver that extension
     * functions can be declared on.
     */
    companion object
}
