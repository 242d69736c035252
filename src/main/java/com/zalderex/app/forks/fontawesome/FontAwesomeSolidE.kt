/*
 * Maps Font Awesome solid icon names, mostly starting with e, to characters in the fa_solid_900
 * font resource. A caller looks up an icon by its exact enum name through getIcon. Each returned
 * Icon names this object as its typeface, so a glyph always travels with the font it must be drawn
 * in.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeSolidE : IconFont {
    override val fontResId = R.font.fa_solid_900

    // Maps each icon name to its character
    private val characters: Map<String, Char> by lazy {
        // Entry names are unique, so associate never overwrites a key. Aliases such as earth and
        // earthAmerica become separate keys that share the same character.
        Icon.entries.associate { it.name to it.character }
    }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for a key that matches no
     * entry name, for example "Earth" or "globe".
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),
        eight('8'),
        exchange('\uf0ec'),
        externalLink('\uf08e'),
        expandArrows('\uf31d'),
        envelopeCircle('\ue10c'),
        exclamationCircle('\uf06a'),
        e('\u0045'),
        ear('\uf5f0'),
        earDeaf('\uf2a4'),
        earListen('\uf2a2'),
        earMuffs('\uf795'),
        earthAfrica('\uf57c'),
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

        // Every entry resolves to FontAwesomeSolidE, the font whose glyphs these characters index.
        override val typeface: IconFont by lazy { FontAwesomeSolidE }

        // An empty companion still lets extension members be declared on Icon.Companion.
        companion object
    }
}
