package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Regular-style icons whose names start with S, with the font's code points as FontAwesomeSolidS
 * gives them.
 */
object FontAwesomeRegularS : IconFont {
    override val fontResId: Int = R.font.fa_regular_400

    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    enum class Icon(override val character: Char) : app.icons.Icon {
        space('\u0020'), seedling('\uf4d8'), shop('\uf54f'), shoppingCart('\uf07a'), smog('\uf75f'), smoking('\uf48d'),
        sortAlphaUp('\uf15e'), square('\uf0c8'), squareArrowUpRight('\uf14c'), star('\uf005'), suitcaseMedical('\uf0fa');

        override val typeface: IconFont by lazy { FontAwesomeRegularS }

        companion object {
            /**
             * Finds an icon by its dashed code value, such as "shopping-cart"; null when there is
             * none.
             */
            fun fromCodeValue(codeValue: String): Icon? = entries.byCodeValue(codeValue)
        }
    }
}
