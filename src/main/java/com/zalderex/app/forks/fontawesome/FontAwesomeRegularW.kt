/*
 * Maps icon names beginning with W to glyph characters in the regular Font Awesome font resource,
 * exposing them through the IconFont interface. Callers resolve an Icon constant by its exact name
 * with getIcon, then draw its character in the font that fontResId names. Each constant points
 * back to this object as its typeface. Several names are aliases that share one character.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Font Awesome Regular icons whose names start with W.
 */
@Suppress("UNUSED")
object FontAwesomeRegularW : IconFont {
    /**
     * Name-to-character table built once, on first access; enum names are unique, so no entry is
     * overwritten, while alias names such as wifi, wifi3 and wifiStrong each keep their own key
     * with the same character.
     */
    private val characters: Map<String, Char> by lazy {
        Icon.entries.associate { it.name to it.character }
    }

    /**
     * Matches the key against constant names exactly and case-sensitively, so "wifi3" returns
     * wifi3, but "Wifi3" or an unknown name makes valueOf throw IllegalArgumentException.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Each of the letter-grouped regular objects in this package returns this same font resource;
     * only the set of names differs.
     */
    override val fontResId: Int get() = R.font.fa_regular_400

    enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),
        wallBrick('\uE3DB'),
        webcam('\uF832'),
        webcamSlash('\uF833'),
        waveformCircle('\uE12D'),
        walking('\uF554'),
        windowClose('\uF410'),
        warning('\uF071'),
        w('\u0057'),
        waffle('\uE466'),
        wagonCovered('\uF8EE'),
        walker('\uF831'),
        walkieTalkie('\uF8EF'),
        wallet('\uF555'),
        wand('\uF72A'),
        wandMagic('\uF0D0'),
        wandMagicSparkles('\uE2CA'),
        wandSparkles('\uF72B'),
        warehouse('\uF494'),
        warehouseFull('\uF495'),
        warehouseAlt('\uF495'),
        washingMachine('\uF898'),
        washer('\uF898'),
        watch('\uF2E1'),
        watchApple('\uE2CB'),
        watchCalculator('\uF8F0'),
        watchFitness('\uF63E'),
        watchSmart('\uE2CC'),
        water('\uF773'),
        waterArrowDown('\uF774'),
        waterLower('\uF774'),
        waterArrowUp('\uF775'),
        waterRise('\uF775'),
        waterLadder('\uF5C5'),
        watermelonSlice('\uE337'),
        wavePulse('\uF5F8'),
        waveSine('\uF899'),
        waveSquare('\uF83E'),
        waveTriangle('\uF89A'),
        waveform('\uF8F1'),
        waveformLines('\uF8F2'),
        waveformPath('\uF8F2'),
        weightHanging('\uF5CD'),
        weightScale('\uF496'),
        weight('\uF496'),
        whale('\uF72C'),
        wheat('\uF72D'),
        wheatAwn('\uE2CD'),
        wheatAlt('\uE2CD'),
        wheatAwnCircleExclamation('\uE598'),
        wheatAwnSlash('\uE338'),
        wheatSlash('\uE339'),
        wheelchair('\uF193'),
        wheelchairMove('\uE2CE'),
        wheelchairAlt('\uE2CE'),
        whiskeyGlass('\uF7A0'),
        whiskeyGlassIce('\uF7A1'),
        whistle('\uF460'),
        wifi('\uF1EB'),
        wifi3('\uF1EB'),
        wifiStrong('\uF1EB'),
        wifiExclamation('\uE2CF'),
        wifiFair('\uF6AB'),
        wifi2('\uF6AB'),
        wifiSlash('\uF6AC'),
        wifiWeak('\uF6AA'),
        wifi1('\uF6AA'),
        wind('\uF72E'),
        windTurbine('\uF89B'),
        windWarning('\uF776'),
        windCircleExclamation('\uF776'),
        window('\uF40E'),
        windowFlip('\uF40F'),
        windowAlt('\uF40F'),
        windowFrame('\uE04F'),
        windowFrameOpen('\uE050'),
        windowMaximize('\uF2D0'),
        windowMinimize('\uF2D1'),
        windowRestore('\uF2D2'),
        windsock('\uF777'),
        wineBottle('\uF72F'),
        wineGlass('\uF4E3'),
        wineGlassCrack('\uF4BB'),
        wineGlassEmpty('\uF5CE'),
        wineGlassAlt('\uF5CE'),
        wonSign('\uF159'),
        won('\uF159'),
        worm('\uE599'),
        wreath('\uF7E2'),
        wrench('\uF0AD'),
        wrenchSimple('\uE2D1');

        /**
         * Resolved on first read rather than while each constant is constructed.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularW }

        @Suppress("ktlint")
        companion object { fun fromCodeValue(codeValue: String) = entries.byCodeValue(codeValue) }
    }
}
