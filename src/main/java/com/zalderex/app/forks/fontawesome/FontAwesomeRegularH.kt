/*
 * Maps names of icons to glyph characters in one icon font resource and exposes them through the
 * app's IconFont interface. Each Icon constant pairs a camelCase name with the character to draw,
 * and its typeface points back to this object, which supplies the font resource id. Lookup works
 * by two naming schemes: getIcon and the characters map take the enum constant name (for example
 * "handPaper"), while Icon.fromCodeValue takes a hyphenated code (for example "hand-paper"). Many
 * constants are aliases that share one character, so a character does not identify a single name.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Singleton implementing IconFont; each Icon constant's typeface resolves back to this instance,
 * so a glyph and the font that renders it always travel together.
 */
object FontAwesomeRegularH : IconFont {
    // Icon names mapped to their glyph characters.
    val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Enum valueOf matches the exact, case-sensitive constant name and throws
     * IllegalArgumentException when none matches. So getIcon("handPaper") succeeds, while
     * getIcon("hand-paper") throws; callers holding hyphenated codes need Icon.fromCodeValue,
     * which returns null instead of throwing.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Getter that reads the generated resource id on each access; the fa_regular_h font must be
     * present among the app's font resources for this reference to compile.
     */
    override val fontResId: Int get() = R.font.fa_regular_h

    /**
     * Each constant's character is the code point drawn with this object's font. Renaming a
     * constant changes what getIcon and the characters map accept, and the hyphenated branch in
     * fromCodeValue must be kept in step by hand. Adding a constant without adding a branch there
     * leaves it reachable only by its enum name.
     */
    public enum class Icon(override val character: Char) : app.icons.Icon {
        space('\u0020'),
        haykal('\uf666'),
        hamburger('\uf805'),
        hospitalSymbol('\uf47e'),
        heartCircle('\uf4c7'),
        history('\uf1da'),
        humidity('\uf750'),
        hardOfHearing('\uf2a4'),
        h('\u0048'),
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
        handsAmericanSignLanguageInterpreting('\uf2a3'),
        handsBound('\ue4f9'),
        handsBubbles('\ue05e'),
        handsWash('\ue05e'),
        handsClapping('\ue1a8'),
        handsHolding('\uf4c2'),
        handsHoldingChild('\ue4fa'),
        handsHoldingCircle('\ue4fb'),
        handsHoldingDiamond('\uf47c'),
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
        hourglassEmpty('\uf254'),
        hourglassClock('\ue41b'),
        hourglassEnd('\uf253'),
        hourglass3('\uf253'),
        hourglassHalf('\uf252'),
        hourglass2('\uf252'),
        hourglassStart('\uf251'),
        hourglass1('\uf251'),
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
        /**
         * These trailing entries sit outside the grouping used above and have no aliases among the
         * listed constants.
         */
        heartMusicCameraBolt('\uf86d'),
        hiking('\uf6ec'),
        hSquare('\uf0fd'),
        heartSquare('\uf4c8'),
        /**
         * The semicolon ends the constant list; Kotlin requires it because the enum body declares
         * members after the constants.
         */
        heartRate('\uf5f8');

        /**
         * Each constant holds its own lazy delegate. The FontAwesomeRegularH object is therefore
         * read on the first access to typeface, not while the enum constants are being
         * constructed. Every constant returns the same singleton.
         */
        override val typeface: IconFont by lazy {
            FontAwesomeRegularH
        }

        /**
         * fromCodeValue is a single when over string literals with exact, case-sensitive equality,
         * so "Hand-Paper" and "handPaper" both return null. The codes are the constant names split
         * at capitals and lowercased, e.g. "hand-back-point-down" → handBackPointDown. Digits are
         * split off only for the hourglass aliases ("hourglass-1" → hourglass1) and not for
         * headings ("h1" → h1). Alias codes return the alias constant itself, e.g. "hdd" → hdd,
         * whose character equals hardDrive's. Branch order has no effect on which constant an
         * exact code returns.
         */
        companion object {
            // Maps a hyphenated icon code to its entry, or null when unknown.
            fun fromCodeValue(codeValue: String): Icon? = when (codeValue) {
                "handshake-alt-slash" -> handshakeAltSlash
                "heart-broken" -> heartBroken
                "heart-circle" -> heartCircle
                "house-circle-check" -> houseCircleCheck
                "headphones-alt" -> headphonesAlt
                "house-circle-xmark" -> houseCircleXmark
                "hexagon-exclamation" -> hexagonExclamation
                "house-medical-flag" -> houseMedicalFlag
                "headphones" -> headphones
                "hospital-alt" -> hospitalAlt
                "house-tsunami" -> houseTsunami
                "hand-back-point-down" -> handBackPointDown
                "hand-back-point-left" -> handBackPointLeft
                "hammer-crash" -> hammerCrash
                "hood-cloak" -> hoodCloak
                "hands-clapping" -> handsClapping
                "home-lg-alt" -> homeLgAlt
                "house-person-return" -> housePersonReturn
                "helicopter-symbol" -> helicopterSymbol
                "highlighter" -> highlighter
                "heart-circle-exclamation" -> heartCircleExclamation
                "hand-pointer" -> handPointer
                "house-chimney-blank" -> houseChimneyBlank
                "house-chimney-crack" -> houseChimneyCrack
                "heart-crack" -> heartCrack
                "house-chimney-heart" -> houseChimneyHeart
                "heart-pulse" -> heartPulse
                "hockey-sticks" -> hockeySticks
                "hat-winter" -> hatWinter
                "hat-wizard" -> hatWizard
                "house-chimney-window" -> houseChimneyWindow
                "heart-square" -> heartSquare
                "heart-circle-check" -> heartCircleCheck
                "heart-circle-minus" -> heartCircleMinus
                "heart-circle-xmark" -> heartCircleXmark
                "hexagon-vertical-nft" -> hexagonVerticalNft
                "hospital-user" -> hospitalUser
                "hospital-wide" -> hospitalWide
                "hands-american-sign-language-interpreting" -> handsAmericanSignLanguageInterpreting
                "hard-drive" -> hardDrive
                "hand-holding-heart" -> handHoldingHeart
                "hand-holding-magic" -> handHoldingMagic
                "hand-holding-skull" -> handHoldingSkull
                "hand-holding-water" -> handHoldingWater
                "house-building" -> houseBuilding
                "hand-holding-hand" -> handHoldingHand
                "hand-receiving" -> handReceiving
                "honey-pot" -> honeyPot
                "hammer" -> hammer
                "haykal" -> haykal
                "hiking" -> hiking
                "hotdog" -> hotdog
                "head-side-goggles" -> headSideGoggles
                "hyphen" -> hyphen
                "hose-reel" -> hoseReel
                "hourglass-half" -> hourglassHalf
                "hand-sparkles" -> handSparkles
                "hourglass-clock" -> hourglassClock
                "hourglass-empty" -> hourglassEmpty
                "hourglass-start" -> hourglassStart
                "heart-circle-bolt" -> heartCircleBolt
                "heart-circle-plus" -> heartCirclePlus
                "hamburger" -> hamburger
                "handshake-alt" -> handshakeAlt
                "head-side-headphones" -> headSideHeadphones
                "hospital-symbol" -> hospitalSymbol
                "hospitals" -> hospitals
                "highlighter-line" -> highlighterLine
                "hand-back-point-right" -> handBackPointRight
                "heart-half-alt" -> heartHalfAlt
                "hand-back-fist" -> handBackFist
                "hill-rockslide" -> hillRockslide
                "house-chimney-medical" -> houseChimneyMedical
                "hockey-mask" -> hockeyMask
                "hockey-puck" -> hockeyPuck
                "handshake-simple-slash" -> handshakeSimpleSlash
                "hammer-war" -> hammerWar
                "hand-holding-dollar" -> handHoldingDollar
                "home-alt" -> homeAlt
                "hand-holding-medical" -> handHoldingMedical
                "hat-santa" -> hatSanta
                "hat-witch" -> hatWitch
                "head-side-medical" -> headSideMedical
                "heart-half-stroke" -> heartHalfStroke
                "house-damage" -> houseDamage
                "hard-of-hearing" -> hardOfHearing
                "house-person-leave" -> housePersonLeave
                "hospital" -> hospital
                "head-side" -> headSide
                "hand-holding" -> handHolding
                "helicopter" -> helicopter
                "house-chimney" -> houseChimney
                "home-blank" -> homeBlank
                "home-heart" -> homeHeart
                "house-laptop" -> houseLaptop
                "hand-middle-finger" -> handMiddleFinger
                "hand-point-ribbon" -> handPointRibbon
                "hand-holding-seedling" -> handHoldingSeedling
                "house-medical" -> houseMedical
                "h" -> h
                "hdd" -> hdd
                "hand" -> hand
                "heat" -> heat
                "home" -> home
                "hose" -> hose
                "house-return" -> houseReturn
                "hand-dots" -> handDots
                "hand-fist" -> handFist
                "hand-love" -> handLove
                "hand-rock" -> handRock
                "hand-wave" -> handWave
                "hands-praying" -> handsPraying
                "hanukiah" -> hanukiah
                "house-signal" -> houseSignal
                "handcuffs" -> handcuffs
                "hands-usd" -> handsUsd
                "handshake" -> handshake
                "house-turret" -> houseTurret
                "hamsa" -> hamsa
                "hands" -> hands
                "heart" -> heart
                "hippo" -> hippo
                "horse" -> horse
                "hotel" -> hotel
                "house" -> house
                "hard-hat" -> hardHat
                "hat-chef" -> hatChef
                "hat-hard" -> hatHard
                "house-blank" -> houseBlank
                "house-crack" -> houseCrack
                "house-flood" -> houseFlood
                "house-heart" -> houseHeart
                "house-leave" -> houseLeave
                "house-night" -> houseNight
                "house-water" -> houseWater
                "hexagon-plus" -> hexagonPlus
                "hand-point-down" -> handPointDown
                "hand-point-left" -> handPointLeft
                "hexagon-check" -> hexagonCheck
                "house-window" -> houseWindow
                "hexagon-image" -> hexagonImage
                "hexagon-minus" -> hexagonMinus
                "hexagon-xmark" -> hexagonXmark
                "hand-heart" -> handHeart
                "hand-horns" -> handHorns
                "hand-paper" -> handPaper
                "hand-peace" -> handPeace
                "hand-spock" -> handSpock
                "heartbeat" -> heartbeat
                "hurricane" -> hurricane
                "hexagon-vertical-nft-slanted" -> hexagonVerticalNftSlanted
                "hand-point-right" -> handPointRight
                "house-medical-circle-exclamation" -> houseMedicalCircleExclamation
                "hexagon-divide" -> hexagonDivide
                "holly-berry" -> hollyBerry
                "hand-holding-droplet" -> handHoldingDroplet
                "hand-scissors" -> handScissors
                "hot-tub-person" -> hotTubPerson
                "humidity" -> humidity
                "hands-bubbles" -> handsBubbles
                "head-side-cough-slash" -> headSideCoughSlash
                "horse-saddle" -> horseSaddle
                "hundred-points" -> hundredPoints
                "hashtag" -> hashtag
                "high-definition" -> highDefinition
                "house-medical-circle-check" -> houseMedicalCircleCheck
                "house-medical-circle-xmark" -> houseMedicalCircleXmark
                "head-vr" -> headVr
                "heading" -> heading
                "headset" -> headset
                "hexagon" -> hexagon
                "history" -> history
                "hand-back-point-up" -> handBackPointUp
                "hryvnia-sign" -> hryvniaSign
                "hourglass" -> hourglass
                "horse-head" -> horseHead
                "horizontal-rule" -> horizontalRule
                "house-day" -> houseDay
                "hand-holding-box" -> handHoldingBox
                "hand-holding-usd" -> handHoldingUsd
                "home-lg" -> homeLg
                "hand-back-point-ribbon" -> handBackPointRibbon
                "hot-tub" -> hotTub
                "house-flood-water" -> houseFloodWater
                "hands-helping" -> handsHelping
                "hryvnia" -> hryvnia
                "helmet-un" -> helmetUn
                "headphones-simple" -> headphonesSimple
                "h-square" -> hSquare
                "helmet-battle" -> helmetBattle
                "hand-fingers-crossed" -> handFingersCrossed
                "house-flood-water-circle-arrow-right" -> houseFloodWaterCircleArrowRight
                "hashtag-lock" -> hashtagLock
                "hands-asl-interpreting" -> handsAslInterpreting
                "hands-holding-diamond" -> handsHoldingDiamond
                "hands-holding" -> handsHolding
                "hockey-stick-puck" -> hockeyStickPuck
                "hand-lizard" -> handLizard
                "hourglass-end" -> hourglassEnd
                "heart-music-camera-bolt" -> heartMusicCameraBolt
                "hand-point-up" -> handPointUp
                "hands-holding-circle" -> handsHoldingCircle
                "hands-holding-dollar" -> handsHoldingDollar
                "hands-holding-child" -> handsHoldingChild
                "hands-holding-heart" -> handsHoldingHeart
                "helmet-safety" -> helmetSafety
                "hands-bound" -> handsBound
                "hands-heart" -> handsHeart
                "hill-avalanche" -> hillAvalanche
                "head-side-mask" -> headSideMask
                "heart-half" -> heartHalf
                "house-chimney-user" -> houseChimneyUser
                "heart-rate" -> heartRate
                "house-fire" -> houseFire
                "house-flag" -> houseFlag
                "house-lock" -> houseLock
                "house-tree" -> houseTree
                "house-user" -> houseUser
                "house-person-arrive" -> housePersonArrive
                "handshake-simple" -> handshakeSimple
                "hat-cowboy-side" -> hatCowboySide
                "house-person-depart" -> housePersonDepart
                "house-circle-exclamation" -> houseCircleExclamation
                "hat-cowboy" -> hatCowboy
                "home-user" -> homeUser
                "head-side-brain" -> headSideBrain
                "head-side-cough" -> headSideCough
                "head-side-heart" -> headSideHeart
                "head-side-virus" -> headSideVirus
                "handshake-angle" -> handshakeAngle
                "hands-wash" -> handsWash
                "handshake-slash" -> handshakeSlash
                "h1" -> h1
                "h2" -> h2
                "h3" -> h3
                "h4" -> h4
                "h5" -> h5
                "h6" -> h6
                "hourglass-1" -> hourglass1
                "hourglass-2" -> hourglass2
                "hourglass-3" -> hourglass3
                else -> null
            }
        }
    }
}
