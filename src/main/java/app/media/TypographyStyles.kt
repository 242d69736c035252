/*
 * Defines ready-made text styles as extension functions on Material 3 Typography, each pairing one
 * of four base styles with a fixed font size. The header, body and caption bases share the family
 * from AppFonts.createFontFamily() and differ only in weight: Normal, Medium and Light. The label
 * base uses its own one-font family at Normal weight. Every sized helper calls its base style and
 * replaces only fontSize through TextStyle.copy, so family and weight always come from the base.
 * Sizes are given in ssp, which resolves to sp.
 */
package app.media

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zalderex.app.ui.theme.AppFonts

/** A font size in scalable points: it follows the user's font scale, as sp does. */
val Int.ssp: TextUnit get() = this.sp

/**
 * For example, bodySize12() takes bodyStyle() (AppFonts family, Medium, 16 sp) and returns the
 * same family and weight at 12 sp.
 */
fun Typography.bodySize8() = bodyStyle().copy(
    fontSize = 8.ssp
)

fun Typography.bodySize10() = bodyStyle().copy(
    fontSize = 10.ssp
)

fun Typography.bodySize12() = bodyStyle().copy(
    fontSize = 12.ssp
)

fun Typography.bodySize14() = bodyStyle().copy(
    fontSize = 14.ssp
)

fun Typography.bodySize15() = bodyStyle().copy(
    fontSize = 15.ssp
)

fun Typography.bodySize17() = bodyStyle().copy(
    fontSize = 17.ssp
)

/**
 * The headline, subtitle and header helpers all start from headerStyle(), so they share Normal
 * weight and differ from each other only by size.
 */
fun Typography.headlineSize20() = headerStyle().copy(
    fontSize = 20.ssp
)

fun Typography.subtitleSize14() = headerStyle().copy(
    fontSize = 14.ssp
)

fun Typography.subtitleSize15() = headerStyle().copy(
    fontSize = 15.ssp
)

fun Typography.subtitleSize16() = headerStyle().copy(
    fontSize = 16.ssp
)

fun Typography.subtitleSize17() = headerStyle().copy(
    fontSize = 17.ssp
)

fun Typography.headerSize8() = headerStyle().copy(
    fontSize = 8.ssp
)
/**
 * The display sizes start from labelStyle(), so they use its single-font family rather than the
 * AppFonts family.
 */
fun Typography.displaySize25() = labelStyle().copy(
    fontSize = 25.ssp
)

fun Typography.displaySize32() = labelStyle().copy(
    fontSize = 32.ssp
)

/**
 * The caption helpers keep captionStyle()'s Light weight; for example, captionSize10() gives Light
 * at 10 sp.
 */
fun Typography.captionSize10() = captionStyle().copy(
    fontSize = 10.ssp
)

fun Typography.captionSize11() = captionStyle().copy(
    fontSize = 11.ssp
)

fun Typography.captionSize12() = captionStyle().copy(
    fontSize = 12.ssp
)

fun Typography.captionSize13() = captionStyle().copy(
    fontSize = 13.ssp
)

fun Typography.captionSize14() = captionStyle().copy(
    fontSize = 14.ssp
)

fun Typography.captionSize15() = captionStyle().copy(
    fontSize = 15.ssp
)

fun Typography.captionSize16() = captionStyle().copy(
    fontSize = 16.ssp
)

fun Typography.captionSize17() = captionStyle().copy(
    fontSize = 17.ssp
)

fun Typography.captionSize18() = captionStyle().copy(
    fontSize = 18.ssp
)

fun Typography.captionSize19() = captionStyle().copy(
    fontSize = 19.ssp
)

fun Typography.labelSize12() = labelStyle().copy(
    fontSize = 12.ssp
)

fun Typography.labelSize14() = labelStyle().copy(
    fontSize = 14.ssp
)

fun Typography.labelSize16() = labelStyle().copy(
    fontSize = 16.ssp
)

fun Typography.labelSize19() = labelStyle().copy(
    fontSize = 19.ssp
)

fun Typography.captionSize6() = captionStyle().copy(
    fontSize = 6.ssp
)

fun Typography.captionSize8() = captionStyle().copy(
    fontSize = 8.ssp
)

fun Typography.captionSize9() = captionStyle().copy(
    fontSize = 9.ssp
)

fun Typography.captionSize25() = captionStyle().copy(
    fontSize = 25.ssp
)

/**
 * Each base style calls AppFonts.createFontFamily() again on every use. Every sized helper in this
 * file replaces the base's 16 sp, so only a direct caller of a base style gets 16 sp.
 */
fun Typography.headerStyle(): TextStyle {
    val font = AppFonts.createFontFamily()
    return TextStyle(
        fontFamily = font,
        fontWeight = FontWeight.Normal,
        fontSize = 16.ssp
    )
}

fun Typography.bodyStyle(): TextStyle {
    val font = AppFonts.createFontFamily()
    return TextStyle(
        fontFamily = font,
        fontWeight = FontWeight.Medium,
        fontSize = 16.ssp
    )
}

fun Typography.captionStyle(): TextStyle {
    val font = AppFonts.createFontFamily()
    return TextStyle(
        fontFamily = font,
        fontWeight = FontWeight.Light,
        fontSize = 16.ssp
    )
}

// Uses a single font resource instead of the shared app font family.
fun Typography.labelStyle(): TextStyle {
    // A new FontFamily holding one Font entry is built on every call.
    val font = FontFamily(Font(2131296260, FontWeight.Light))
    return TextStyle(
        fontFamily = font,
        fontWeight = FontWeight.Normal,
        fontSize = 16.ssp
    )
}

/**
 * Like headerSize8(), these keep headerStyle()'s Normal weight.
 */
fun Typography.headerSize10() = headerStyle().copy(
    fontSize = 10.ssp
)

fun Typography.headerSize12() = headerStyle().copy(
    fontSize = 12.ssp
)
