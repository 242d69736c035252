/*
 * Holds the icon names beginning with Y for the regular Font Awesome font, resolved by exact name
 * through getIcon and drawn with the font from fontResId.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Font Awesome Regular icons whose names start with Y.
 */
@Suppress("UNUSED")
object FontAwesomeRegularY : IconFont {
    private val characters: Map<String, Char> by lazy {
        Icon.entries.associate { it.name to it.character }
    }

    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    override val fontResId: Int get() = R.font.fa_regular_400

    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),
        y('\u0059'),
        yenSign('\uF157'),
        /**
         * Alias of yenSign; both names map to the same character, so the character alone does not
         * tell them apart.
         */
        yen('\uF157'),
        yinYang('\uF6AD');

        override val typeface: IconFont by lazy { FontAwesomeRegularY }

        @Suppress("ktlint")
        companion object { fun fromCodeValue(codeValue: String) = entries.byCodeValue(codeValue) }
    }
}
