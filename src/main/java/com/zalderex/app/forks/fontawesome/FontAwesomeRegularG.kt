/*
 * Maps icon names to single characters of one bundled font, so that an icon is drawn as a
 * character rendered in that font. The nested enum stores each icon's character. Every constant
 * points back to the owning object through its typeface, and the object supplies the font resource
 * to load. Callers find icons either by constant name through getIcon or by hyphenated code
 * through fromCodeValue, and both lookups end at the same enum constants. Several constants share
 * one character, so a character alone does not identify a unique constant.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Single shared instance that acts as the font. Every Icon's typeface returns this same object, so
 * an icon and the font resource it needs always stay paired.
 */
object FontAwesomeRegularG : IconFont {
    /**
     * Looks the key up by enum constant name, exactly and case-sensitively. For example, "gasPump"
     * returns gasPump, but "gas-pump" is not a constant name, so valueOf throws
     * IllegalArgumentException instead of returning null. Callers holding hyphenated codes should
     * go through fromCodeValue, which returns null for unknown input.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
    /**
     * Each constant carries the character to draw with this font. Constant names are the keys used
     * by getIcon and by the characters map, so renaming a constant changes which keys resolve.
     * Duplicate characters are allowed: for example, gauge and gaugeMed share one value, and
     * glassHalf, glassHalfEmpty and glassHalfFull all share another. Any reverse lookup from
     * character to constant therefore cannot tell such aliases apart.
     */
    enum class Icon(override val character: Char) : app.icons.Icon {
        // Uses the ordinary space character rather than a font-specific one, as g and greaterThan
        // use plain 'G' and '>'. This constant is the only one with no entry in fromCodeValue, so
        // it can be reached only by name through getIcon or valueOf.
        `space`(' '),
        gloveBoxing('\uF438'),
        glassChampagne('\uF79E'),
        glassCheers('\uF79F'),
        globeAfrica('\uF57C'),
        globeAmericas('\uF57D'),
        globeAsia('\uF57E'),
        globeEurope('\uF7A2'),
        globeOceania('\uE47B'),
        gaveDandy('\uE409'),
        grimace('\uF57F'),
        grin('\uF580'),
        grinBeam('\uF582'),
        grinBeamSweat('\uF583'),
        grinHearts('\uF584'),
        grinSquint('\uF585'),
        grinSquintTears('\uF586'),
        grinStars('\uF587'),
        grinTears('\uF588'),
        grinTongue('\uF589'),
        grinTongueSquint('\uF58A'),
        grinTongueWink('\uF58B'),
        grinAlt('\uF581'),
        grinWink('\uF58C'),
        g('G'),
        galaxy('\uE008'),
        galleryThumbnails('\uE3AA'),
        gameBoard('\uF867'),
        gameBoardSimple('\uF868'),
        gameBoardAlt('\uF868'),
        gameConsoleHandheld('\uF8BB'),
        gamepad('\uF11B'),
        gamepadModern('\uE5A2'),
        gamepadAlt('\uE5A2'),
        garage('\uE009'),
        garageCar('\uE00A'),
        garageOpen('\uE00B'),
        garlic('\uE40E'),
        gasPump('\uF52F'),
        gasPumpSlash('\uF5F4'),
        gauge('\uF624'),
        gaugeMed('\uF624'),
        gaugeCircleBolt('\uE496'),
        gaugeCircleMinus('\uE497'),
        gaugeCirclePlus('\uE498'),
        gaugeHigh('\uF625'),
        gaugeLow('\uF627'),
        gaugeMax('\uF626'),
        gaugeMin('\uF628'),
        gaugeSimple('\uF629'),
        gaugeSimpleMed('\uF629'),
        gaugeSimpleHigh('\uF62A'),
        gaugeSimpleLow('\uF62C'),
        gaugeSimpleMax('\uF62B'),
        gaugeSimpleMin('\uF62D'),
        gavel('\uF0E3'),
        gear('\uF013'),
        gears('\uF085'),
        gem('\uF3A5'),
        genderless('\uF22D'),
        ghost('\uF6E2'),
        gif('\uE190'),
        gift('\uF06B'),
        giftCard('\uF663'),
        gifts('\uF79C'),
        gingerbreadMan('\uF79D'),
        glass('\uF804'),
        glassCitrus('\uF869'),
        glassEmpty('\uE191'),
        glassHalf('\uE192'),
        glassHalfEmpty('\uE192'),
        glassHalfFull('\uE192'),
        glassWater('\uE4F4'),
        glassWaterDroplet('\uE4F5'),
        glasses('\uF530'),
        glassesRound('\uF5F5'),
        glassesAlt('\uF5F5'),
        globe('\uF0AC'),
        globeSnow('\uF7A3'),
        globeStand('\uF5F6'),
        goalNet('\uE3AB'),
        golfBallTee('\uF450'),
        golfBall('\uF450'),
        golfClub('\uF451'),
        golfFlagHole('\uE3AC'),
        gopuram('\uF664'),
        graduationCap('\uF19D'),
        gramophone('\uF8BD'),
        grapes('\uE306'),
        grate('\uE193'),
        grateDroplet('\uE194'),
        greaterThan('>'),
        greaterThanEqual('\uF532'),
        grid('\uE195'),
        grid3('\uE195'),
        grid2('\uE196'),
        grid2Plus('\uE197'),
        grid4('\uE198'),
        grid5('\uE199'),
        gridDividers('\uE3AD'),
        gridHorizontal('\uE307'),
        grill('\uE5A3'),
        grillFire('\uE5A4'),
        grillHot('\uE5A5'),
        grip('\uF58D'),
        gripHorizontal('\uF58D'),
        gripDots('\uE410'),
        gripDotsVertical('\uE411'),
        gripLines('\uF7A4'),
        gripLinesVertical('\uF7A5'),
        gripVertical('\uF58E'),
        groupArrowsRotate('\uE4F6'),
        guaraniSign('\uE19A'),
        guitar('\uF7A6'),
        guitarElectric('\uF8BE'),
        guitars('\uF8BF'),
        gun('\uE19B'),
        gunSlash('\uE19C'),
        gunSquirt('\uE19D'),
        glassMartiniAlt('\uF57B'),
        glassMartini('\uF000'),
        gbp('\uF154'),
        glassWhiskey('\uF7A0'),
        glassWhiskeyRocks('\uF7A1');
        // The lazy delegate defers reading the owning object until typeface is first accessed, so
        // creating the enum constants does not itself touch the object. Every constant resolves to
        // the same FontAwesomeRegularG instance.
        override val typeface: IconFont by lazy { FontAwesomeRegularG }
        companion object {
            /**
             * Translates a hyphenated code into its constant by exact, case-sensitive string
             * match; any other string, including "space" or "Gas-Pump", falls through to null.
             * Alias codes map to distinct constants that draw the same character. For example,
             * "grid" yields grid and "grid-3" yields grid3, and both render identically. A new
             * enum constant must be added to this when as well, or it cannot be found by code.
             */
            fun fromCodeValue(codeValue: String): Icon? = when (codeValue) {
                "graduation-cap" -> graduationCap
                "guarani-sign" -> guaraniSign
                "glass-whiskey" -> glassWhiskey
                "gave-dandy" -> gaveDandy
                "globe-africa" -> globeAfrica
                "globe-europe" -> globeEurope
                "gas-pump" -> gasPump
                "globe-oceania" -> globeOceania
                "glass-half-empty" -> glassHalfEmpty
                "greater-than" -> greaterThan
                "glass-half-full" -> glassHalfFull
                "golf-ball" -> golfBall
                "golf-club" -> golfClub
                "grate-droplet" -> grateDroplet
                "galaxy" -> galaxy
                "garage" -> garage
                "garlic" -> garlic
                "grapes" -> grapes
                "grid-2" -> grid2
                "grid-3" -> grid3
                "grid-4" -> grid4
                "grid-5" -> grid5
                "guitar" -> guitar
                "glass-cheers" -> glassCheers
                "glass-citrus" -> glassCitrus
                "grid-2-plus" -> grid2Plus
                "glass-whiskey-rocks" -> glassWhiskeyRocks
                "glass-half" -> glassHalf
                "gun-squirt" -> gunSquirt
                "genderless" -> genderless
                "globe-asia" -> globeAsia
                "globe-snow" -> globeSnow
                "garage-open" -> garageOpen
                "game-board-alt" -> gameBoardAlt
                "grip-dots-vertical" -> gripDotsVertical
                "globe-americas" -> globeAmericas
                "gauge-simple-low" -> gaugeSimpleLow
                "gauge-simple-max" -> gaugeSimpleMax
                "gauge-simple-med" -> gaugeSimpleMed
                "gauge-simple-min" -> gaugeSimpleMin
                "gauge-simple" -> gaugeSimple
                "game-board" -> gameBoard
                "glass-empty" -> glassEmpty
                "glass-water" -> glassWater
                "gauge-low" -> gaugeLow
                "gauge-max" -> gaugeMax
                "gauge-med" -> gaugeMed
                "gauge-min" -> gaugeMin
                "gauge-high" -> gaugeHigh
                "grip-vertical" -> gripVertical
                "gamepad-modern" -> gamepadModern
                "guitar-electric" -> guitarElectric
                "gamepad" -> gamepad
                "gramophone" -> gramophone
                "grill-fire" -> grillFire
                "grin-stars" -> grinStars
                "grin-tears" -> grinTears
                "game-board-simple" -> gameBoardSimple
                "gauge-simple-high" -> gaugeSimpleHigh
                "g" -> g
                "gbp" -> gbp
                "gem" -> gem
                "gif" -> gif
                "gun" -> gun
                "gear" -> gear
                "gift" -> gift
                "grid" -> grid
                "grin" -> grin
                "grip" -> grip
                "grin-tongue-wink" -> grinTongueWink
                "glass-water-droplet" -> glassWaterDroplet
                "gauge" -> gauge
                "gavel" -> gavel
                "gears" -> gears
                "ghost" -> ghost
                "gifts" -> gifts
                "glass" -> glass
                "globe" -> globe
                "grate" -> grate
                "grill" -> grill
                "glasses" -> glasses
                "grid-dividers" -> gridDividers
                "glasses-round" -> glassesRound
                "gopuram" -> gopuram
                "group-arrows-rotate" -> groupArrowsRotate
                "grid-horizontal" -> gridHorizontal
                "golf-ball-tee" -> golfBallTee
                "grimace" -> grimace
                "grin-alt" -> grinAlt
                "guitars" -> guitars
                "game-console-handheld" -> gameConsoleHandheld
                "gauge-circle-minus" -> gaugeCircleMinus
                "gift-card" -> giftCard
                "glass-martini-alt" -> glassMartiniAlt
                "glove-boxing" -> gloveBoxing
                "grin-hearts" -> grinHearts
                "gun-slash" -> gunSlash
                "globe-stand" -> globeStand
                "gas-pump-slash" -> gasPumpSlash
                "grin-squint" -> grinSquint
                "grin-tongue" -> grinTongue
                "grin-beam-sweat" -> grinBeamSweat
                "glasses-alt" -> glassesAlt
                "gauge-circle-bolt" -> gaugeCircleBolt
                "gauge-circle-plus" -> gaugeCirclePlus
                "grin-squint-tears" -> grinSquintTears
                "grip-lines-vertical" -> gripLinesVertical
                "grill-hot" -> grillHot
                "grin-beam" -> grinBeam
                "grin-wink" -> grinWink
                "grin-tongue-squint" -> grinTongueSquint
                "grip-dots" -> gripDots
                "grip-lines" -> gripLines
                "gamepad-alt" -> gamepadAlt
                "goal-net" -> goalNet
                "grip-horizontal" -> gripHorizontal
                "glass-martini" -> glassMartini
                "glass-champagne" -> glassChampagne
                "greater-than-equal" -> greaterThanEqual
                "golf-flag-hole" -> golfFlagHole
                "gingerbread-man" -> gingerbreadMan
                "gallery-thumbnails" -> galleryThumbnails
                "garage-car" -> garageCar
                else -> null
            }
        }
    }
    /**
     * The getter reads the generated Android font resource id on each access. This is the font
     * that gives each Icon's character its intended glyph.
     */
    override val fontResId: Int get() = R.font.fa_regular_g
    /**
     * Built once on first access from every enum constant, keyed by constant name. Names are
     * unique, so no entry overwrites another, but values can repeat: "gauge" and "gaugeMed" both
     * map to the same character.
     */
    private val characters: Map<String, Char> by lazy { Icon.values().associateBy({ it.name }, { it.character }) }
}
