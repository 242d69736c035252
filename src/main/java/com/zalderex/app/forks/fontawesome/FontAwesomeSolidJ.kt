/*
 * Resolves j-named icons to glyphs in the same solid font resource that the other letter groups
 * use, either through getIcon's enum-name lookup or through the lazily built characters map.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Font Awesome solid icons whose names start with "j".
 */
object FontAwesomeSolidJ : IconFont {
    override val fontResId: Int get() = R.font.font_awesome_solid

    /**
     * An unknown or miscased name makes valueOf throw IllegalArgumentException instead of
     * returning null.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    enum class Icon constructor(override val character: Char) : app.icons.Icon {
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

        override val typeface: IconFont by lazy { FontAwesomeSolidJ }

        companion object
    }

    val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }
}
