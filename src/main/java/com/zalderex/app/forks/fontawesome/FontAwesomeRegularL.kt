/*
 * Defines a set of named glyphs drawn from one bundled font resource and lets callers resolve them
 * three ways. The outer object is the IconFont: it reports the font resource and hands out enum
 * constants by their exact constant name. Each enum constant carries one character and points back
 * to the outer object as its typeface, so an icon found by any route is drawn with the right font.
 * The lazy characters map and the companion's kebab-case lookup are two further entry points. The
 * map and getIcon follow the enum automatically, while fromCodeValue keeps its own hand-written
 * list of branches.
 */
package com.zalderex.app.forks.fontawesome

import androidx.annotation.FontRes
import com.zalderex.app.R
import app.icons.IconFont

/**
 * Held as a singleton, so every Icon constant's typeface refers to this same instance and the lazy
 * map below is built at most once.
 */
object FontAwesomeRegularL : IconFont {

  @get:FontRes
  override val fontResId: Int = R.font.fa_regular_400

  /**
   * Built on first access by walking every constant in declaration order and pairing its name with
   * its character. Keys are the camelCase constant names, so they stay unique, but values repeat:
   * landmarkDome and landmarkAlt, for example, map to the same character, so inverting this map
   * would lose one of each such pair.
   */
  val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }

  /**
   * Resolves by exact, case-sensitive constant name such as "lockOpen", not by the kebab-case
   * code. An unknown key such as "lock-open" makes valueOf throw IllegalArgumentException rather
   * than return null, unlike fromCodeValue below.
   */
  override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

  /**
   * Each constant's name is the lookup key for getIcon and characters, and its character is the
   * glyph drawn from the outer font. Several constants are aliases that share one character, such
   * as listOl, list12 and listNumeric, so distinct constants do not imply distinct glyphs.
   */
  enum class Icon (
    override val character: Char
  ) : app.icons.Icon {
    // space has no branch in fromCodeValue, so it is reachable only through getIcon, characters or
    // a direct reference.
    space(' '),
    longArrowDown('\uf175'),
    longArrowLeft('\uf177'),
    longArrowRight('\uf178'),
    levelDown('\uf149'),
    levelUp('\uf148'),
    longArrowUp('\uf176'),
    luggageCart('\uf59d'),
    lineChart('\uf201'),
    locationCircle('\uf602'),
    longArrowAltDown('\uf309'),
    lowVision('\uf2a8'),
    laugh('\uf599'),
    laughBeam('\uf59a'),
    laughSquint('\uf59b'),
    laughWink('\uf59c'),
    legal('\uf0e3'),
    laptopHouse('\ue066'),
    landscape('\ue1b5'),
    l('\u004c'),
    lacrosseStick('\ue3b5'),
    lacrosseStickBall('\ue3b6'),
    lambda('\uf66e'),
    lamp('\uf4ca'),
    lampDesk('\ue014'),
    lampFloor('\ue015'),
    lampStreet('\ue1c5'),
    landMineOn('\ue51b'),
    landmark('\uf66f'),
    landmarkDome('\uf752'),
    landmarkAlt('\uf752'),
    landmarkFlag('\ue51c'),
    language('\uf1ab'),
    laptop('\uf109'),
    laptopArrowDown('\ue1c6'),
    laptopCode('\uf5fc'),
    laptopFile('\ue51d'),
    laptopMedical('\uf812'),
    laptopMobile('\uf87a'),
    laptopSlash('\ue1c7'),
    lariSign('\ue1c8'),
    lasso('\uf8c8'),
    lassoSparkles('\ue1c9'),
    layerGroup('\uf5fd'),
    layerMinus('\uf5fe'),
    layerGroupMinus('\uf5fe'),
    layerPlus('\uf5ff'),
    layerGroupPlus('\uf5ff'),
    leaf('\uf06c'),
    leafHeart('\uf4cb'),
    leafMaple('\uf6f6'),
    leafOak('\uf6f7'),
    leafyGreen('\ue41d'),
    left('\uf355'),
    leftFromLine('\uf348'),
    leftLong('\uf30a'),
    longArrowAltLeft('\uf30a'),
    leftLongToLine('\ue41e'),
    leftRight('\uf337'),
    leftToLine('\uf34b'),
    lemon('\uf094'),
    lessThan('\u003c'),
    lessThanEqual('\uf537'),
    lifeRing('\uf1cd'),
    lightCeiling('\ue016'),
    lightEmergency('\ue41f'),
    lightEmergencyOn('\ue420'),
    lightSwitch('\ue017'),
    lightSwitchOff('\ue018'),
    lightSwitchOn('\ue019'),
    lightbulb('\uf0eb'),
    lightbulbCfl('\ue5a6'),
    lightbulbCflOn('\ue5a7'),
    lightbulbDollar('\uf670'),
    lightbulbExclamation('\uf671'),
    lightbulbExclamationOn('\ue1ca'),
    lightbulbOn('\uf672'),
    lightbulbSlash('\uf673'),
    lightsHoliday('\uf7b2'),
    lineColumns('\uf870'),
    lineHeight('\uf871'),
    linesLeaning('\ue51e'),
    link('\uf0c1'),
    linkHorizontal('\ue1cb'),
    linkHorizontalSlash('\ue1cc'),
    linkSimple('\ue1cd'),
    linkSimpleSlash('\ue1ce'),
    linkSlash('\uf127'),
    lips('\uf600'),
    liraSign('\uf195'),
    list('\uf03a'),
    listSquares('\uf03a'),
    listCheck('\uf0ae'),
    listDropdown('\ue1cf'),
    listMusic('\uf8c9'),
    listOl('\uf0cb'),
    list12('\uf0cb'),
    listNumeric('\uf0cb'),
    listRadio('\ue1d0'),
    listTimeline('\ue1d1'),
    listTree('\ue1d2'),
    listUl('\uf0ca'),
    listDots('\uf0ca'),
    litecoinSign('\ue1d3'),
    loader('\ue1d4'),
    lobster('\ue421'),
    locationArrow('\uf124'),
    locationCheck('\uf606'),
    locationCrosshairs('\uf601'),
    location('\uf601'),
    locationCrosshairsSlash('\uf603'),
    locationSlash('\uf603'),
    locationDot('\uf3c5'),
    locationDotSlash('\uf605'),
    locationExclamation('\uf608'),
    locationMinus('\uf609'),
    locationPen('\uf607'),
    locationPin('\uf041'),
    locationPinLock('\ue51f'),
    locationPinSlash('\uf60c'),
    locationPlus('\uf60a'),
    locationQuestion('\uf60b'),
    locationSmile('\uf60d'),
    locationXmark('\uf60e'),
    lock('\uf023'),
    lockA('\ue422'),
    lockHashtag('\ue423'),
    lockKeyhole('\uf30d'),
    lockAlt('\uf30d'),
    lockKeyholeOpen('\uf3c2'),
    lockOpenAlt('\uf3c2'),
    lockOpen('\uf3c1'),
    locust('\ue520'),
    lollipop('\ue424'),
    lollypop('\ue424'),
    loveseat('\uf4cc'),
    luchadorMask('\uf455'),
    luchador('\uf455'),
    lungs('\uf604'),
    lungsVirus('\ue067'),
    listAlt('\uf022'),
    longArrowAltRight('\uf30b'),
    levelDownAlt('\uf3be'),
    levelUpAlt('\uf3bf'),
    longArrowAltUp('\uf30c'),
    ladderWater('\uf5c5');

    // Lazy per constant; it only returns the enclosing singleton, so every constant reports the
    // same font as fontResId above.
    override val typeface: IconFont by lazy { FontAwesomeRegularL }

    // The branches are written out by hand, so a constant added to the enum without a matching
    // branch here still works through getIcon and characters but yields null from this lookup.
    // Codes split each camelCase word and number with hyphens: "list-1-2" resolves to list12 and
    // "lock-a" to lockA. Alias codes like "lock-alt" and "lock-keyhole" give different constants
    // with the same character.
    companion object {
      /** Maps a kebab-case icon code to its icon, or null if the code is unknown. */
      fun fromCodeValue(codeValue: String): Icon? = when(codeValue) {
        "long-arrow-down" -> longArrowDown
        "long-arrow-left" -> longArrowLeft
        "long-arrow-right" -> longArrowRight
        "level-down" -> levelDown
        "level-up" -> levelUp
        "long-arrow-up" -> longArrowUp
        "luggage-cart" -> luggageCart
        "line-chart" -> lineChart
        "location-circle" -> locationCircle
        "long-arrow-alt-down" -> longArrowAltDown
        "low-vision" -> lowVision
        "laugh" -> laugh
        "laugh-beam" -> laughBeam
        "laugh-squint" -> laughSquint
        "laugh-wink" -> laughWink
        "legal" -> legal
        "laptop-house" -> laptopHouse
        "landscape" -> landscape
        "l" -> l
        "lacrosse-stick" -> lacrosseStick
        "lacrosse-stick-ball" -> lacrosseStickBall
        "lambda" -> lambda
        "lamp" -> lamp
        "lamp-desk" -> lampDesk
        "lamp-floor" -> lampFloor
        "lamp-street" -> lampStreet
        "land-mine-on" -> landMineOn
        "landmark" -> landmark
        "landmark-dome" -> landmarkDome
        "landmark-alt" -> landmarkAlt
        "landmark-flag" -> landmarkFlag
        "language" -> language
        "laptop" -> laptop
        "laptop-arrow-down" -> laptopArrowDown
        "laptop-code" -> laptopCode
        "laptop-file" -> laptopFile
        "laptop-medical" -> laptopMedical
        "laptop-mobile" -> laptopMobile
        "laptop-slash" -> laptopSlash
        "lari-sign" -> lariSign
        "lasso" -> lasso
        "lasso-sparkles" -> lassoSparkles
        "layer-group" -> layerGroup
        "layer-minus" -> layerMinus
        "layer-group-minus" -> layerGroupMinus
        "layer-plus" -> layerPlus
        "layer-group-plus" -> layerGroupPlus
        "leaf" -> leaf
        "leaf-heart" -> leafHeart
        "leaf-maple" -> leafMaple
        "leaf-oak" -> leafOak
        "leafy-green" -> leafyGreen
        "left" -> left
        "left-from-line" -> leftFromLine
        "left-long" -> leftLong
        "long-arrow-alt-left" -> longArrowAltLeft
        "left-long-to-line" -> leftLongToLine
        "left-right" -> leftRight
        "left-to-line" -> leftToLine
        "lemon" -> lemon
        "less-than" -> lessThan
        "less-than-equal" -> lessThanEqual
        "life-ring" -> lifeRing
        "light-ceiling" -> lightCeiling
        "light-emergency" -> lightEmergency
        "light-emergency-on" -> lightEmergencyOn
        "light-switch" -> lightSwitch
        "light-switch-off" -> lightSwitchOff
        "light-switch-on" -> lightSwitchOn
        "lightbulb" -> lightbulb
        "lightbulb-cfl" -> lightbulbCfl
        "lightbulb-cfl-on" -> lightbulbCflOn
        "lightbulb-dollar" -> lightbulbDollar
        "lightbulb-exclamation" -> lightbulbExclamation
        "lightbulb-exclamation-on" -> lightbulbExclamationOn
        "lightbulb-on" -> lightbulbOn
        "lightbulb-slash" -> lightbulbSlash
        "lights-holiday" -> lightsHoliday
        "line-columns" -> lineColumns
        "line-height" -> lineHeight
        "lines-leaning" -> linesLeaning
        "link" -> link
        "link-horizontal" -> linkHorizontal
        "link-horizontal-slash" -> linkHorizontalSlash
        "link-simple" -> linkSimple
        "link-simple-slash" -> linkSimpleSlash
        "link-slash" -> linkSlash
        "lips" -> lips
        "lira-sign" -> liraSign
        "list" -> list
        "list-squares" -> listSquares
        "list-check" -> listCheck
        "list-dropdown" -> listDropdown
        "list-music" -> listMusic
        "list-ol" -> listOl
        "list-1-2" -> list12
        "list-numeric" -> listNumeric
        "list-radio" -> listRadio
        "list-timeline" -> listTimeline
        "list-tree" -> listTree
        "list-ul" -> listUl
        "list-dots" -> listDots
        "litecoin-sign" -> litecoinSign
        "loader" -> loader
        "lobster" -> lobster
        "location-arrow" -> locationArrow
        "location-check" -> locationCheck
        "location-crosshairs" -> locationCrosshairs
        "location" -> location
        "location-crosshairs-slash" -> locationCrosshairsSlash
        "location-slash" -> locationSlash
        "location-dot" -> locationDot
        "location-dot-slash" -> locationDotSlash
        "location-exclamation" -> locationExclamation
        "location-minus" -> locationMinus
        "location-pen" -> locationPen
        "location-pin" -> locationPin
        "location-pin-lock" -> locationPinLock
        "location-pin-slash" -> locationPinSlash
        "location-plus" -> locationPlus
        "location-question" -> locationQuestion
        "location-smile" -> locationSmile
        "location-xmark" -> locationXmark
        "lock" -> lock
        "lock-a" -> lockA
        "lock-hashtag" -> lockHashtag
        "lock-keyhole" -> lockKeyhole
        "lock-alt" -> lockAlt
        "lock-keyhole-open" -> lockKeyholeOpen
        "lock-open-alt" -> lockOpenAlt
        "lock-open" -> lockOpen
        "locust" -> locust
        "lollipop" -> lollipop
        "lollypop" -> lollypop
        "loveseat" -> loveseat
        "luchador-mask" -> luchadorMask
        "luchador" -> luchador
        "lungs" -> lungs
        "lungs-virus" -> lungsVirus
        "list-alt" -> listAlt
        "long-arrow-alt-right" -> longArrowAltRight
        "level-down-alt" -> levelDownAlt
        "level-up-alt" -> levelUpAlt
        "long-arrow-alt-up" -> longArrowAltUp
        "ladder-water" -> ladderWater
        else -> null
      }
    }
  }
}
