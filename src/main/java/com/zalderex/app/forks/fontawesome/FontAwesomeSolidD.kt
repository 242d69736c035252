/*
 * Maps icon names to glyph characters in an Android icon font and tells the shared icon code which
 * font resource draws them. The enum holds one constant per name with its character, and every
 * constant points back to this object as its typeface. A caller looks up a constant by name
 * through getIcon, then draws its character with the font from fontResId. The lookup needs nothing
 * set up first.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

public object FontAwesomeSolidD : IconFont {

    // Name-to-glyph table of every icon in this font
    private val characters: Map<String, Char> by lazy {
        // Keys are the enum constant names, which are unique, so no entry is lost. Values can
        // repeat, because several constants share a character. The lazy block builds the map on
        // first read, not when the object loads.
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Android font resource whose glyphs the characters below index into; a character rendered
     * with any other typeface will not show this icon.
     */
    override val fontResId: Int = R.font.fa_6_solid_900

    /**
     * Enum valueOf matches the exact, case-sensitive constant name: "diceD6" returns that
     * constant, while "DiceD6" or an unknown key throws IllegalArgumentException instead of
     * returning null.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Each constant carries the character that selects its glyph in the font. Several names are
     * aliases for one character, such as desktop and desktopAlt or dollar and dollarSign, so a
     * character does not map back to a single name.
     */
    public enum class Icon(override val character: Char) : app.icons.Icon {
        space(' '),
        doubleZero('\ue467'),
        debug('\uf7f9'),
        dollyFlatbed('\uf474'),
        dollyFlatbedAlt('\uf475'),
        dollyFlatbedEmpty('\uf476'),
        dollarCircle('\uf2e8'),
        donate('\uf4b9'),
        dotCircle('\uf192'),
        draftingCompass('\uf568'),
        d('\u0044'),
        dagger('\uf6cb'),
        dash('\ue404'),
        database('\uf1c0'),
        deer('\uf78e'),
        deerRudolph('\uf78f'),
        deleteLeft('\uf55a'),
        deleteRight('\ue154'),
        democrat('\uf747'),
        desktop('\uf390'),
        desktopAlt('\uf390'),
        desktopArrowDown('\ue155'),
        dharmachakra('\uf655'),
        diagramCells('\ue475'),
        diagramLeanCanvas('\ue156'),
        diagramNested('\ue157'),
        diagramNext('\ue476'),
        diagramPredecessor('\ue477'),
        diagramPrevious('\ue478'),
        diagramProject('\uf542'),
        diagramSankey('\ue158'),
        diagramSubtask('\ue479'),
        diagramSuccessor('\ue47a'),
        diagramVenn('\ue15a'),
        dial('\ue15b'),
        dialMedHigh('\ue15b'),
        dialHigh('\ue15c'),
        dialLow('\ue15d'),
        dialMax('\ue15e'),
        dialMed('\ue15f'),
        dialMedLow('\ue160'),
        dialMin('\ue161'),
        dialOff('\ue162'),
        diamond('\uf219'),
        diamondExclamation('\ue405'),
        diamondTurnRight('\uf5eb'),
        directions('\uf5eb'),
        dice('\uf522'),
        diceD10('\uf6cd'),
        diceD12('\uf6ce'),
        diceD20('\uf6cf'),
        diceD4('\uf6d0'),
        diceD6('\uf6d1'),
        diceD8('\uf6d2'),
        diceFive('\uf523'),
        diceFour('\uf524'),
        diceOne('\uf525'),
        diceSix('\uf526'),
        diceThree('\uf527'),
        diceTwo('\uf528'),
        diploma('\uf5ea'),
        discDrive('\uf8b5'),
        disease('\uf7fa'),
        display('\ue163'),
        displayArrowDown('\ue164'),
        displayCode('\ue165'),
        desktopCode('\ue165'),
        displayMedical('\ue166'),
        desktopMedical('\ue166'),
        displaySlash('\ue2fa'),
        desktopSlash('\ue2fa'),
        distributeSpacingHorizontal('\ue365'),
        distributeSpacingVertical('\ue366'),
        ditto('\u0022'),
        divide('\uf529'),
        dna('\uf471'),
        doNotEnter('\uf5ec'),
        dog('\uf6d3'),
        dogLeashed('\uf6d4'),
        dollarSign('\u0024'),
        dollar('\u0024'),
        dolly('\uf472'),
        dollyBox('\uf472'),
        dollyEmpty('\uf473'),
        dolphin('\ue168'),
        dongSign('\ue169'),
        donut('\ue406'),
        doughnut('\ue406'),
        doorClosed('\uf52a'),
        doorOpen('\uf52b'),
        dove('\uf4ba'),
        down('\uf354'),
        downFromDottedLine('\ue407'),
        downFromLine('\uf349'),
        downLeft('\ue16a'),
        downLeftAndUpRightToCenter('\uf422'),
        downLong('\uf309'),
        downRight('\ue16b'),
        downToBracket('\ue4e7'),
        downToDottedLine('\ue408'),
        downToLine('\uf34a'),
        download('\uf019'),
        dragon('\uf6d5'),
        drawCircle('\uf5ed'),
        drawPolygon('\uf5ee'),
        drawSquare('\uf5ef'),
        dreidel('\uf792'),
        drone('\uf85f'),
        droneFront('\uf860'),
        droneAlt('\uf860'),
        droplet('\uf043'),
        dropletDegree('\uf748'),
        dewpoint('\uf748'),
        dropletPercent('\uf750'),
        dropletSlash('\uf5c7'),
        drum('\uf569'),
        drumSteelpan('\uf56a'),
        drumstick('\uf6d6'),
        drumstickBite('\uf6d7'),
        dryer('\uf861'),
        dryerHeat('\uf862'),
        dryerAlt('\uf862'),
        duck('\uf6d8'),
        dumbbell('\uf44b'),
        dumpster('\uf793'),
        dumpsterFire('\uf794'),
        dungeon('\uf6d9'),
        deaf('\uf2a4'),
        deafness('\uf2a4'),
        dizzy('\uf567'),
        dashboard('\uf624'),
        driversLicense('\uf2c2'),
        dedent('\uf03b'),
        digging('\uf85e'),
        diagnoses('\uf470'),
        dollarSquare('\uf2e9'),
        digitalTachograph('\uf566');

        // The lazy delegate defers reading the outer object until the first access, so creating
        // the enum constants does not start that object's initialization.
        override val typeface: IconFont by lazy { FontAwesomeSolidD }

        // An empty companion gives callers an Icon.Companion receiver to hang extension functions
        // on.
        companion object
    }
}
