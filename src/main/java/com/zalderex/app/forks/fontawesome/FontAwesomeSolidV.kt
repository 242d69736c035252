/*
 * Maps the solid glyphs whose names start with v to characters in the fa_solid_900 font resource,
 * one enum constant per name. A caller looks up a constant by its exact name through getIcon and
 * reads its character. Each constant points back to this object as its typeface, so the glyph and
 * its font resource travel together. Several constants share one character and act as aliases, for
 * example video and videoCamera.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

object FontAwesomeSolidV : IconFont {
    override val fontResId: Int = R.font.fa_solid_900

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for a name with no constant,
     * so "VideoCamera" fails while "videoCamera" resolves.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
    /**
     * Built on first read and keyed by constant name, so aliases that share a character stay
     * separate entries.
     */
    private val mappedCharacters by lazy { Icon.values().associate { enum -> enum.name to enum.character } }

    enum class Icon constructor(
        override val character: Char
    ) : app.icons.Icon {
        space('\u0020'),
        vcard('\uf2bb'),
        videoHandheld('\uf8a8'),
        vhs('\uf8ec'),
        voteYea('\uf772'),
        videoCircle('\ue12b'),
        volumeControlPhone('\uf2a0'),
        v('\u0056'),
        vacuum('\ue04d'),
        vacuumRobot('\ue04e'),
        valueAbsolute('\uf6a6'),
        vanShuttle('\uf5b6'),
        vault('\ue2c5'),
        vectorCircle('\ue2c6'),
        vectorPolygon('\ue2c7'),
        vectorSquare('\uf5cb'),
        ventDamper('\ue465'),
        venus('\uf221'),
        venusDouble('\uf226'),
        venusMars('\uf228'),
        vest('\ue085'),
        vestPatches('\ue086'),
        vial('\uf492'),
        vialCircleCheck('\ue596'),
        vialVirus('\ue597'),
        vials('\uf493'),
        video('\uf03d'),
        videoCamera('\uf03d'),
        videoArrowDownLeft('\ue2c8'),
        videoArrowUpRight('\ue2c9'),
        videoPlus('\uf4e1'),
        videoSlash('\uf4e2'),
        vihara('\uf6a7'),
        violin('\uf8ed'),
        virus('\ue074'),
        virusCovid('\ue4a8'),
        virusCovidSlash('\ue4a9'),
        virusSlash('\ue075'),
        viruses('\ue076'),
        voicemail('\uf897'),
        volcano('\uf770'),
        volleyball('\uf45f'),
        volleyballBall('\uf45f'),
        volume('\uf6a8'),
        volumeMedium('\uf6a8'),
        volumeHigh('\uf028'),
        volumeUp('\uf028'),
        volumeLow('\uf027'),
        volumeDown('\uf027'),
        volumeOff('\uf026'),
        volumeSlash('\uf2e2'),
        volumeXmark('\uf6a9'),
        volumeMute('\uf6a9'),
        volumeTimes('\uf6a9'),
        vrCardboard('\uf729'),
        /**
         * Uses the same character as xmarkToSlot in FontAwesomeSolidX.
         */
        voteNay('\uf771');

        override val typeface: IconFont by lazy { FontAwesomeSolidV }

        companion object
    }
}
