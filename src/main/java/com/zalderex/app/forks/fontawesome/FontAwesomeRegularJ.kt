/*
 * Defines the icons of the same regular font resource whose constants, apart from space, all start
 * with j, with one enum constant per glyph character and no two constants sharing a character.
 * getIcon looks a constant up by its exact name and throws on a miss, while fromCodeValue maps a
 * hyphenated code and returns null on a miss.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.Icon as BaseIcon
import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeRegularJ : IconFont {
    private val characters by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * For example "jackOLantern" succeeds, but the code "jack-o-lantern" throws
     * IllegalArgumentException here.
     */
    override fun getIcon(key: String): BaseIcon = Icon.valueOf(key)

    override val fontResId: Int get() {
        return R.font.font_awesome_5_regular
    }

    enum class Icon(override val character: Char) : BaseIcon {
        space(' '),
        journalWhills('\uF66A'),
        j('\u004A'),
        jackOLantern('\uF30E'),
        jar('\uE516'),
        jarWheat('\uE517'),
        jedi('\uF669'),
        jetFighter('\uF0FB'),
        jetFighterUp('\uE518'),
        joint('\uF595'),
        joystick('\uF8C5'),
        jug('\uF8C6'),
        jugDetergent('\uE519'),
        jpy('\uF157');

        override val typeface: IconFont by lazy { FontAwesomeRegularJ }

        companion object {
            // Maps a hyphenated icon code (e.g. "jet-fighter") to its icon, or null if unknown
            fun fromCodeValue(codeValue: String): Icon? {
                // "space" is not among the codes, so it returns null even though a space constant
                // exists.
                return when (codeValue) {
                    "journal-whills" -> journalWhills
                    "j" -> j
                    "jack-o-lantern" -> jackOLantern
                    "jar" -> jar
                    "jar-wheat" -> jarWheat
                    "jedi" -> jedi
                    "jet-fighter" -> jetFighter
                    "jet-fighter-up" -> jetFighterUp
                    "joint" -> joint
                    "joystick" -> joystick
                    "jug" -> jug
                    "jug-detergent" -> jugDetergent
                    "jpy" -> jpy

                    else -> null
                }
            }
        }

    }
}
