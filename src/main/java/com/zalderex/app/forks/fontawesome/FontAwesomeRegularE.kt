/*
 * Maps icon names to single characters in one font resource and exposes them through the IconFont
 * and Icon interfaces. Callers find an icon either by its enum constant name through getIcon or by
 * a hyphenated code through Icon.fromCodeValue. Each resulting Icon reports its character and
 * points back to this object as its typeface, from which the font resource id is read. Several
 * constants are aliases that share one character. Nothing changes after initialisation; the only
 * deferred work is the name-to-character map and each constant's typeface reference.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * A single instance; both the getIcon lookup and every Icon's typeface lead to this same object.
 */
object FontAwesomeRegularE : IconFont {

    /**
     * Every Icon here reports this object as its typeface, so all of their characters are drawn
     * with this one font.
     */
    override val fontResId: Int = R.font.fa_regular_400

    /**
     * Lookup is by exact constant name, which is camelCase, for example "earDeaf". Enum valueOf
     * throws IllegalArgumentException for any other string, including the hyphenated "ear-deaf"
     * that fromCodeValue accepts.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Keyed by constant name, so aliases that share a character, such as euroSign, eur and euro,
     * still get separate entries; it is built from the full constant list on first access.
     */
    private val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }

    /**
     * Each constant carries the character to draw from the font. The constant's name is the key
     * getIcon accepts and has no other link to the character.
     */
    enum class Icon(override val character: Char) : app.icons.Icon {
        /**
         * space has no branch in fromCodeValue, so it can be reached only by name through getIcon
         * or by direct reference.
         */
        space(' '),
        eight('8'),
        exchange('\uf0ec'),
        externalLink('\uf08e'),
        expandArrows('\uf31d'),
        envelopeCircle('\ue10c'),

        exclamationCircle('\uf06a'),
        e('E'),
        ear('\uf5f0'),
        earDeaf('\uf2a4'),
        earListen('\uf2a2'),
        earMuffs('\uf795'),
        earthAfrica('\uf57c'),
        /**
         * earthAmericas, earth and earthAmerica hold the same character, so comparing characters
         * cannot tell these aliases apart; compare the constants themselves instead.
         */
        earthAmericas('\uf57d'),
        earth('\uf57d'),
        earthAmerica('\uf57d'),
        earthAsia('\uf57e'),
        earthEurope('\uf7a2'),
        earthOceania('\ue47b'),
        eclipse('\uf749'),
        egg('\uf7fb'),
        eggFried('\uf7fc'),
        eggplant('\ue16c'),
        eject('\uf052'),
        elephant('\uf6da'),
        elevator('\ue16d'),
        ellipsis('\uf141'),
        ellipsisH('\uf141'),
        ellipsisStroke('\uf39b'),
        ellipsisHAlt('\uf39b'),
        ellipsisStrokeVertical('\uf39c'),
        ellipsisVAlt('\uf39c'),
        ellipsisVertical('\uf142'),
        ellipsisV('\uf142'),
        emptySet('\uf656'),
        engine('\ue16e'),
        engineWarning('\uf5f2'),
        engineExclamation('\uf5f2'),
        envelope('\uf0e0'),
        envelopeCircleCheck('\ue4e8'),
        envelopeDot('\ue16f'),
        envelopeBadge('\ue16f'),
        envelopeOpen('\uf2b6'),
        envelopeOpenDollar('\uf657'),
        envelopeOpenText('\uf658'),
        envelopes('\ue170'),
        envelopesBulk('\uf674'),
        /**
         * An entry named equals can sit beside the inherited equals(other) function, because
         * Kotlin resolves an entry reference and a function call separately; the "equals" branch
         * of fromCodeValue yields this entry.
         */
        equals('\u003d'),
        eraser('\uf12d'),
        escalator('\ue171'),
        ethernet('\uf796'),
        euroSign('\uf153'),
        eur('\uf153'),
        euro('\uf153'),
        exclamation('\u0021'),
        expand('\uf065'),
        expandWide('\uf320'),
        explosion('\ue4e9'),
        eye('\uf06e'),
        eyeDropper('\uf1fb'),
        eyeDropperEmpty('\uf1fb'),
        eyedropper('\uf1fb'),
        eyeDropperFull('\ue172'),
        eyeDropperHalf('\ue173'),
        eyeEvil('\uf6db'),
        eyeLowVision('\uf2a8'),
        eyeSlash('\uf070'),
        eyes('\ue367'),
        explodingHead('\ue2fe'),
        expandArrowsAlt('\uf31e'),
        eclipseAlt('\uf74a'),
        edit('\uf044'),
        exchangeAlt('\uf362'),
        externalLinkSquare('\uf14c'),
        envelopeSquare('\uf199'),
        exclamationSquare('\uf321'),
        externalLinkSquareAlt('\uf360'),
        exclamationTriangle('\uf071'),
        expandAlt('\uf424'),
        externalLinkAlt('\uf35d');

        /**
         * Resolved on first access rather than while the constants are built, so creating the enum
         * constants does not force the enclosing object to initialise.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularE }

        /**
         * Accepts hyphenated codes for the same constants getIcon finds by name; for example,
         * "ellipsis-h" gives ellipsisH, whose character equals that of ellipsis. Matching is exact
         * and case-sensitive, so "Ear" or "ear-Deaf" yields null.
         */
        companion object {
            // Maps a kebab-case icon code name to its icon, or null if unknown.
            fun fromCodeValue(codeValue: String): Icon? = when (codeValue) {
                "8" -> eight
                "exchange" -> exchange
                "external-link" -> externalLink
                "expand-arrows" -> expandArrows
                "envelope-circle" -> envelopeCircle
                "exclamation-circle" -> exclamationCircle
                "e" -> e
                "ear" -> ear
                "ear-deaf" -> earDeaf
                "ear-listen" -> earListen
                "ear-muffs" -> earMuffs
                "earth-africa" -> earthAfrica
                "earth-americas" -> earthAmericas
                "earth" -> earth
                "earth-america" -> earthAmerica
                "earth-asia" -> earthAsia
                "earth-europe" -> earthEurope
                "earth-oceania" -> earthOceania
                "eclipse" -> eclipse
                "egg" -> egg
                "egg-fried" -> eggFried
                "eggplant" -> eggplant
                "eject" -> eject
                "elephant" -> elephant
                "elevator" -> elevator
                "ellipsis" -> ellipsis
                "ellipsis-h" -> ellipsisH
                "ellipsis-stroke" -> ellipsisStroke
                "ellipsis-h-alt" -> ellipsisHAlt
                "ellipsis-stroke-vertical" -> ellipsisStrokeVertical
                "ellipsis-v-alt" -> ellipsisVAlt
                "ellipsis-vertical" -> ellipsisVertical
                "ellipsis-v" -> ellipsisV
                "empty-set" -> emptySet
                "engine" -> engine
                "engine-warning" -> engineWarning
                "engine-exclamation" -> engineExclamation
                "envelope" -> envelope
                "envelope-circle-check" -> envelopeCircleCheck
                "envelope-dot" -> envelopeDot
                "envelope-badge" -> envelopeBadge
                "envelope-open" -> envelopeOpen
                "envelope-open-dollar" -> envelopeOpenDollar
                "envelope-open-text" -> envelopeOpenText
                "envelopes" -> envelopes
                "envelopes-bulk" -> envelopesBulk
                "equals" -> equals
                "eraser" -> eraser
                "escalator" -> escalator
                "ethernet" -> ethernet
                "euro-sign" -> euroSign
                "eur" -> eur
                "euro" -> euro
                "exclamation" -> exclamation
                "expand" -> expand
                "expand-wide" -> expandWide
                "explosion" -> explosion
                "eye" -> eye
                "eye-dropper" -> eyeDropper
                "eye-dropper-empty" -> eyeDropperEmpty
                "eyedropper" -> eyedropper
                "eye-dropper-full" -> eyeDropperFull
                "eye-dropper-half" -> eyeDropperHalf
                "eye-evil" -> eyeEvil
                "eye-low-vision" -> eyeLowVision
                "eye-slash" -> eyeSlash
                "eyes" -> eyes
                "exploding-head" -> explodingHead
                "expand-alt" -> expandAlt
                "eclipse-alt" -> eclipseAlt
                "edit" -> edit
                "exchange-alt" -> exchangeAlt
                "external-link-square" -> externalLinkSquare
                "envelope-square" -> envelopeSquare
                "exclamation-square" -> exclamationSquare
                "external-link-square-alt" -> externalLinkSquareAlt
                "exclamation-triangle" -> exclamationTriangle
                "expand-arrows-alt" -> expandArrowsAlt
                "external-link-alt" -> externalLinkAlt
                else -> null
            }
        }
    }
}
