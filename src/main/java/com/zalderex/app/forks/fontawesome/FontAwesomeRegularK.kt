/*
 * Defines a glyph set for the k icons of the regular font resource, pairing each enum constant
 * with the character that draws it. Lookup by exact constant name goes through getIcon, which
 * throws on unknown names. Lookup by hyphenated code goes through fromCodeValue, which returns
 * null on unknown codes. Each constant's typeface points back to this object.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.Icon as BaseIcon
import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeRegularK : IconFont {
    /**
     * Maps each constant name to its character and is built once, on first read.
     */
    private val characters by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * "keySkeleton" resolves here, while "key-skeleton" throws IllegalArgumentException.
     */
    override fun getIcon(key: String): BaseIcon = Icon.valueOf(key)

    /**
     * Returns the same font resource as FontAwesomeRegularI and FontAwesomeRegularJ, read fresh on
     * each access.
     */
    override val fontResId: Int get() {
        return R.font.font_awesome_5_regular
    }

    enum class Icon(override val character: Char) : BaseIcon {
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

        /**
         * Evaluated lazily for each constant and resolves to this object, so rendering any k icon
         * uses the fontResId above.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularK }

        companion object {
            // Maps a hyphenated icon code (e.g. "kiss-beam") to its icon, or null if unknown
            fun fromCodeValue(codeValue: String): Icon? {
                // Case-sensitive exact match, so "Kiss" or " kiss" returns null, as does "space".
                return when (codeValue) {
                    "kiss" -> kiss
                    "kiss-beam" -> kissBeam
                    "kiss-wink-heart" -> kissWinkHeart
                    "k" -> k
                    "kaaba" -> kaaba
                    "kazoo" -> kazoo
                    "kerning" -> kerning
                    "key" -> key
                    "key-skeleton" -> keySkeleton
                    "key-skeleton-left-right" -> keySkeletonLeftRight
                    "keyboard" -> keyboard
                    "keyboard-brightness" -> keyboardBrightness
                    "keyboard-brightness-low" -> keyboardBrightnessLow
                    "keyboard-down" -> keyboardDown
                    "keyboard-left" -> keyboardLeft
                    "keynote" -> keynote
                    "khanda" -> khanda
                    "kidneys" -> kidneys
                    "kip-sign" -> kipSign
                    "kit-medical" -> kitMedical
                    "kitchen-set" -> kitchenSet
                    "kite" -> kite
                    "kiwi-bird" -> kiwiBird
                    "kiwi-fruit" -> kiwiFruit
                    "knife" -> knife
                    "knife-kitchen" -> knifeKitchen
                    "krw" -> krw

                    else -> null
                }
            }
        }

    }
}
