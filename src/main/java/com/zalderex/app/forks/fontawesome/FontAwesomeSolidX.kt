/*
 * Follows the same pattern as the other letter objects, here for the x glyphs. getIcon resolves an
 * exact constant name, and each constant reports its character and names this object as its
 * typeface over the shared fa_solid_900 font.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeSolidX : IconFont {
    override val fontResId: Int = R.font.fa_solid_900

    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
    private val mappedCharacters by lazy { Icon.values().associate { enum -> enum.name to enum.character } }

    enum class Icon constructor(
        override val character: Char
    ) : app.icons.Icon {
        space('\u0020'),
        xmarkCircle('\uf057'),
        xmarkHexagon('\uf2ee'),
        xmarkOctagon('\uf2f0'),
        xmarkSquare('\uf2d3'),
        /**
         * Uses a plain ASCII code point, unlike the private-use glyphs around it.
         */
        x('\u0058'),
        xRay('\uf497'),
        xmark('\uf00d'),
        xmarkLarge('\ue59b'),
        xmarkToSlot('\uf771'),
        xmarksLines('\ue59a');

        override val typeface: IconFont by lazy { FontAwesomeSolidX }

        companion object
    }
}
