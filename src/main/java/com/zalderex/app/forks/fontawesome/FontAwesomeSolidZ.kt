/*
 * Holds the z glyphs of fa_solid_900. getIcon throws for any name not listed here, including names
 * that belong to the other letter objects.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeSolidZ : IconFont {
    override val fontResId: Int = R.font.fa_solid_900

    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
    private val mappedCharacters by lazy { Icon.values().associate { enum -> enum.name to enum.character } }

    enum class Icon constructor(
        override val character: Char
    ) : app.icons.Icon {
        space('\u0020'),
        /**
         * Uses an ASCII code point, like space and z.
         */
        zero('\u0030'),
        zap('\uf0e7'),
        zzz('\uf880'),
        z('\u005a');

        override val typeface: IconFont by lazy { FontAwesomeSolidZ }

        companion object
    }
}
