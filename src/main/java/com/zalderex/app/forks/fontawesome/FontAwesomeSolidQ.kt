/*
 * Maps each icon name to its glyph character in one solid icon font, so callers can look up an
 * icon by name and get back the font that draws it.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont

object FontAwesomeSolidQ : IconFont {
    // Font resource holding the glyphs
    override val fontResId: Int = 2131296258
    /**
     * Lookup goes by exact, case-sensitive enum name; valueOf throws IllegalArgumentException for
     * an unknown key.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
    /**
     * Keyed by name, so aliases sharing one character, such as quoteLeft and quoteLeftAlt, each
     * keep their own entry.
     */
    val characters: Map<String, Char> by lazy { Icon.values().map { it.name to it.character }.toMap() }
    enum class Icon(override val character: Char) : app.icons.Icon {
        space('\u0020'),
        quran('\uf687'),
        quidditch('\uf458'),
        quidditchBroomBall('\uf458'),
        questionCircle('\uf059'),
        q('\u0051'),
        qrcode('\uf029'),
        question('\u003f'),
        quoteLeft('\uf10d'),
        quoteLeftAlt('\uf10d'),
        quoteRight('\uf10e'),
        quoteRightAlt('\uf10e'),
        quotes('\ue234'),
        questionSquare('\uf2fd');
        override val typeface: IconFont by lazy { FontAwesomeSolidQ }

        companion object
    }
}
