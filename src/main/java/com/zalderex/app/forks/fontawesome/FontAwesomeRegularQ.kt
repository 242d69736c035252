/*
 * Defines the Font Awesome regular glyphs starting with Q as an IconFont, mapping enum names to
 * character codes drawn from the shared fa_regular_400 font.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeRegularQ : IconFont{
    private val characters by lazy { Icon.values().associate { (it.name to it.character) } }
    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),quran('\uF687'),quidditch('\uF458'),quidditchBroomBall('\uF458'),questionCircle('\uF059'),q('\u0051'),qrcode('\uF029'),question('\u003F'),quoteLeft('\uF10D'),quoteLeftAlt('\uF10D'),quoteRight('\uF10E'),quoteRightAlt('\uF10E'),quotes('\uE234'),questionSquare('\uF2FD');

        override val typeface: IconFont by lazy { FontAwesomeRegularQ }

        companion object { fun fromCodeValue(codeValue: String) = entries.byCodeValue(codeValue) }

    }
    /**
     * valueOf throws IllegalArgumentException for any key that is not an exact constant name.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    override val fontResId: Int = R.font.fa_regular_400
}
