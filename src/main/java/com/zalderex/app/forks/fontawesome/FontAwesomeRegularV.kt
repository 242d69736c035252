/*
 * Supplies the V-named glyphs of an icon font, built like FontAwesomeRegularU. Enum entries pair
 * names with characters, getIcon and characters key on the entry name, and typeface links each
 * entry back to this object. Code-value lookup differs: instead of a literal table, fromCodeValue
 * hands the whole entry list to byCodeValue.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont

object FontAwesomeRegularV : IconFont {
    // Icon name to glyph character
    val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }

    /**
     * Exact entry-name lookup through valueOf; an unknown name throws IllegalArgumentException.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Same resource id as FontAwesomeRegularU, so both objects draw from one font resource.
     */
    override val fontResId = 2131296257

    // Icons
    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),
        vcard('\uF2BB'),
        videoHandheld('\uF8A8'),
        vhs('\uF8EC'),
        voteYea('\uF772'),
        videoCircle('\uE12B'),
        volumeControlPhone('\uF2A0'),
        v('\u0056'),
        vacuum('\uE04D'),
        vacuumRobot('\uE04E'),
        valueAbsolute('\uF6A6'),
        vanShuttle('\uF5B6'),
        vault('\uE2C5'),
        vectorCircle('\uE2C6'),
        vectorPolygon('\uE2C7'),
        vectorSquare('\uF5CB'),
        ventDamper('\uE465'),
        venus('\uF221'),
        venusDouble('\uF226'),
        venusMars('\uF228'),
        vest('\uE085'),
        vestPatches('\uE086'),
        vial('\uF492'),
        vialCircleCheck('\uE596'),
        vialVirus('\uE597'),
        vials('\uF493'),
        video('\uF03D'),
        videoCamera('\uF03D'),
        videoArrowDownLeft('\uE2C8'),
        videoArrowUpRight('\uE2C9'),
        videoPlus('\uF4E1'),
        videoSlash('\uF4E2'),
        vihara('\uF6A7'),
        violin('\uF8ED'),
        virus('\uE074'),
        virusCovid('\uE4A8'),
        virusCovidSlash('\uE4A9'),
        virusSlash('\uE075'),
        viruses('\uE076'),
        voicemail('\uF897'),
        volcano('\uF770'),
        volleyball('\uF45F'),
        volleyballBall('\uF45F'),
        volume('\uF6A8'),
        volumeMedium('\uF6A8'),
        volumeHigh('\uF028'),
        volumeUp('\uF028'),
        volumeLow('\uF027'),
        volumeDown('\uF027'),
        volumeOff('\uF026'),
        volumeSlash('\uF2E2'),
        volumeXmark('\uF6A9'),
        volumeMute('\uF6A9'),
        volumeTimes('\uF6A9'),
        vrCardboard('\uF729'),
        voteNay('\uF771');

        /**
         * Cached per entry on first read; it always yields FontAwesomeRegularV.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularV }

        /**
         * Passes entries, every declared constant in declaration order, together with the code
         * value to byCodeValue. The result type and the handling of unmatched values come from
         * that function.
         */
        companion object { fun fromCodeValue(codeValue: String) = entries.byCodeValue(codeValue) }
    }
}
