/*
 * Defines the Font Awesome regular glyphs whose names start with O as an IconFont: each Icon entry
 * pairs a Kotlin name with the Char code point drawn from the font at fontResId. Callers resolve
 * an icon in one of two ways: getIcon takes the enum constant name, such as "oilCan", while
 * Icon.fromCodeValue takes the hyphenated code value, such as "oil-can", and returns null when
 * nothing matches. Every entry reports this object as its typeface, so a resolved icon carries
 * both its character and the font to draw it with.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeRegularO : IconFont{
    /**
     * Lookup from each entry's enum name to its character, built once on first access; for
     * example, the key "oilCan" holds the same Char as Icon.oilCan.character.
     */
    private val characters by lazy { Icon.values().associate { (it.name to it.character) } }
    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),one('1'),oneHundred('\uE41C'),o('\u004F'),objectExclude('\uE49C'),objectGroup('\uF247'),objectIntersect('\uE49D'),objectSubtract('\uE49E'),objectUngroup('\uF248'),objectUnion('\uE49F'),objectsAlignBottom('\uE3BB'),objectsAlignCenterHorizontal('\uE3BC'),objectsAlignCenterVertical('\uE3BD'),objectsAlignLeft('\uE3BE'),objectsAlignRight('\uE3BF'),objectsAlignTop('\uE3C0'),objectsColumn('\uE3C1'),octagon('\uF306'),octagonCheck('\uE426'),octagonDivide('\uE203'),octagonExclamation('\uE204'),octagonMinus('\uF308'),octagonPlus('\uF301'),octagonXmark('\uF2F0'),oilCan('\uF613'),oilCanDrip('\uE205'),oilTemperature('\uF614'),oilTemp('\uF614'),oilWell('\uE532'),olive('\uE316'),oliveBranch('\uE317'),om('\uF679'),omega('\uF67A'),onion('\uE427'),option('\uE318'),ornament('\uF7B8'),otter('\uF700'),outdent('\uF03B'),outlet('\uE01C'),oven('\uE01D'),overline('\uF876');

        /**
         * Resolved on first read, so every icon links back to this font object.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularO }

        companion object {
            /**
             * Matches the exact hyphenated code value only. No branch exists for space, so "space"
             * or any unlisted string falls to else, which makes the return type a nullable Icon.
             */
            fun fromCodeValue(codeValue: String) = when(codeValue) {
                "objects-align-right" -> objectsAlignRight
                "objects-align-top" -> objectsAlignTop
                "octagon" -> octagon
                "olive-branch" -> oliveBranch
                "oil-temperature" -> oilTemperature
                "oil-can" -> oilCan
                "outdent" -> outdent
                "objects-align-left" -> objectsAlignLeft
                "option" -> option
                "outlet" -> outlet
                "object-exclude" -> objectExclude
                "objects-align-bottom" -> objectsAlignBottom
                "1" -> one
                "o" -> o
                "om" -> om
                "100" -> oneHundred
                "oven" -> oven
                "object-ungroup" -> objectUngroup
                "olive" -> olive
                "omega" -> omega
                "onion" -> onion
                "otter" -> otter
                "objects-align-center-vertical" -> objectsAlignCenterVertical
                "object-subtract" -> objectSubtract
                "overline" -> overline
                "octagon-check" -> octagonCheck
                "octagon-minus" -> octagonMinus
                "octagon-xmark" -> octagonXmark
                "octagon-plus" -> octagonPlus
                "octagon-divide" -> octagonDivide
                "object-intersect" -> objectIntersect
                "octagon-exclamation" -> octagonExclamation
                "ornament" -> ornament
                "objects-align-center-horizontal" -> objectsAlignCenterHorizontal
                "object-group" -> objectGroup
                "object-union" -> objectUnion
                "oil-temp" -> oilTemp
                "oil-well" -> oilWell
                "objects-column" -> objectsColumn
                "oil-can-drip" -> oilCanDrip
                else -> null
            }
        }
    }
    /**
     * The lookup goes through the enum's valueOf, so the key must be the exact camelCase constant
     * name, like "oilCan". A hyphenated code value or an unknown name throws
     * IllegalArgumentException rather than returning null.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Android font resource that holds the glyphs above; the Q icon set uses the same resource.
     */
    override val fontResId: Int = R.font.fa_regular_400
}
