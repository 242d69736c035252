/*
 * Maps icon names beginning with h to glyph characters of an icon font, so a caller can fetch an
 * icon by name and render its character in that font. getIcon resolves a key string to an Icon
 * constant via the enum's valueOf; each constant stores its char, and its typeface refers back to
 * this object, whose fontResId gives the font resource, the same id FontAwesomeSolidG uses. Many
 * constants are aliases: separate names that carry an identical character, so lookup by name
 * always works but several names draw the same glyph.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont

public object FontAwesomeSolidH : IconFont {

    /**
     * valueOf compares the whole name exactly and case-sensitively, so "house" and "home" return
     * two different constants with equal characters, while "House", an empty string or any unknown
     * key throws IllegalArgumentException; callers that keep keys must use the constant names as
     * written here.
     */
    public override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    private val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * A fixed id, identical to the one in FontAwesomeSolidG, so both objects draw from one font
     * resource.
     */
    public override val fontResId: Int
        get() = 2131296258

    /**
     * Each constant holds a single char; the Private Use Area values only render as icons in the
     * font from fontResId, whereas h, hashtag and hyphen are plain printable characters that any
     * font can draw.
     */
    public enum class Icon constructor(public override val character: Char) : app.icons.Icon {

        space(' '),
        /**
         * Declaration order sets each constant's ordinal and the order of values(); these first
         * entries sit outside the alphabetical run that starts at h, so inserting or moving a
         * constant shifts the ordinals of every constant after it.
         */
        haykal('\uf666'),
        hamburger('\uf805'),
        hospitalSymbol('\uf47e'),
        heartCircle('\uf4c7'),
        history('\uf1da'),
        humidity('\uf750'),
        hardOfHearing('\uf2a4'),
        h('H'),
        h1('\uf313'),
        h2('\uf314'),
        h3('\uf315'),
        h4('\uf86a'),
        h5('\ue412'),
        h6('\ue413'),
        hammer('\uf6e3'),
        hammerCrash('\ue414'),
        hammerWar('\uf6e4'),
        hamsa('\uf665'),
        hand('\uf256'),
        /**
         * handPaper shares the character of hand; these are two constants, each reachable by its
         * own name through getIcon, that draw one glyph, and the same pattern repeats for
         * handRock, handHoldingUsd and many later pairs.
         */
        handPaper('\uf256'),
        handBackFist('\uf255'),
        handRock('\uf255'),
        handBackPointDown('\ue19e'),
        handBackPointLeft('\ue19f'),
        handBackPointRibbon('\ue1a0'),
        handBackPointRight('\ue1a1'),
        handBackPointUp('\ue1a2'),
        handDots('\uf461'),
        handFingersCrossed('\ue1a3'),
        handFist('\uf6de'),
        handHeart('\uf4bc'),
        handHolding('\uf4bd'),
        handHoldingBox('\uf47b'),
        handHoldingDollar('\uf4c0'),
        handHoldingUsd('\uf4c0'),
        handHoldingDroplet('\uf4c1'),
        handHoldingWater('\uf4c1'),
        handHoldingHand('\ue4f7'),
        handHoldingHeart('\uf4be'),
        handHoldingMagic('\uf6e5'),
        handHoldingMedical('\ue05c'),
        handHoldingSeedling('\uf4bf'),
        handHoldingSkull('\ue1a4'),
        handHorns('\ue1a9'),
        handLizard('\uf258'),
        handLove('\ue1a5'),
        handMiddleFinger('\uf806'),
        handPeace('\uf25b'),
        handPointDown('\uf0a7'),
        handPointLeft('\uf0a5'),
        handPointRibbon('\ue1a6'),
        handPointRight('\uf0a4'),
        handPointUp('\uf0a6'),
        handPointer('\uf25a'),
        handScissors('\uf257'),
        handSparkles('\ue05d'),
        handSpock('\uf259'),
        handWave('\ue1a7'),
        handcuffs('\ue4f8'),
        hands('\uf2a7'),
        handsAslInterpreting('\uf2a3'),
        /**
         * Both spellings, handsAslInterpreting and handsAmericanSignLanguageInterpreting, carry
         * one character, so either name yields the same glyph.
         */
        handsAmericanSignLanguageInterpreting('\uf2a3'),
        handsBound('\ue4f9'),
        handsBubbles('\ue05e'),
        handsWash('\ue05e'),
        handsClapping('\ue1a8'),
        handsHolding('\uf4c2'),
        handsHoldingChild('\ue4fa'),
        handsHoldingCircle('\ue4fb'),
        handsHoldingDiamond('\uf47c'),
        /**
         * handReceiving breaks the hands prefix yet repeats the character of handsHoldingDiamond,
         * so an alias need not share its partner's name stem.
         */
        handReceiving('\uf47c'),
        handsHoldingDollar('\uf4c5'),
        handsUsd('\uf4c5'),
        handsHoldingHeart('\uf4c3'),
        handsHeart('\uf4c3'),
        handsPraying('\uf684'),
        handshake('\uf2b5'),
        handshakeAngle('\uf4c4'),
        handsHelping('\uf4c4'),
        handshakeSimple('\uf4c6'),
        handshakeAlt('\uf4c6'),
        handshakeSimpleSlash('\ue05f'),
        handshakeAltSlash('\ue05f'),
        handshakeSlash('\ue060'),
        hanukiah('\uf6e6'),
        hardDrive('\uf0a0'),
        hdd('\uf0a0'),
        hashtag('\u0023'),
        hashtagLock('\ue415'),
        hatChef('\uf86b'),
        hatCowboy('\uf8c0'),
        hatCowboySide('\uf8c1'),
        hatSanta('\uf7a7'),
        hatWinter('\uf7a8'),
        hatWitch('\uf6e7'),
        hatWizard('\uf6e8'),
        headSide('\uf6e9'),
        headSideBrain('\uf808'),
        headSideCough('\ue061'),
        headSideCoughSlash('\ue062'),
        headSideGoggles('\uf6ea'),
        headVr('\uf6ea'),
        headSideHeadphones('\uf8c2'),
        headSideHeart('\ue1aa'),
        headSideMask('\ue063'),
        headSideMedical('\uf809'),
        headSideVirus('\ue064'),
        heading('\uf1dc'),
        headphones('\uf025'),
        headphonesSimple('\uf58f'),
        headphonesAlt('\uf58f'),
        headset('\uf590'),
        heart('\uf004'),
        heartCircleBolt('\ue4fc'),
        heartCircleCheck('\ue4fd'),
        heartCircleExclamation('\ue4fe'),
        heartCircleMinus('\ue4ff'),
        heartCirclePlus('\ue500'),
        heartCircleXmark('\ue501'),
        heartCrack('\uf7a9'),
        heartBroken('\uf7a9'),
        heartHalf('\ue1ab'),
        heartHalfStroke('\ue1ac'),
        heartHalfAlt('\ue1ac'),
        heartPulse('\uf21e'),
        heartbeat('\uf21e'),
        heat('\ue00c'),
        helicopter('\uf533'),
        helicopterSymbol('\ue502'),
        helmetBattle('\uf6eb'),
        helmetSafety('\uf807'),
        /**
         * helmetSafety, hardHat and hatHard form a group of three names for one character; any of
         * them passed to getIcon yields a constant whose character is the same.
         */
        hardHat('\uf807'),
        hatHard('\uf807'),
        helmetUn('\ue503'),
        hexagon('\uf312'),
        hexagonCheck('\ue416'),
        hexagonDivide('\ue1ad'),
        hexagonExclamation('\ue417'),
        hexagonImage('\ue504'),
        hexagonMinus('\uf307'),
        hexagonPlus('\uf300'),
        hexagonVerticalNft('\ue505'),
        hexagonVerticalNftSlanted('\ue506'),
        hexagonXmark('\uf2ee'),
        highDefinition('\ue1ae'),
        highlighter('\uf591'),
        highlighterLine('\ue1af'),
        hillAvalanche('\ue507'),
        hillRockslide('\ue508'),
        hippo('\uf6ed'),
        hockeyMask('\uf6ee'),
        hockeyPuck('\uf453'),
        hockeyStickPuck('\ue3ae'),
        hockeySticks('\uf454'),
        hollyBerry('\uf7aa'),
        honeyPot('\ue418'),
        hoodCloak('\uf6ef'),
        horizontalRule('\uf86c'),
        horse('\uf6f0'),
        horseHead('\uf7ab'),
        horseSaddle('\uf8c3'),
        hose('\ue419'),
        hoseReel('\ue41a'),
        hospital('\uf0f8'),
        hospitalAlt('\uf0f8'),
        hospitalWide('\uf0f8'),
        hospitalUser('\uf80d'),
        hospitals('\uf80e'),
        hotTubPerson('\uf593'),
        hotTub('\uf593'),
        hotdog('\uf80f'),
        hotel('\uf594'),
        hourglass('\uf254'),
        /**
         * hourglassEmpty matches hourglass, and below hourglass3, hourglass2 and hourglass1 match
         * hourglassEnd, hourglassHalf and hourglassStart, so a numbered name and a word name draw
         * the same glyph.
         */
        hourglassEmpty('\uf254'),
        hourglassClock('\ue41b'),
        hourglassEnd('\uf253'),
        hourglass3('\uf253'),
        hourglassHalf('\uf252'),
        hourglass2('\uf252'),
        hourglassStart('\uf251'),
        hourglass1('\uf251'),
        /**
         * house, home, homeAlt and homeLgAlt all carry one character, the largest alias group
         * here, while homeLg further down shares houseChimney's character instead.
         */
        house('\uf015'),
        home('\uf015'),
        homeAlt('\uf015'),
        homeLgAlt('\uf015'),
        houseBlank('\ue487'),
        homeBlank('\ue487'),
        houseBuilding('\ue1b1'),
        houseChimney('\ue3af'),
        homeLg('\ue3af'),
        houseChimneyBlank('\ue3b0'),
        houseChimneyCrack('\uf6f1'),
        houseDamage('\uf6f1'),
        houseChimneyHeart('\ue1b2'),
        houseChimneyMedical('\uf7f2'),
        houseChimneyUser('\ue065'),
        houseChimneyWindow('\ue00d'),
        houseCircleCheck('\ue509'),
        houseCircleExclamation('\ue50a'),
        houseCircleXmark('\ue50b'),
        houseCrack('\ue3b1'),
        houseDay('\ue00e'),
        houseFire('\ue50c'),
        houseFlag('\ue50d'),
        houseFloodWater('\ue50e'),
        houseFloodWaterCircleArrowRight('\ue50f'),
        houseHeart('\uf4c9'),
        homeHeart('\uf4c9'),
        houseLaptop('\ue066'),
        houseLock('\ue510'),
        houseMedical('\ue3b2'),
        houseMedicalCircleCheck('\ue511'),
        houseMedicalCircleExclamation('\ue512'),
        houseMedicalCircleXmark('\ue513'),
        houseMedicalFlag('\ue514'),
        houseNight('\ue010'),
        housePersonLeave('\ue00f'),
        houseLeave('\ue00f'),
        housePersonDepart('\ue00f'),
        housePersonReturn('\ue011'),
        housePersonArrive('\ue011'),
        houseReturn('\ue011'),
        houseSignal('\ue012'),
        houseTree('\ue1b3'),
        houseTsunami('\ue515'),
        houseTurret('\ue1b4'),
        houseUser('\ue1b0'),
        homeUser('\ue1b0'),
        houseWater('\uf74f'),
        houseFlood('\uf74f'),
        houseWindow('\ue3b3'),
        hryvniaSign('\uf6f2'),
        hryvnia('\uf6f2'),
        hundredPoints('\ue41c'),
        hurricane('\uf751'),
        hyphen('\u002d'),
        heartMusicCameraBolt('\uf86d'),
        hiking('\uf6ec'),
        hSquare('\uf0fd'),
        heartSquare('\uf4c8'),
        heartRate('\uf5f8');

        /**
         * The lazy delegate returns the enclosing object on first access, so every constant
         * reports FontAwesomeSolidH as its typeface and draws with that object's fontResId.
         */
        public override val typeface: IconFont by lazy { FontAwesomeSolidH }

        public companion object

    }

}
