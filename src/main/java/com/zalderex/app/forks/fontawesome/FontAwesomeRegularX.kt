/*
 * Uses the same lookup scheme for names beginning with X: getIcon resolves a constant by exact
 * name, and fontResId supplies the regular font to draw its character in. Unlike the other
 * letters, no two names here share a character.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Font Awesome Regular icons whose names start with X.
 */
@Suppress("UNUSED")
object FontAwesomeRegularX : IconFont {
    private val characters: Map<String, Char> by lazy {
        Icon.entries.associate { it.name to it.character }
    }

    /**
     * An unknown or wrongly cased key makes valueOf throw.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    override val fontResId: Int get() = R.font.fa_regular_400

    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),
        xmarkCircle('\uF057'),
        xmarkHexagon('\uF2EE'),
        xmarkOctagon('\uF2F0'),
        xmarkSquare('\uF2D3'),
        x('\u0058'),
        xRay('\uF497'),
        xmark('\uF00D'),
        xmarkLarge('\uE59B'),
        xmarkToSlot('\uF771'),
        xmarksLines('\uE59A');

        override val typeface: IconFont by lazy { FontAwesomeRegularX }

        @Suppress("ktlint")
        companion object { fun fromCodeValue(codeValue: String) = entries.byCodeValue(codeValue) }
    }
}
