/*
 * Describes one icon font as a fixed table of named glyphs. Each Icon constant pairs a name with
 * the character to draw, and the object supplies the Android font resource that goes with those
 * characters. Callers can reach a glyph in three ways: by constant name through getIcon, by dashed
 * code string through Icon.fromCodeValue, or through the lazily built characters map. Every
 * constant points back to this object through typeface, so code holding only an Icon can get both
 * its character and its fontResId.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Silences warnings about the lowercase enum entry names, icon words the spell checker does not
 * know, and duplicated-code detection.
 */
@Suppress("EnumEntryName", "SpellCheckingInspection", "DuplicatedCode")
public object FontAwesomeRegularD : IconFont {
  // Icon names mapped to their glyph characters.
  public val characters: Map<String, Char> by lazy {
    // Built on first read from values() in declaration order and keyed by constant name such as
    // "dollyFlatbed", not by the dashed code. Aliases that share a glyph stay as separate keys, so
    // desktop and desktopAlt both map to the same character. Constant names are unique, so
    // associate never overwrites an entry.
    Icon.values().associate { it.name to it.character }
  }

  /**
   * A getter with no backing field, so it reads the R.font id on each access instead of storing
   * it.
   */
  public override val fontResId: Int
    get() = R.font.fa_regular_400d

  /**
   * Looks up by exact, case-sensitive constant name through the enum's valueOf. For example,
   * getIcon("dollyFlatbed") returns Icon.dollyFlatbed, while getIcon("dolly-flatbed") or an
   * unknown name throws IllegalArgumentException rather than returning null. Use
   * Icon.fromCodeValue for dashed codes.
   */
  public override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

  /**
   * Each constant implements app.icons.Icon by carrying its glyph in character. Several constants
   * are aliases that share one character, such as dial and dialMedHigh, diamondTurnRight and
   * directions, or dollar and dollarSign. Comparing characters therefore cannot tell these
   * constants apart, so compare the constants themselves when identity matters.
   */
  public enum class Icon(public override val character: Char) : app.icons.Icon {
    // A few entries use ordinary printable characters (space, d, ditto, dollar and dollarSign),
    // while the rest use escaped code points. The order of declaration here fixes the order of
    // values() and so the iteration order of characters.
    space(character = ' '),
    doubleZero(character = '\ue467'),
    debug(character = '\uf7f9'),
    dollyFlatbed(character = '\uf474'),
    dollyFlatbedAlt(character = '\uf475'),
    dollyFlatbedEmpty(character = '\uf476'),
    dollarCircle(character = '\uf2e8'),
    donate(character = '\uf4b9'),
    dotCircle(character = '\uf192'),
    draftingCompass(character = '\uf568'),
    d(character = 'D'),
    dagger(character = '\uf6cb'),
    dash(character = '\ue404'),
    database(character = '\uf1c0'),
    deer(character = '\uf78e'),
    deerRudolph(character = '\uf78f'),
    deleteLeft(character = '\uf55a'),
    deleteRight(character = '\ue154'),
    democrat(character = '\uf747'),
    desktop(character = '\uf390'),
    desktopAlt(character = '\uf390'),
    desktopArrowDown(character = '\ue155'),
    dharmachakra(character = '\uf655'),
    diagramCells(character = '\ue475'),
    diagramLeanCanvas(character = '\ue156'),
    diagramNested(character = '\ue157'),
    diagramNext(character = '\ue476'),
    diagramPredecessor(character = '\ue477'),
    diagramPrevious(character = '\ue478'),
    diagramProject(character = '\uf542'),
    diagramSankey(character = '\ue158'),
    diagramSubtask(character = '\ue479'),
    diagramSuccessor(character = '\ue47a'),
    diagramVenn(character = '\ue15a'),
    dial(character = '\ue15b'),
    dialMedHigh(character = '\ue15b'),
    dialHigh(character = '\ue15c'),
    dialLow(character = '\ue15d'),
    dialMax(character = '\ue15e'),
    dialMed(character = '\ue15f'),
    dialMedLow(character = '\ue160'),
    dialMin(character = '\ue161'),
    dialOff(character = '\ue162'),
    diamond(character = '\uf219'),
    diamondExclamation(character = '\ue405'),
    diamondTurnRight(character = '\uf5eb'),
    directions(character = '\uf5eb'),
    dice(character = '\uf522'),
    diceD10(character = '\uf6cd'),
    diceD12(character = '\uf6ce'),
    diceD20(character = '\uf6cf'),
    diceD4(character = '\uf6d0'),
    diceD6(character = '\uf6d1'),
    diceD8(character = '\uf6d2'),
    diceFive(character = '\uf523'),
    diceFour(character = '\uf524'),
    diceOne(character = '\uf525'),
    diceSix(character = '\uf526'),
    diceThree(character = '\uf527'),
    diceTwo(character = '\uf528'),
    diploma(character = '\uf5ea'),
    discDrive(character = '\uf8b5'),
    disease(character = '\uf7fa'),
    display(character = '\ue163'),
    displayArrowDown(character = '\ue164'),
    displayCode(character = '\ue165'),
    desktopCode(character = '\ue165'),
    displayMedical(character = '\ue166'),
    desktopMedical(character = '\ue166'),
    displaySlash(character = '\ue2fa'),
    desktopSlash(character = '\ue2fa'),
    distributeSpacingHorizontal(character = '\ue365'),
    distributeSpacingVertical(character = '\ue366'),
    ditto(character = '"'),
    divide(character = '\uf529'),
    dna(character = '\uf471'),
    doNotEnter(character = '\uf5ec'),
    dog(character = '\uf6d3'),
    dogLeashed(character = '\uf6d4'),
    dollarSign(character = '$'),
    dollar(character = '$'),
    dolly(character = '\uf472'),
    dollyBox(character = '\uf472'),
    dollyEmpty(character = '\uf473'),
    dolphin(character = '\ue168'),
    dongSign(character = '\ue169'),
    donut(character = '\ue406'),
    doughnut(character = '\ue406'),
    doorClosed(character = '\uf52a'),
    doorOpen(character = '\uf52b'),
    dove(character = '\uf4ba'),
    down(character = '\uf354'),
    downFromDottedLine(character = '\ue407'),
    downFromLine(character = '\uf349'),
    downLeft(character = '\ue16a'),
    downLeftAndUpRightToCenter(character = '\uf422'),
    downLong(character = '\uf309'),
    downRight(character = '\ue16b'),
    downToBracket(character = '\ue4e7'),
    downToDottedLine(character = '\ue408'),
    downToLine(character = '\uf34a'),
    download(character = '\uf019'),
    dragon(character = '\uf6d5'),
    drawCircle(character = '\uf5ed'),
    drawPolygon(character = '\uf5ee'),
    drawSquare(character = '\uf5ef'),
    dreidel(character = '\uf792'),
    drone(character = '\uf85f'),
    droneFront(character = '\uf860'),
    droneAlt(character = '\uf860'),
    droplet(character = '\uf043'),
    dropletDegree(character = '\uf748'),
    dewpoint(character = '\uf748'),
    dropletPercent(character = '\uf750'),
    dropletSlash(character = '\uf5c7'),
    drum(character = '\uf569'),
    drumSteelpan(character = '\uf56a'),
    drumstick(character = '\uf6d6'),
    drumstickBite(character = '\uf6d7'),
    dryer(character = '\uf861'),
    dryerHeat(character = '\uf862'),
    dryerAlt(character = '\uf862'),
    duck(character = '\uf6d8'),
    dumbbell(character = '\uf44b'),
    dumpster(character = '\uf793'),
    dumpsterFire(character = '\uf794'),
    dungeon(character = '\uf6d9'),
    deaf(character = '\uf2a4'),
    deafness(character = '\uf2a4'),
    dizzy(character = '\uf567'),
    dashboard(character = '\uf624'),
    driversLicense(character = '\uf2c2'),
    dedent(character = '\uf03b'),
    digging(character = '\uf85e'),
    diagnoses(character = '\uf470'),
    dollarSquare(character = '\uf2e9'),
    digitalTachograph(character = '\uf566');

    // Suppresses the complexity warning that the long when in fromCodeValue would otherwise raise.
    @Suppress("ComplexMethod")
    public companion object {
      /**
       * Maps a dashed code string to its constant by exact, case-sensitive match and returns null
       * for anything unmatched, including an empty string or a camelCase name. For example,
       * "dolly-flatbed" gives dollyFlatbed, "00" gives doubleZero, and "Dolly-Flatbed" gives null.
       * Not every constant has a branch: space has none, so it is reachable only through getIcon
       * or the characters map. Aliases keep separate codes, so "dial" and "dial-med-high" return
       * different constants that carry the same character.
       */
      public fun fromCodeValue(codeValue: String): Icon? = when (codeValue) {
        "dumbbell" -> Icon.dumbbell
        "draw-square" -> Icon.drawSquare
        "dumpster" -> Icon.dumpster
        "droplet-degree" -> Icon.dropletDegree
        "dolly-flatbed" -> Icon.dollyFlatbed
        "do-not-enter" -> Icon.doNotEnter
        "display-arrow-down" -> Icon.displayArrowDown
        "delete-right" -> Icon.deleteRight
        "dice-three" -> Icon.diceThree
        "door-closed" -> Icon.doorClosed
        "down-left-and-up-right-to-center" -> Icon.downLeftAndUpRightToCenter
        "diagram-successor" -> Icon.diagramSuccessor
        "dial-med-high" -> Icon.dialMedHigh
        "down-to-bracket" -> Icon.downToBracket
        "dice-five" -> Icon.diceFive
        "dice-four" -> Icon.diceFour
        "door-open" -> Icon.doorOpen
        "dial-med-low" -> Icon.dialMedLow
        "disc-drive" -> Icon.discDrive
        "dagger" -> Icon.dagger
        "dedent" -> Icon.dedent
        "divide" -> Icon.divide
        "dollar" -> Icon.dollar
        "donate" -> Icon.donate
        "dragon" -> Icon.dragon
        "delete-left" -> Icon.deleteLeft
        "dashboard" -> Icon.dashboard
        "dot-circle" -> Icon.dotCircle
        "deer-rudolph" -> Icon.deerRudolph
        "diagram-lean-canvas" -> Icon.diagramLeanCanvas
        "dolly-empty" -> Icon.dollyEmpty
        "down-to-dotted-line" -> Icon.downToDottedLine
        "dollar-circle" -> Icon.dollarCircle
        "down-to-line" -> Icon.downToLine
        "droplet-slash" -> Icon.dropletSlash
        "drone-alt" -> Icon.droneAlt
        "dryer-alt" -> Icon.dryerAlt
        "desktop-slash" -> Icon.desktopSlash
        "dollar-square" -> Icon.dollarSquare
        "digital-tachograph" -> Icon.digitalTachograph
        "droplet-percent" -> Icon.dropletPercent
        "dial-low" -> Icon.dialLow
        "dial-max" -> Icon.dialMax
        "dial-med" -> Icon.dialMed
        "dial-min" -> Icon.dialMin
        "dial-off" -> Icon.dialOff
        "dice-d10" -> Icon.diceD10
        "dice-d12" -> Icon.diceD12
        "dice-d20" -> Icon.diceD20
        "dice-one" -> Icon.diceOne
        "dice-six" -> Icon.diceSix
        "dice-two" -> Icon.diceTwo
        "draw-polygon" -> Icon.drawPolygon
        "diamond-turn-right" -> Icon.diamondTurnRight
        "d" -> Icon.d
        "00" -> Icon.doubleZero
        "dna" -> Icon.dna
        "dog" -> Icon.dog
        "dash" -> Icon.dash
        "deaf" -> Icon.deaf
        "deer" -> Icon.deer
        "dial" -> Icon.dial
        "dice" -> Icon.dice
        "dove" -> Icon.dove
        "down" -> Icon.down
        "drum" -> Icon.drum
        "duck" -> Icon.duck
        "dog-leashed" -> Icon.dogLeashed
        "dolly-box" -> Icon.dollyBox
        "debug" -> Icon.debug
        "ditto" -> Icon.ditto
        "dizzy" -> Icon.dizzy
        "dolly" -> Icon.dolly
        "donut" -> Icon.donut
        "drone" -> Icon.drone
        "dryer" -> Icon.dryer
        "distribute-spacing-vertical" -> Icon.distributeSpacingVertical
        "diagram-subtask" -> Icon.diagramSubtask
        "dharmachakra" -> Icon.dharmachakra
        "drum-steelpan" -> Icon.drumSteelpan
        "dolly-flatbed-empty" -> Icon.dollyFlatbedEmpty
        "directions" -> Icon.directions
        "down-right" -> Icon.downRight
        "drone-front" -> Icon.droneFront
        "drumstick-bite" -> Icon.drumstickBite
        "drumstick" -> Icon.drumstick
        "deafness" -> Icon.deafness
        "diagram-nested" -> Icon.diagramNested
        "diagram-previous" -> Icon.diagramPrevious
        "down-from-line" -> Icon.downFromLine
        "diagram-sankey" -> Icon.diagramSankey
        "dolly-flatbed-alt" -> Icon.dollyFlatbedAlt
        "display-medical" -> Icon.displayMedical
        "dryer-heat" -> Icon.dryerHeat
        "democrat" -> Icon.democrat
        "down-from-dotted-line" -> Icon.downFromDottedLine
        "desktop-code" -> Icon.desktopCode
        "diagram-cells" -> Icon.diagramCells
        "dewpoint" -> Icon.dewpoint
        "dollar-sign" -> Icon.dollarSign
        "dumpster-fire" -> Icon.dumpsterFire
        "diagnoses" -> Icon.diagnoses
        "down-left" -> Icon.downLeft
        "down-long" -> Icon.downLong
        "desktop-alt" -> Icon.desktopAlt
        "dial-high" -> Icon.dialHigh
        "desktop-medical" -> Icon.desktopMedical
        "diamond-exclamation" -> Icon.diamondExclamation
        "doughnut" -> Icon.doughnut
        "display-slash" -> Icon.displaySlash
        "diagram-next" -> Icon.diagramNext
        "diagram-venn" -> Icon.diagramVenn
        "download" -> Icon.download
        "diagram-predecessor" -> Icon.diagramPredecessor
        "desktop" -> Icon.desktop
        "display-code" -> Icon.displayCode
        "distribute-spacing-horizontal" -> Icon.distributeSpacingHorizontal
        "desktop-arrow-down" -> Icon.desktopArrowDown
        "diamond" -> Icon.diamond
        "dice-d4" -> Icon.diceD4
        "dice-d6" -> Icon.diceD6
        "dice-d8" -> Icon.diceD8
        "dong-sign" -> Icon.dongSign
        "digging" -> Icon.digging
        "diploma" -> Icon.diploma
        "disease" -> Icon.disease
        "display" -> Icon.display
        "diagram-project" -> Icon.diagramProject
        "draw-circle" -> Icon.drawCircle
        "drafting-compass" -> Icon.draftingCompass
        "database" -> Icon.database
        "dolphin" -> Icon.dolphin
        "dreidel" -> Icon.dreidel
        "droplet" -> Icon.droplet
        "dungeon" -> Icon.dungeon
        "drivers-license" -> Icon.driversLicense
        else -> null
      }
    }

    // Resolved lazily on first read, so building the enum constants does not reach the enclosing
    // object yet. Every constant returns the same FontAwesomeRegularD, which links any icon back
    // to fontResId and getIcon.
    public override val typeface: IconFont by lazy { FontAwesomeRegularD }
  }
}
