/*
 * Holds the y glyphs of the fa_solid_900 font behind exact-name lookup through getIcon, and each
 * constant names this object as its typeface.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeSolidY : IconFont {
    override val fontResId: Int = R.font.fa_solid_900

    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
    private val mappedCharacters by lazy { Icon.values().associate { enum -> enum.name to enum.character } }

    enum class Icon constructor(
        override val character: Char
    ) : app.icons.Icon {
        space('\u0020'),
        y('\u0059'),
        yenSign('\uf157'),
        /**
         * Alias of yenSign: it has the same character, so either name renders the same glyph.
         */
        yen('\uf157'),
        yinYang('\uf6ad');

        override val typeface: IconFont by lazy { FontAwesomeSolidY }

        companion object
    }
}
