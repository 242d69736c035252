/*
 * Maps the names of the T-group FontAwesome Solid glyphs to the characters that one font resource
 * draws them with, and serves them through the IconFont contract. A caller passes a name string to
 * getIcon, which returns the Icon enum constant with exactly that name. From that constant the
 * caller reads its character, and through its typeface reaches back to this object and its
 * fontResId. Many entries are aliases that share a code point, so different names can draw the
 * same glyph. No state changes after creation: the name map and each entry's typeface are computed
 * once, on first access.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Icon font for the FontAwesome Solid glyphs of the 'T' group.
 */
@Suppress("EnumEntryName")
object FontAwesomeSolidT : IconFont {
    /**
     * Each entry passes one Char to the constructor, and that Char becomes the interface's
     * character property. Declaration order sets each entry's ordinal and the order of values(),
     * but lookup by name does not depend on it. Entry names must be unique within the enum, so an
     * alias for an existing glyph needs a new name with a repeated value.
     */
    enum class Icon constructor(override val character: Char) : app.icons.Icon {
        /**
         * A plain space character rather than a hex code point. Like two, three, t and tilde
         * below, it is drawn from the same font resource as every other entry, so that font
         * decides how these ordinary characters look.
         */
        space(' '),

        two('2'),
        three('3'),
        /**
         * Int.toChar keeps only the low 16 bits of the value. Every hex value in this list is
         * below 0x10000, so each converts exactly to a single UTF-16 Char; for example, 0xE2DC
         * becomes the Char U+E2DC.
         */
        threeHundredAndSixtyDegrees(0xE2DC.toChar()),
        tasksAlt(0xF828.toChar()),
        tanakh(0xF827.toChar()),
        tram(0xF7DA.toChar()),
        trashCircle(0xE126.toChar()),
        timesCircle(0xF057.toChar()),
        thunderstorm(0xF76C.toChar()),
        thunderstormMoon(0xF76D.toChar()),
        thunderstormSun(0xF76E.toChar()),
        tint(0xF043.toChar()),
        tintSlash(0xF5C7.toChar()),
        tired(0xF5C8.toChar()),
        tachometerAltAverage(0xF624.toChar()),
        tachometerAlt(0xF625.toChar()),
        tachometerAltFast(0xF625.toChar()),
        tachometerAltSlow(0xF627.toChar()),
        tachometerAltFastest(0xF626.toChar()),
        tachometerAltSlowest(0xF628.toChar()),
        tachometerAverage(0xF629.toChar()),
        tachometer(0xF62A.toChar()),
        tachometerFast(0xF62A.toChar()),
        tachometerSlow(0xF62C.toChar()),
        tachometerFastest(0xF62B.toChar()),
        tachometerSlowest(0xF62D.toChar()),
        timesHexagon(0xF2EE.toChar()),
        tasks(0xF0AE.toChar()),
        theaterMasks(0xF630.toChar()),
        timesOctagon(0xF2F0.toChar()),
        timesRectangle(0xF410.toChar()),
        tools(0xF7D9.toChar()),
        torah(0xF6A0.toChar()),
        triangleCircleSquare(0xF61F.toChar()),
        /**
         * tShirt and the next entry, tshirt, share 0xF553. Because valueOf is case-sensitive, both
         * spellings resolve, but to two different constants. They are not equal as enum values
         * even though their character is the same.
         */
        tShirt(0xF553.toChar()),
        tshirt(0xF553.toChar()),
        timesSquare(0xF2D3.toChar()),
        t('T'),
        table(0xF0CE.toChar()),
        /**
         * tableCells and th are two names for 0xF00A, and the same holds for tableCellsLarge and
         * thLarge with 0xF009. A caller that compares glyphs should compare character, not the
         * constants.
         */
        tableCells(0xF00A.toChar()),
        th(0xF00A.toChar()),
        tableCellsLarge(0xF009.toChar()),
        thLarge(0xF009.toChar()),
        tableColumns(0xF0DB.toChar()),
        tableLayout(0xE290.toChar()),
        tableList(0xF00B.toChar()),
        thList(0xF00B.toChar()),
        tablePicnic(0xE32D.toChar()),
        tablePivot(0xE291.toChar()),
        tableRows(0xE292.toChar()),
        tableTennisPaddleBall(0xF45D.toChar()),
        tableTennis(0xF45D.toChar()),
        tableTree(0xE293.toChar()),
        tablet(0xF3FB.toChar()),
        tabletAndroid(0xF3FB.toChar()),
        tabletButton(0xF10A.toChar()),
        tabletRugged(0xF48F.toChar()),
        tabletScreen(0xF3FC.toChar()),
        tabletAndroidAlt(0xF3FC.toChar()),
        tabletScreenButton(0xF3FA.toChar()),
        tabletAlt(0xF3FA.toChar()),
        tablets(0xF490.toChar()),
        tachographDigital(0xF566.toChar()),
        taco(0xF826.toChar()),
        tag(0xF02B.toChar()),
        tags(0xF02C.toChar()),
        tally(0xF69C.toChar()),
        tally5(0xF69C.toChar()),
        tally1(0xE294.toChar()),
        tally2(0xE295.toChar()),
        tally3(0xE296.toChar()),
        tally4(0xE297.toChar()),
        tamale(0xE451.toChar()),
        tankWater(0xE452.toChar()),
        tape(0xF4DB.toChar()),
        tarp(0xE57B.toChar()),
        tarpDroplet(0xE57C.toChar()),
        taxi(0xF1BA.toChar()),
        taxiBus(0xE298.toChar()),
        teddyBear(0xE3CF.toChar()),
        teeth(0xF62E.toChar()),
        teethOpen(0xF62F.toChar()),
        telescope(0xE03E.toChar()),
        temperatureArrowDown(0xE03F.toChar()),
        temperatureDown(0xE03F.toChar()),
        temperatureArrowUp(0xE040.toChar()),
        temperatureUp(0xE040.toChar()),
        temperatureEmpty(0xF2CB.toChar()),
        /**
         * temperatureEmpty, temperature0, thermometer0 and thermometerEmpty all carry 0xF2CB. Each
         * name on its own is a valid getIcon key.
         */
        temperature0(0xF2CB.toChar()),
        thermometer0(0xF2CB.toChar()),
        thermometerEmpty(0xF2CB.toChar()),
        temperatureFull(0xF2C7.toChar()),
        temperature4(0xF2C7.toChar()),
        thermometer4(0xF2C7.toChar()),
        thermometerFull(0xF2C7.toChar()),
        temperatureHalf(0xF2C9.toChar()),
        temperature2(0xF2C9.toChar()),
        thermometer2(0xF2C9.toChar()),
        thermometerHalf(0xF2C9.toChar()),
        temperatureHigh(0xF769.toChar()),
        temperatureList(0xE299.toChar()),
        temperatureLow(0xF76B.toChar()),
        temperatureQuarter(0xF2CA.toChar()),
        temperature1(0xF2CA.toChar()),
        thermometer1(0xF2CA.toChar()),
        thermometerQuarter(0xF2CA.toChar()),
        temperatureSnow(0xF768.toChar()),
        temperatureFrigid(0xF768.toChar()),
        temperatureSun(0xF76A.toChar()),
        temperatureHot(0xF76A.toChar()),
        temperatureThreeQuarters(0xF2C8.toChar()),
        temperature3(0xF2C8.toChar()),
        thermometer3(0xF2C8.toChar()),
        thermometerThreeQuarters(0xF2C8.toChar()),
        tengeSign(0xF7D7.toChar()),
        tenge(0xF7D7.toChar()),
        tennisBall(0xF45E.toChar()),
        tent(0xE57D.toChar()),
        tentArrowDownToLine(0xE57E.toChar()),
        tentArrowLeftRight(0xE57F.toChar()),
        tentArrowTurnLeft(0xE580.toChar()),
        tentArrowsDown(0xE581.toChar()),
        tents(0xE582.toChar()),
        terminal(0xF120.toChar()),
        text(0xF893.toChar()),
        textHeight(0xF034.toChar()),
        textSize(0xF894.toChar()),
        textSlash(0xF87D.toChar()),
        textWidth(0xF035.toChar()),
        thermometer(0xF491.toChar()),
        theta(0xF69E.toChar()),
        thoughtBubble(0xE32E.toChar()),
        thumbsDown(0xF165.toChar()),
        thumbsUp(0xF164.toChar()),
        thumbtack(0xF08D.toChar()),
        thumbTack(0xF08D.toChar()),
        tick(0xE32F.toChar()),
        ticket(0xF145.toChar()),
        ticketAirline(0xE29A.toChar()),
        ticketSimple(0xF3FF.toChar()),
        ticketAlt(0xF3FF.toChar()),
        ticketsAirline(0xE29B.toChar()),
        /**
         * A literal tilde character, drawn from the icon font like the other plain-character
         * entries.
         */
        tilde('~'),
        timeline(0xE29C.toChar()),
        timelineArrow(0xE29D.toChar()),
        timer(0xE29E.toChar()),
        tire(0xF631.toChar()),
        tireFlat(0xF632.toChar()),
        tirePressureWarning(0xF633.toChar()),
        tireRugged(0xF634.toChar()),
        toggleLargeOff(0xE5B0.toChar()),
        toggleLargeOn(0xE5B1.toChar()),
        toggleOff(0xF204.toChar()),
        toggleOn(0xF205.toChar()),
        toilet(0xF7D8.toChar()),
        toiletPaper(0xF71E.toChar()),
        toiletPaperBlank(0xF71F.toChar()),
        toiletPaperAlt(0xF71F.toChar()),
        toiletPaperBlankUnder(0xE29F.toChar()),
        toiletPaperReverseAlt(0xE29F.toChar()),
        toiletPaperCheck(0xE5B2.toChar()),
        toiletPaperSlash(0xE072.toChar()),
        toiletPaperUnder(0xE2A0.toChar()),
        toiletPaperReverse(0xE2A0.toChar()),
        toiletPaperUnderSlash(0xE2A1.toChar()),
        toiletPaperReverseSlash(0xE2A1.toChar()),
        toiletPaperXmark(0xE5B3.toChar()),
        toiletPortable(0xE583.toChar()),
        toiletsPortable(0xE584.toChar()),
        tomato(0xE330.toChar()),
        tombstone(0xF720.toChar()),
        tombstoneBlank(0xF721.toChar()),
        tombstoneAlt(0xF721.toChar()),
        toolbox(0xF552.toChar()),
        tooth(0xF5C9.toChar()),
        toothbrush(0xF635.toChar()),
        toriiGate(0xF6A1.toChar()),
        tornado(0xF76F.toChar()),
        towerBroadcast(0xF519.toChar()),
        towerCell(0xE585.toChar()),
        towerControl(0xE2A2.toChar()),
        towerObservation(0xE586.toChar()),
        tractor(0xF722.toChar()),
        trademark(0xF25C.toChar()),
        trafficCone(0xF636.toChar()),
        trafficLight(0xF637.toChar()),
        trafficLightGo(0xF638.toChar()),
        trafficLightSlow(0xF639.toChar()),
        trafficLightStop(0xF63A.toChar()),
        trailer(0xE041.toChar()),
        train(0xF238.toChar()),
        trainSubway(0xF239.toChar()),
        trainSubwayTunnel(0xE2A3.toChar()),
        trainTrack(0xE453.toChar()),
        trainTram(0xE5B4.toChar()),
        trainTunnel(0xE454.toChar()),
        transformerBolt(0xE2A4.toChar()),
        transgender(0xF225.toChar()),
        transgenderAlt(0xF225.toChar()),
        transporter(0xE042.toChar()),
        transporter1(0xE043.toChar()),
        transporter2(0xE044.toChar()),
        transporter3(0xE045.toChar()),
        transporter4(0xE2A5.toChar()),
        transporter5(0xE2A6.toChar()),
        transporter6(0xE2A7.toChar()),
        transporter7(0xE2A8.toChar()),
        transporterEmpty(0xE046.toChar()),
        trash(0xF1F8.toChar()),
        trashArrowUp(0xF829.toChar()),
        trashRestore(0xF829.toChar()),
        trashCan(0xF2ED.toChar()),
        trashAlt(0xF2ED.toChar()),
        trashCanArrowUp(0xF82A.toChar()),
        trashRestoreAlt(0xF82A.toChar()),
        trashCanCheck(0xE2A9.toChar()),
        trashCanClock(0xE2AA.toChar()),
        trashCanList(0xE2AB.toChar()),
        trashCanPlus(0xE2AC.toChar()),
        trashCanSlash(0xE2AD.toChar()),
        trashAltSlash(0xE2AD.toChar()),
        /**
         * trashCanUndo, trashCanArrowTurnLeft and trashUndoAlt all map to 0xF896. Removing one of
         * them breaks lookups by that name, but the glyph stays reachable through the others.
         */
        trashCanUndo(0xF896.toChar()),
        trashCanArrowTurnLeft(0xF896.toChar()),
        trashUndoAlt(0xF896.toChar()),
        trashCanXmark(0xE2AE.toChar()),
        trashCheck(0xE2AF.toChar()),
        trashClock(0xE2B0.toChar()),
        trashList(0xE2B1.toChar()),
        trashPlus(0xE2B2.toChar()),
        trashSlash(0xE2B3.toChar()),
        trashUndo(0xF895.toChar()),
        trashArrowTurnLeft(0xF895.toChar()),
        trashXmark(0xE2B4.toChar()),
        treasureChest(0xF723.toChar()),
        tree(0xF1BB.toChar()),
        treeChristmas(0xF7DB.toChar()),
        treeCity(0xE587.toChar()),
        treeDeciduous(0xF400.toChar()),
        treeAlt(0xF400.toChar()),
        treeDecorated(0xF7DC.toChar()),
        treeLarge(0xF7DD.toChar()),
        treePalm(0xF82B.toChar()),
        trees(0xF724.toChar()),
        triangle(0xF2EC.toChar()),
        triangleExclamation(0xF071.toChar()),
        triangleInstrument(0xF8E2.toChar()),
        triangleMusic(0xF8E2.toChar()),
        trianglePersonDigging(0xF85D.toChar()),
        trillium(0xE588.toChar()),
        trophy(0xF091.toChar()),
        trophyStar(0xF2EB.toChar()),
        trophyAlt(0xF2EB.toChar()),
        trowel(0xE589.toChar()),
        trowelBricks(0xE58A.toChar()),
        truck(0xF0D1.toChar()),
        truckArrowRight(0xE58B.toChar()),
        truckBolt(0xE3D0.toChar()),
        truckClock(0xF48C.toChar()),
        truckContainer(0xF4DC.toChar()),
        truckContainerEmpty(0xE2B5.toChar()),
        truckDroplet(0xE58C.toChar()),
        truckFast(0xF48B.toChar()),
        truckField(0xE58D.toChar()),
        truckFieldUn(0xE58E.toChar()),
        truckFlatbed(0xE2B6.toChar()),
        truckFront(0xE2B7.toChar()),
        truckMedical(0xF0F9.toChar()),
        truckMonster(0xF63B.toChar()),
        truckMoving(0xF4DF.toChar()),
        truckPickup(0xF63C.toChar()),
        truckPlane(0xE58F.toChar()),
        truckPlow(0xF7DE.toChar()),
        truckRamp(0xF4E0.toChar()),
        truckRampBox(0xF4DE.toChar()),
        truckLoading(0xF4DE.toChar()),
        truckRampCouch(0xF4DD.toChar()),
        truckCouch(0xF4DD.toChar()),
        truckTow(0xE2B8.toChar()),
        trumpet(0xF8E3.toChar()),
        tty(0xF1E4.toChar()),
        teletype(0xF1E4.toChar()),
        ttyAnswer(0xE2B9.toChar()),
        teletypeAnswer(0xE2B9.toChar()),
        tugrikSign(0xE2BA.toChar()),
        turkey(0xF725.toChar()),
        turkishLiraSign(0xE2BB.toChar()),
        turkishLira(0xE2BB.toChar()),
        turnDown(0xF3BE.toChar()),
        turnDownLeft(0xE331.toChar()),
        turnDownRight(0xE455.toChar()),
        turnUp(0xF3BF.toChar()),
        turntable(0xF8E4.toChar()),
        turtle(0xF726.toChar()),
        /**
         * tv, television and tvAlt all map to 0xF26C.
         */
        tv(0xF26C.toChar()),
        television(0xF26C.toChar()),
        tvAlt(0xF26C.toChar()),
        tvMusic(0xF8E6.toChar()),
        tvRetro(0xF401.toChar()),
        typewriter(0xF8E7.toChar()),
        trianBalbot(0xE45C.toChar()),
        times(0xF00D.toChar()),
        timesToSlot(0xF771.toChar()),
        /**
         * This semicolon ends the list of entries; Kotlin requires it because member declarations
         * follow the entries.
         */
        ;

        /**
         * Every entry gets its own lazy delegate. On first read, each one resolves to the
         * enclosing FontAwesomeSolidT object, so all T icons report the same IconFont.
         */
        override val typeface: IconFont by lazy { FontAwesomeSolidT }

        /**
         * An empty companion gives a receiver for extension functions declared on Icon.Companion,
         * so they can be called on the enum type itself.
         */
        companion object
    }

    /**
     * Built once, on first access, from values(). The keys are the entry names and so never
     * collide, but values repeat wherever names are aliases; for example, "tv", "television" and
     * "tvAlt" all map to the 0xF26C character.
     */
    private val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Enum valueOf accepts only an exact entry name and throws IllegalArgumentException for
     * anything else, such as "TShirt", "t-shirt" or a U-group name like "user". There is no
     * fallback value, so callers passing keys they did not take from this enum must handle that
     * exception.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * A getter evaluated on each access. It returns the same R.font.fa_6_solid_900 resource used
     * by the U group, so the two objects differ only in which names they accept.
     */
    override val fontResId: Int get() = R.font.fa_6_solid_900
}
