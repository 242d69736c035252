/*
 * Holds the icon names beginning with Z for the regular font, looked up by exact constant name and
 * drawn with the font resource that fontResId returns.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Font Awesome Regular icons whose names start with Z.
 */
@Suppress("UNUSED")
object FontAwesomeRegularZ : IconFont {
    /**
     * Built on first access; because no two Z names share a character, every value in it is
     * distinct.
     */
    private val characters: Map<String, Char> by lazy {
        Icon.entries.associate { it.name to it.character }
    }

    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    override val fontResId: Int get() = R.font.fa_regular_400

    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),
        zero('\u0030'),
        zap('\uF0E7'),
        zzz('\uF880'),
        z('\u005A');

        override val typeface: IconFont by lazy { FontAwesomeRegularZ }

        @Suppress("ktlint")
        companion object { fun fromCodeValue(codeValue: String) = entries.byCodeValue(codeValue) }
    }
}
