/*
 * Maps icon names to single characters in a font resource, so each icon can be drawn as one glyph
 * in that typeface. Each enum constant carries its character and points back to the enclosing
 * object as its typeface. The object supplies the font resource id and turns a name string into a
 * constant. Lookup goes through the enum itself, so the constant names are the exact keys callers
 * must pass.
 */
package com.zalderex.app.forks.fontawesome

import com.zalderex.app.R
import app.icons.IconFont

object FontAwesomeSolidR : IconFont {

    // Icon names mapped to their glyphs
    private val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    enum class Icon(override val character: Char) : app.icons.Icon {
        space( ' '),
        redo( '\uF01E'),
        repeatAlt( '\uF364'),
        repeat1Alt( '\uF366'),
        retweetAlt( '\uF361'),
        refresh( '\uF021'),
        reorder( '\uF550'),
        radiationAlt( '\uF7BA'),
        rectangleHd( '\uE1AE'),
        running( '\uF70C'),
        r( 'R'),
        rabbit( '\uF708'),
        rabbitRunning( '\uF709'),
        rabbitFast( '\uF709'),
        racquet( '\uF45A'),
        radar( '\uE024'),
        radiation( '\uF7B9'),
        radio( '\uF8D7'),
        radioTuner( '\uF8D8'),
        radioAlt( '\uF8D8'),
        rainbow( '\uF75B'),
        raindrops( '\uF75C'),
        ram( '\uF70A'),
        rampLoading( '\uF4D4'),
        rankingStar( '\uE561'),
        raygun( '\uE025'),
        receipt( '\uF543'),
        recordVinyl( '\uF8D9'),
        rectangle( '\uF2FA'),
        rectangleLandscape( '\uF2FA'),
        rectangleAd( '\uF641'),
        rectangleBarcode( '\uF463'),
        rectangleCode( '\uE322'),
        rectangleHistory( '\uE4A2'),
        rectangleHistoryCirclePlus( '\uE4A3'),
        rectangleHistoryCircleUser( '\uE4A4'),
        rectangleList( '\uF022'),
        rectanglePro( '\uE235'),
        rectangleTerminal( '\uE236'),
        rectangleVertical( '\uF2FB'),
        rectanglePortrait( '\uF2FB'),
        rectangleVerticalHistory( '\uE237'),
        rectangleWide( '\uF2FC'),
        rectangleXmark( '\uF410'),
        rectangleTimes( '\uF410'),
        rectanglesMixed( '\uE323'),
        recycle( '\uF1B8'),
        reel( '\uE238'),
        refrigerator( '\uE026'),
        registered( '\uF25D'),
        repeat( '\uF363'),
        repeat1( '\uF365'),
        reply( '\uF3E5'),
        replyAll( '\uF122'),
        replyClock( '\uE239'),
        replyTime( '\uE239'),
        republican( '\uF75E'),
        restroom( '\uF7BD'),
        restroomSimple( '\uE23A'),
        retweet( '\uF079'),
        rhombus( '\uE23B'),
        ribbon( '\uF4D6'),
        right( '\uF356'),
        rightFromBracket( '\uF2F5'),
        rightFromLine( '\uF347'),
        rightLeft( '\uF362'),
        rightLong( '\uF30B'),
        rightLongToLine( '\uE444'),
        rightToBracket( '\uF2F6'),
        rightToLine( '\uF34C'),
        ring( '\uF70B'),
        ringDiamond( '\uE5AB'),
        ringsWedding( '\uF81B'),
        road( '\uF018'),
        roadBarrier( '\uE562'),
        roadBridge( '\uE563'),
        roadCircleCheck( '\uE564'),
        roadCircleExclamation( '\uE565'),
        roadCircleXmark( '\uE566'),
        roadLock( '\uE567'),
        roadSpikes( '\uE568'),
        robot( '\uF544'),
        robotAstromech( '\uE2D2'),
        rocket( '\uF135'),
        rocketLaunch( '\uE027'),
        rollerCoaster( '\uE324'),
        rotate( '\uF2F1'),
        rotateExclamation( '\uE23C'),
        rotateLeft( '\uF2EA'),
        rotateBack( '\uF2EA'),
        rotateBackward( '\uF2EA'),
        rotateRight( '\uF2F9'),
        redoAlt( '\uF2F9'),
        rotateForward( '\uF2F9'),
        route( '\uF4D7'),
        routeHighway( '\uF61A'),
        routeInterstate( '\uF61B'),
        router( '\uF8DA'),
        rss( '\uF09E'),
        rubleSign( '\uF158'),
        rouble( '\uF158'),
        rub( '\uF158'),
        ruble( '\uF158'),
        rug( '\uE569'),
        rugbyBall( '\uE3C6'),
        ruler( '\uF545'),
        rulerCombined( '\uF546'),
        rulerHorizontal( '\uF547'),
        rulerTriangle( '\uF61C'),
        rulerVertical( '\uF548'),
        rupeeSign( '\uF156'),
        rupee( '\uF156'),
        rupiahSign( '\uE23D'),
        rv( '\uF7BE'),
        random( '\uF074'),
        rssSquare( '\uF143'),
        rodAsclepius( '\uE579'),
        rodSnake( '\uE579'),
        rectangleSd( '\uE28A'),
        rows( '\uE292'),
        removeFormat( '\uF87D'),
        remove( '\uF00D'),
        rmb( '\uF157');

        /**
         * Resolved on first access and always yields the enclosing object, so every constant
         * reports the same font.
         */
        override val typeface: IconFont by lazy { FontAwesomeSolidR }

        companion object
    }

    /**
     * The font resource that holds these glyphs; the characters above only appear as icons when
     * drawn with this typeface.
     */
    override val fontResId = R.font.fa_solid_900

    /**
     * Relies on the enum's valueOf, so the key must match a constant name exactly, case included.
     * "rocket" returns rocket, while "Rocket" or an unknown name throws IllegalArgumentException
     * instead of returning a fallback.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
}
