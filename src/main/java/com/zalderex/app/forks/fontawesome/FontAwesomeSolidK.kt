/*
 * Resolves k-named icons to glyphs in the shared solid font resource, through getIcon's exact
 * enum-name lookup or the characters map built from the same constants.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Font Awesome solid icons whose names start with "k".
 */
object FontAwesomeSolidK : IconFont {
    override val fontResId: Int get() = R.font.font_awesome_solid

    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Every constant, including space, is a valid getIcon key and an entry in characters;
     * declaration order sets the order of values() and therefore the map's iteration order.
     */
    enum class Icon constructor(override val character: Char) : app.icons.Icon {
        space(' '),
        kiss('\uF596'),
        kissBeam('\uF597'),
        kissWinkHeart('\uF598'),
        k('\u004B'),
        kaaba('\uF66B'),
        kazoo('\uF8C7'),
        kerning('\uF86F'),
        key('\uF084'),
        keySkeleton('\uF6F3'),
        keySkeletonLeftRight('\uE3B4'),
        keyboard('\uF11C'),
        keyboardBrightness('\uE1C0'),
        keyboardBrightnessLow('\uE1C1'),
        keyboardDown('\uE1C2'),
        keyboardLeft('\uE1C3'),
        keynote('\uF66C'),
        khanda('\uF66D'),
        kidneys('\uF5FB'),
        kipSign('\uE1C4'),
        kitMedical('\uF479'),
        kitchenSet('\uE51A'),
        kite('\uF6F4'),
        kiwiBird('\uF535'),
        kiwiFruit('\uE30C'),
        knife('\uF2E4'),
        knifeKitchen('\uF6F5'),
        krw('\uF159');

        // Resolves to this same object, so every K icon reports FontAwesomeSolidK as its typeface.
        override val typeface: IconFont by lazy { FontAwesomeSolidK }

        companion object
    }

    val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }
}
