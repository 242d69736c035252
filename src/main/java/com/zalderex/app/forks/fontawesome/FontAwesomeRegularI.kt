/*
 * Defines a glyph set for one icon font, where each enum constant pairs a name with the single
 * character that draws it. Callers reach an icon by its exact constant name through getIcon, which
 * throws on a miss, or by its hyphenated code through the companion's fromCodeValue, which returns
 * null instead. Each icon points back to this object as its typeface, so an icon found either way
 * can reach the font resource.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.Icon as BaseIcon
import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeRegularI : IconFont {
    /**
     * Built on first access from every constant and keyed by constant name. Enum names are unique,
     * so no entry is dropped, though several keys share one character value.
     */
    private val characters by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Matches the camelCase constant name exactly and case-sensitively, so "infoCircle" returns
     * the icon while "info-circle" throws IllegalArgumentException; hyphenated codes go through
     * fromCodeValue.
     */
    override fun getIcon(key: String): BaseIcon = Icon.valueOf(key)

    /**
     * A getter rather than a stored value, returning the same regular font resource on every read.
     */
    override val fontResId: Int get() {
        return R.font.font_awesome_5_regular
    }

    /**
     * Declaration order sets the ordinals and the order of values(). Several constants are aliases
     * that share one character, for example inboxIn and inboxArrowDown, or indianRupeeSign,
     * indianRupee and inr.
     */
    enum class Icon(override val character: Char) : BaseIcon {
        /**
         * Space has no hyphenated code in fromCodeValue, so it is reachable only through getIcon
         * or by direct reference.
         */
        space(' '),
        institution('\uF19C'),
        infoCircle('\uF05A'),
        i('\u0049'),
        iCursor('\uF246'),
        iceCream('\uF810'),
        iceSkate('\uF7AC'),
        icicles('\uF7AD'),
        icons('\uF86D'),
        idBadge('\uF2C1'),
        idCard('\uF2C2'),
        idCardClip('\uF47F'),
        idCardAlt('\uF47F'),
        igloo('\uF7AE'),
        image('\uF03E'),
        imageLandscape('\uE1B5'),
        imagePolaroid('\uF8C4'),
        imagePolaroidUser('\uE1B6'),
        imagePortrait('\uF3E0'),
        imageSlash('\uE1B7'),
        imageUser('\uE1B8'),
        images('\uF302'),
        imagesUser('\uE1B9'),
        inbox('\uF01C'),
        inboxFull('\uE1BA'),
        inboxIn('\uF310'),
        inboxArrowDown('\uF310'),
        inboxOut('\uF311'),
        inboxArrowUp('\uF311'),
        inboxes('\uE1BB'),
        indent('\uF03C'),
        indianRupeeSign('\uE1BC'),
        indianRupee('\uE1BC'),
        inr('\uE1BC'),
        industry('\uF275'),
        industryWindows('\uF3B3'),
        industryAlt('\uF3B3'),
        infinity('\uF534'),
        info('\uF129'),
        inhaler('\uF5F9'),
        inputNumeric('\uE1BD'),
        inputPipe('\uE1BE'),
        inputText('\uE1BF'),
        integral('\uF667'),
        intersection('\uF668'),
        islandTropical('\uF811'),
        islandTreePalm('\uF811'),
        italic('\uF033'),
        ils('\uF20B'),
        inventory('\uF480'),
        infoSquare('\uF30F'),
        iconsAlt('\uF86E');


        /**
         * Evaluated lazily for each constant, and every constant resolves to this same object.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularI }

        companion object {
            // Maps a hyphenated icon code (e.g. "info-circle") to its icon, or null if unknown
            fun fromCodeValue(codeValue: String): Icon? {
                // Exact string match with no trimming or case folding. An alias code such as
                // "industry-alt" yields a different constant from "industry-windows" but the same
                // character.
                return when (codeValue) {
                    "institution" -> institution
                    "info-circle" -> infoCircle
                    "i" -> i
                    "i-cursor" -> iCursor
                    "ice-cream" -> iceCream
                    "ice-skate" -> iceSkate
                    "icicles" -> icicles
                    "icons" -> icons
                    "id-badge" -> idBadge
                    "id-card" -> idCard
                    "id-card-clip" -> idCardClip
                    "id-card-alt" -> idCardAlt
                    "igloo" -> igloo
                    "image" -> image
                    "image-landscape" -> imageLandscape
                    "image-polaroid" -> imagePolaroid
                    "image-polaroid-user" -> imagePolaroidUser
                    "image-portrait" -> imagePortrait
                    "image-slash" -> imageSlash
                    "image-user" -> imageUser
                    "images" -> images
                    "images-user" -> imagesUser
                    "inbox" -> inbox
                    "inbox-full" -> inboxFull
                    "inbox-in" -> inboxIn
                    "inbox-arrow-down" -> inboxArrowDown
                    "inbox-out" -> inboxOut
                    "inbox-arrow-up" -> inboxArrowUp
                    "inboxes" -> inboxes
                    "indent" -> indent
                    "indian-rupee-sign" -> indianRupeeSign
                    "indian-rupee" -> indianRupee
                    "inr" -> inr
                    "industry" -> industry
                    "industry-windows" -> industryWindows
                    "industry-alt" -> industryAlt
                    "infinity" -> infinity
                    "info" -> info
                    "inhaler" -> inhaler
                    "input-numeric" -> inputNumeric
                    "input-pipe" -> inputPipe
                    "input-text" -> inputText
                    "integral" -> integral
                    "intersection" -> intersection
                    "island-tropical" -> islandTropical
                    "island-tree-palm" -> islandTreePalm
                    "italic" -> italic
                    "ils" -> ils
                    "inventory" -> inventory
                    "info-square" -> infoSquare
                    "icons-alt" -> iconsAlt

                    else -> null
                }
            }
        }

    }
}
