/*
 * Maps icon names beginning with g to glyph characters of an icon font, so a caller can look up an
 * icon by its constant name and draw its character in that font. getIcon turns a key string into
 * an Icon constant through the enum's valueOf. Each constant carries its character, and its
 * typeface points back to this object, whose fontResId names the font resource. Several constants
 * are aliases that share one character.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont

public object FontAwesomeSolidG : IconFont {

    /**
     * Enum valueOf matches the exact, case-sensitive constant name: "gear" returns gear, but
     * "Gear" or an unknown key throws IllegalArgumentException rather than returning null, so
     * renaming a constant breaks any stored key that used the old name.
     */
    public override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    private val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Returns a fixed resource id, the same value FontAwesomeSolidH returns, so icons from both
     * objects are drawn with one font resource.
     */
    public override val fontResId: Int
        get() = 2131296258

    /**
     * Each constant pairs a lookup name with one char; most chars lie in the Unicode Private Use
     * Area and show as icons only in the font named by fontResId, while space, g and greaterThan
     * are ordinary printable characters.
     */
    public enum class Icon constructor(public override val character: Char) : app.icons.Icon {

        space(' '),
        gloveBoxing('\uf438'),
        glassChampagne('\uf79e'),
        glassCheers('\uf79f'),
        globeAfrica('\uf57c'),
        globeAmericas('\uf57d'),
        globeAsia('\uf57e'),
        globeEurope('\uf7a2'),
        globeOceania('\ue47b'),
        gaveDandy('\ue409'),
        grimace('\uf57f'),
        grin('\uf580'),
        grinBeam('\uf582'),
        grinBeamSweat('\uf583'),
        grinHearts('\uf584'),
        grinSquint('\uf585'),
        grinSquintTears('\uf586'),
        grinStars('\uf587'),
        grinTears('\uf588'),
        grinTongue('\uf589'),
        grinTongueSquint('\uf58a'),
        grinTongueWink('\uf58b'),
        grinAlt('\uf581'),
        grinWink('\uf58c'),
        g('G'),
        galaxy('\ue008'),
        galleryThumbnails('\ue3aa'),
        gameBoard('\uf867'),
        gameBoardSimple('\uf868'),
        /**
         * gameBoardAlt shares the character of gameBoardSimple: two distinct constants, each found
         * by its own name, draw one glyph; such pairs recur below, as with gauge and gaugeMed, or
         * the three glassHalf names.
         */
        gameBoardAlt('\uf868'),
        gameConsoleHandheld('\uf8bb'),
        gamepad('\uf11b'),
        gamepadModern('\ue5a2'),
        gamepadAlt('\ue5a2'),
        garage('\ue009'),
        garageCar('\ue00a'),
        garageOpen('\ue00b'),
        garlic('\ue40e'),
        gasPump('\uf52f'),
        gasPumpSlash('\uf5f4'),
        gauge('\uf624'),
        gaugeMed('\uf624'),
        gaugeCircleBolt('\ue496'),
        gaugeCircleMinus('\ue497'),
        gaugeCirclePlus('\ue498'),
        gaugeHigh('\uf625'),
        gaugeLow('\uf627'),
        gaugeMax('\uf626'),
        gaugeMin('\uf628'),
        gaugeSimple('\uf629'),
        gaugeSimpleMed('\uf629'),
        gaugeSimpleHigh('\uf62a'),
        gaugeSimpleLow('\uf62c'),
        gaugeSimpleMax('\uf62b'),
        gaugeSimpleMin('\uf62d'),
        gavel('\uf0e3'),
        gear('\uf013'),
        gears('\uf085'),
        gem('\uf3a5'),
        genderless('\uf22d'),
        ghost('\uf6e2'),
        gif('\ue190'),
        gift('\uf06b'),
        giftCard('\uf663'),
        gifts('\uf79c'),
        gingerbreadMan('\uf79d'),
        glass('\uf804'),
        glassCitrus('\uf869'),
        glassEmpty('\ue191'),
        glassHalf('\ue192'),
        glassHalfEmpty('\ue192'),
        glassHalfFull('\ue192'),
        glassWater('\ue4f4'),
        glassWaterDroplet('\ue4f5'),
        glasses('\uf530'),
        glassesRound('\uf5f5'),
        glassesAlt('\uf5f5'),
        globe('\uf0ac'),
        globeSnow('\uf7a3'),
        globeStand('\uf5f6'),
        goalNet('\ue3ab'),
        golfBallTee('\uf450'),
        golfBall('\uf450'),
        golfClub('\uf451'),
        golfFlagHole('\ue3ac'),
        gopuram('\uf664'),
        graduationCap('\uf19d'),
        gramophone('\uf8bd'),
        grapes('\ue306'),
        grate('\ue193'),
        grateDroplet('\ue194'),
        greaterThan('>'),
        greaterThanEqual('\uf532'),
        grid('\ue195'),
        grid3('\ue195'),
        grid2('\ue196'),
        grid2Plus('\ue197'),
        grid4('\ue198'),
        grid5('\ue199'),
        gridDividers('\ue3ad'),
        gridHorizontal('\ue307'),
        grill('\ue5a3'),
        grillFire('\ue5a4'),
        grillHot('\ue5a5'),
        grip('\uf58d'),
        gripHorizontal('\uf58d'),
        gripDots('\ue410'),
        gripDotsVertical('\ue411'),
        gripLines('\uf7a4'),
        gripLinesVertical('\uf7a5'),
        gripVertical('\uf58e'),
        groupArrowsRotate('\ue4f6'),
        guaraniSign('\ue19a'),
        guitar('\uf7a6'),
        guitarElectric('\uf8be'),
        guitars('\uf8bf'),
        gun('\ue19b'),
        gunSlash('\ue19c'),
        gunSquirt('\ue19d'),
        glassMartiniAlt('\uf57b'),
        glassMartini('\uf000'),
        gbp('\uf154'),
        glassWhiskey('\uf7a0'),
        glassWhiskeyRocks('\uf7a1');

        /**
         * The lazy delegate yields the enclosing object on first access, so every constant reports
         * FontAwesomeSolidG as its font and that object's fontResId decides the resource.
         */
        public override val typeface: IconFont by lazy { FontAwesomeSolidG }

        public companion object

    }

}
