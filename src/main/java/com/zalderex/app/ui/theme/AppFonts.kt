/*
 * Holds the app's default Material 3 typography and builds the font family from the bundled font
 * files.
 */
package com.zalderex.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zalderex.app.R

object AppFonts {
    val typography = Typography()

    /**
     * Each call returns a new FontFamily that pairs six bundled fonts with weights from ExtraLight
     * to Bold, so text that asks for one of these weights gets the matching file.
     */
    fun createFontFamily() = FontFamily(
        listOf(
            Font(R.font.font_default_ultra_light, FontWeight.ExtraLight),
            Font(R.font.font_default_light, FontWeight.Light),
            Font(R.font.font_default_regular, FontWeight.Normal),
            Font(R.font.font_default_medium, FontWeight.Medium),
            Font(R.font.font_default_semi_bold, FontWeight.SemiBold),
            Font(R.font.font_default_bold, FontWeight.Bold)
        )
    )
}
