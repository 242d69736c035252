/*
 * Resolves a text icon name to an Icon object, or to null. findIcon lowercases the name and uses
 * its first character to pick one per-letter FontAwesomeRegular table. It then matches the
 * unchanged name in that table, either through that letter's Icon.fromCodeValue or through an
 * inline when over string literals for n, q, v, w, x, y and z and the digits 9 and 0. Any non-null
 * name left unmatched goes to FontAwesomeMigrationMapping as a second lookup. The top-level
 * byCodeValue turns a kebab-case name into a camel-case constant name and scans a list of enum
 * constants for it. Nothing is stored between calls, so calls need no set order.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.Icon
import java.util.Locale

/**
 * Looks icons up by name.
 */
object IconLookup {
/**
 * Finds an icon based on the given text [value].
 * The first letter of the lower-cased value selects the lookup table; names not found there
 * are resolved through [FontAwesomeMigrationMapping].
 */
public fun findIcon(value: String?): Icon? {
  // A null value gives a null result here, and the safe call at the return keeps it null, so null
  // input never reaches the migration mapping. The digits share tables with letters, because "9"
  // and "0" lowercase to themselves and pick the n and z branches, where inline literals return
  // nine and zero. A longer name such as "9x" also picks the n branch, matches no literal there
  // and gives null. In the inline branches each literal must equal the whole value, so "wifi"
  // never matches "wifi-1" and "vial" never matches "vials".
  val result = when (value) {
    null -> null
    else -> {
      // Locale.ROOT keeps the table choice independent of the device locale; under a Turkish
      // locale, for example, "I" would lowercase to a dotless i and miss the "i" table. Only the
      // table choice uses the lowercased text. Every fromCodeValue call and every inline when
      // below receives value unchanged, so the inline tables match case-sensitively: "Wifi"
      // selects the "w" table but matches no entry there and goes on to the migration mapping. An
      // empty string gives "" from take(1), and text starting with any character outside a to z,
      // other than 9 and 0, gives a key with no branch. Both land in the final else and are then passed to the
      // migration mapping.
      when(value.lowercase(Locale.ROOT).take(1)) {
        "a" -> FontAwesomeRegularA.Icon.fromCodeValue(value)
        "b" -> FontAwesomeRegularB.Icon.fromCodeValue(value)
        "c" -> FontAwesomeRegularC.Icon.fromCodeValue(value)
        "d" -> FontAwesomeRegularD.Icon.fromCodeValue(value)
        "e" -> FontAwesomeRegularE.Icon.fromCodeValue(value)
        "f" -> FontAwesomeRegularF.Icon.fromCodeValue(value)
        "g" -> FontAwesomeRegularG.Icon.fromCodeValue(value)
        "h" -> FontAwesomeRegularH.Icon.fromCodeValue(value)
        "i" -> FontAwesomeRegularI.Icon.fromCodeValue(value)
        "j" -> FontAwesomeRegularJ.Icon.fromCodeValue(value)
        "k" -> FontAwesomeRegularK.Icon.fromCodeValue(value)
        "l" -> FontAwesomeRegularL.Icon.fromCodeValue(value)
        "m" -> FontAwesomeRegularM.Icon.fromCodeValue(value)
        "n", "9" -> when(value) {
          "n" -> FontAwesomeRegularN.Icon.n
          "nigiri" -> FontAwesomeRegularN.Icon.nigiri
          "9" -> FontAwesomeRegularN.Icon.nine
          "notdef" -> FontAwesomeRegularN.Icon.notdef
          "nesting-dolls" -> FontAwesomeRegularN.Icon.nestingDolls
          "naira-sign" -> FontAwesomeRegularN.Icon.nairaSign
          "navicon" -> FontAwesomeRegularN.Icon.navicon
          "network-wired" -> FontAwesomeRegularN.Icon.networkWired
          "nfc" -> FontAwesomeRegularN.Icon.nfc
          "nfc-lock" -> FontAwesomeRegularN.Icon.nfcLock
          "nfc-magnifying-glass" -> FontAwesomeRegularN.Icon.nfcMagnifyingGlass
          "nfc-pen" -> FontAwesomeRegularN.Icon.nfcPen
          "nfc-signal" -> FontAwesomeRegularN.Icon.nfcSignal
          "nfc-slash" -> FontAwesomeRegularN.Icon.nfcSlash
          "nfc-symbol" -> FontAwesomeRegularN.Icon.nfcSymbol
          "nfc-trash" -> FontAwesomeRegularN.Icon.nfcTrash
          "narwhal" -> FontAwesomeRegularN.Icon.narwhal
          "neuter" -> FontAwesomeRegularN.Icon.neuter
          "not-equal" -> FontAwesomeRegularN.Icon.notEqual
          "note" -> FontAwesomeRegularN.Icon.note
          "notes" -> FontAwesomeRegularN.Icon.notes
          "note-medical" -> FontAwesomeRegularN.Icon.noteMedical
          "note-sticky" -> FontAwesomeRegularN.Icon.noteSticky
          "notebook" -> FontAwesomeRegularN.Icon.notebook
          "newspaper" -> FontAwesomeRegularN.Icon.newspaper
          "notes-medical" -> FontAwesomeRegularN.Icon.notesMedical
          else -> null
        }
        "o" -> FontAwesomeRegularO.Icon.fromCodeValue(value)
        "p" -> FontAwesomeRegularP.Icon.fromCodeValue(value)
        "q" -> when(value) {
          "q" -> FontAwesomeRegularQ.Icon.q
          "qrcode" -> FontAwesomeRegularQ.Icon.qrcode
          "quran" -> FontAwesomeRegularQ.Icon.quran
          "question" -> FontAwesomeRegularQ.Icon.question
          "quote-left" -> FontAwesomeRegularQ.Icon.quoteLeft
          "quote-left-alt" -> FontAwesomeRegularQ.Icon.quoteLeftAlt
          "quote-right" -> FontAwesomeRegularQ.Icon.quoteRight
          "quote-right-alt" -> FontAwesomeRegularQ.Icon.quoteRightAlt
          "quotes" -> FontAwesomeRegularQ.Icon.quotes
          "question-circle" -> FontAwesomeRegularQ.Icon.questionCircle
          "question-square" -> FontAwesomeRegularQ.Icon.questionSquare
          "quidditch" -> FontAwesomeRegularQ.Icon.quidditch
          "quidditch-broom-ball" -> FontAwesomeRegularQ.Icon.quidditchBroomBall
          else -> null
        }
        "r" -> FontAwesomeRegularR.Icon.fromCodeValue(value)
        "s" -> FontAwesomeRegularS.Icon.fromCodeValue(value)
        "t" -> FontAwesomeRegularT.Icon.fromCodeValue(value)
        "u" -> FontAwesomeRegularU.Icon.fromCodeValue(value)
        "v" -> when(value) {
          "v" -> FontAwesomeRegularV.Icon.v
          "van-shuttle" -> FontAwesomeRegularV.Icon.vanShuttle
          "vacuum" -> FontAwesomeRegularV.Icon.vacuum
          "vacuum-robot" -> FontAwesomeRegularV.Icon.vacuumRobot
          "value-absolute" -> FontAwesomeRegularV.Icon.valueAbsolute
          "vault" -> FontAwesomeRegularV.Icon.vault
          "vcard" -> FontAwesomeRegularV.Icon.vcard
          "vector-circle" -> FontAwesomeRegularV.Icon.vectorCircle
          "vector-polygon" -> FontAwesomeRegularV.Icon.vectorPolygon
          "vector-square" -> FontAwesomeRegularV.Icon.vectorSquare
          "vent-damper" -> FontAwesomeRegularV.Icon.ventDamper
          "venus" -> FontAwesomeRegularV.Icon.venus
          "venus-double" -> FontAwesomeRegularV.Icon.venusDouble
          "venus-mars" -> FontAwesomeRegularV.Icon.venusMars
          "vest" -> FontAwesomeRegularV.Icon.vest
          "vest-patches" -> FontAwesomeRegularV.Icon.vestPatches
          "vhs" -> FontAwesomeRegularV.Icon.vhs
          "vial" -> FontAwesomeRegularV.Icon.vial
          "vials" -> FontAwesomeRegularV.Icon.vials
          "vial-circle-check" -> FontAwesomeRegularV.Icon.vialCircleCheck
          "vial-virus" -> FontAwesomeRegularV.Icon.vialVirus
          "vihara" -> FontAwesomeRegularV.Icon.vihara
          "video" -> FontAwesomeRegularV.Icon.video
          "video-arrow-down-left" -> FontAwesomeRegularV.Icon.videoArrowDownLeft
          "video-arrow-up-right" -> FontAwesomeRegularV.Icon.videoArrowUpRight
          "video-camera" -> FontAwesomeRegularV.Icon.videoCamera
          "video-circle" -> FontAwesomeRegularV.Icon.videoCircle
          "video-handheld" -> FontAwesomeRegularV.Icon.videoHandheld
          "video-plus" -> FontAwesomeRegularV.Icon.videoPlus
          "video-slash" -> FontAwesomeRegularV.Icon.videoSlash
          "violin" -> FontAwesomeRegularV.Icon.violin
          "virus" -> FontAwesomeRegularV.Icon.virus
          "virus-covid" -> FontAwesomeRegularV.Icon.virusCovid
          "virus-covid-slash" -> FontAwesomeRegularV.Icon.virusCovidSlash
          "virus-slash" -> FontAwesomeRegularV.Icon.virusSlash
          "viruses" -> FontAwesomeRegularV.Icon.viruses
          "volcano" -> FontAwesomeRegularV.Icon.volcano
          "volleyball" -> FontAwesomeRegularV.Icon.volleyball
          "volleyball-ball" -> FontAwesomeRegularV.Icon.volleyballBall
          "volume" -> FontAwesomeRegularV.Icon.volume
          "volume-control-phone" -> FontAwesomeRegularV.Icon.volumeControlPhone
          "volume-down" -> FontAwesomeRegularV.Icon.volumeDown
          "volume-high" -> FontAwesomeRegularV.Icon.volumeHigh
          "volume-low" -> FontAwesomeRegularV.Icon.volumeLow
          "volume-medium" -> FontAwesomeRegularV.Icon.volumeMedium
          "volume-mute" -> FontAwesomeRegularV.Icon.volumeMute
          "volume-off" -> FontAwesomeRegularV.Icon.volumeOff
          "volume-slash" -> FontAwesomeRegularV.Icon.volumeSlash
          "volume-times" -> FontAwesomeRegularV.Icon.volumeTimes
          "volume-up" -> FontAwesomeRegularV.Icon.volumeUp
          "volume-xmark" -> FontAwesomeRegularV.Icon.volumeXmark
          "voicemail" -> FontAwesomeRegularV.Icon.voicemail
          "vote-nay" -> FontAwesomeRegularV.Icon.voteNay
          "vote-yea" -> FontAwesomeRegularV.Icon.voteYea
          "vr-cardboard" -> FontAwesomeRegularV.Icon.vrCardboard
          else -> null
        }
        "w" -> when(value) {
          "w" -> FontAwesomeRegularW.Icon.w
          "wagon-covered" -> FontAwesomeRegularW.Icon.wagonCovered
          "walker" -> FontAwesomeRegularW.Icon.walker
          "walkie-talkie" -> FontAwesomeRegularW.Icon.walkieTalkie
          "walking" -> FontAwesomeRegularW.Icon.walking
          "wall-brick" -> FontAwesomeRegularW.Icon.wallBrick
          "wallet" -> FontAwesomeRegularW.Icon.wallet
          "wand" -> FontAwesomeRegularW.Icon.wand
          "wand-magic" -> FontAwesomeRegularW.Icon.wandMagic
          "wand-magic-sparkles" -> FontAwesomeRegularW.Icon.wandMagicSparkles
          "wand-sparkles" -> FontAwesomeRegularW.Icon.wandSparkles
          "warehouse" -> FontAwesomeRegularW.Icon.warehouse
          "warehouse-alt" -> FontAwesomeRegularW.Icon.warehouseAlt
          "warehouse-full" -> FontAwesomeRegularW.Icon.warehouseFull
          "warning" -> FontAwesomeRegularW.Icon.warning
          "water" -> FontAwesomeRegularW.Icon.water
          "water-arrow-down" -> FontAwesomeRegularW.Icon.waterArrowDown
          "water-arrow-up" -> FontAwesomeRegularW.Icon.waterArrowUp
          "water-ladder" -> FontAwesomeRegularW.Icon.waterLadder
          "water-lower" -> FontAwesomeRegularW.Icon.waterLower
          "water-rise" -> FontAwesomeRegularW.Icon.waterRise
          "wave-pulse" -> FontAwesomeRegularW.Icon.wavePulse
          "wave-sine" -> FontAwesomeRegularW.Icon.waveSine
          "wave-square" -> FontAwesomeRegularW.Icon.waveSquare
          "wave-triangle" -> FontAwesomeRegularW.Icon.waveTriangle
          "waveform" -> FontAwesomeRegularW.Icon.waveform
          "waveform-circle" -> FontAwesomeRegularW.Icon.waveformCircle
          "waveform-lines" -> FontAwesomeRegularW.Icon.waveformLines
          "waveform-path" -> FontAwesomeRegularW.Icon.waveformPath
          "waffle" -> FontAwesomeRegularW.Icon.waffle
          "washer" -> FontAwesomeRegularW.Icon.washer
          "watch" -> FontAwesomeRegularW.Icon.watch
          "watch-apple" -> FontAwesomeRegularW.Icon.watchApple
          "watch-calculator" -> FontAwesomeRegularW.Icon.watchCalculator
          "watch-fitness" -> FontAwesomeRegularW.Icon.watchFitness
          "watch-smart" -> FontAwesomeRegularW.Icon.watchSmart
          "watermelon-slice" -> FontAwesomeRegularW.Icon.watermelonSlice
          "wheat" -> FontAwesomeRegularW.Icon.wheat
          "wheat-awn" -> FontAwesomeRegularW.Icon.wheatAwn
          "wheat-awn-circle-exclamation" -> FontAwesomeRegularW.Icon.wheatAwnCircleExclamation
          "wheat-awn-slash" -> FontAwesomeRegularW.Icon.wheatAwnSlash
          "wheat-alt" -> FontAwesomeRegularW.Icon.wheatAlt
          "wheat-slash" -> FontAwesomeRegularW.Icon.wheatSlash
          "wheelchair" -> FontAwesomeRegularW.Icon.wheelchair
          "wheelchair-alt" -> FontAwesomeRegularW.Icon.wheelchairAlt
          "wheelchair-move" -> FontAwesomeRegularW.Icon.wheelchairMove
          "whiskey-glass" -> FontAwesomeRegularW.Icon.whiskeyGlass
          "whiskey-glass-ice" -> FontAwesomeRegularW.Icon.whiskeyGlassIce
          "whistle" -> FontAwesomeRegularW.Icon.whistle
          "whale" -> FontAwesomeRegularW.Icon.whale
          "wifi" -> FontAwesomeRegularW.Icon.wifi
          "wifi-1" -> FontAwesomeRegularW.Icon.wifi1
          "wifi-2" -> FontAwesomeRegularW.Icon.wifi2
          "wifi-3" -> FontAwesomeRegularW.Icon.wifi3
          "wifi-exclamation" -> FontAwesomeRegularW.Icon.wifiExclamation
          "wifi-fair" -> FontAwesomeRegularW.Icon.wifiFair
          "wifi-slash" -> FontAwesomeRegularW.Icon.wifiSlash
          "wifi-strong" -> FontAwesomeRegularW.Icon.wifiStrong
          "wifi-weak" -> FontAwesomeRegularW.Icon.wifiWeak
          "wind" -> FontAwesomeRegularW.Icon.wind
          "wind-circle-exclamation" -> FontAwesomeRegularW.Icon.windCircleExclamation
          "wind-turbine" -> FontAwesomeRegularW.Icon.windTurbine
          "wind-warning" -> FontAwesomeRegularW.Icon.windWarning
          "windsock" -> FontAwesomeRegularW.Icon.windsock
          "window" -> FontAwesomeRegularW.Icon.window
          "window-alt" -> FontAwesomeRegularW.Icon.windowAlt
          "window-close" -> FontAwesomeRegularW.Icon.windowClose
          "window-flip" -> FontAwesomeRegularW.Icon.windowFlip
          "window-frame" -> FontAwesomeRegularW.Icon.windowFrame
          "window-frame-open" -> FontAwesomeRegularW.Icon.windowFrameOpen
          "window-maximize" -> FontAwesomeRegularW.Icon.windowMaximize
          "window-minimize" -> FontAwesomeRegularW.Icon.windowMinimize
          "window-restore" -> FontAwesomeRegularW.Icon.windowRestore
          "wine-bottle" -> FontAwesomeRegularW.Icon.wineBottle
          "wine-glass" -> FontAwesomeRegularW.Icon.wineGlass
          "wine-glass-alt" -> FontAwesomeRegularW.Icon.wineGlassAlt
          "wine-glass-crack" -> FontAwesomeRegularW.Icon.wineGlassCrack
          "wine-glass-empty" -> FontAwesomeRegularW.Icon.wineGlassEmpty
          "won" -> FontAwesomeRegularW.Icon.won
          "won-sign" -> FontAwesomeRegularW.Icon.wonSign
          "worm" -> FontAwesomeRegularW.Icon.worm
          "wrench" -> FontAwesomeRegularW.Icon.wrench
          "wrench-simple" -> FontAwesomeRegularW.Icon.wrenchSimple
          "wreath" -> FontAwesomeRegularW.Icon.wreath
          "weight" -> FontAwesomeRegularW.Icon.weight
          "weight-hanging" -> FontAwesomeRegularW.Icon.weightHanging
          "weight-scale" -> FontAwesomeRegularW.Icon.weightScale
          "washing-machine" -> FontAwesomeRegularW.Icon.washingMachine
          "webcam" -> FontAwesomeRegularW.Icon.webcam
          "webcam-slash" -> FontAwesomeRegularW.Icon.webcamSlash
          else -> null
        }
        "x" -> when(value) {
          "x" -> FontAwesomeRegularX.Icon.x
          "x-ray" -> FontAwesomeRegularX.Icon.xRay
          "xmark" -> FontAwesomeRegularX.Icon.xmark
          "xmark-circle" -> FontAwesomeRegularX.Icon.xmarkCircle
          "xmark-large" -> FontAwesomeRegularX.Icon.xmarkLarge
          "xmark-hexagon" -> FontAwesomeRegularX.Icon.xmarkHexagon
          "xmark-octagon" -> FontAwesomeRegularX.Icon.xmarkOctagon
          "xmark-square" -> FontAwesomeRegularX.Icon.xmarkSquare
          "xmark-to-slot" -> FontAwesomeRegularX.Icon.xmarkToSlot
          "xmarks-lines" -> FontAwesomeRegularX.Icon.xmarksLines
          else -> null
        }
        "y" -> when(value) {
          "yen" -> FontAwesomeRegularY.Icon.yen
          "yen-sign" -> FontAwesomeRegularY.Icon.yenSign
          "y" -> FontAwesomeRegularY.Icon.y
          "yin-yang" -> FontAwesomeRegularY.Icon.yinYang
          else -> null
        }
        "z", "0" -> when(value) {
          "0" -> FontAwesomeRegularZ.Icon.zero
          "z" -> FontAwesomeRegularZ.Icon.z
          "zap" -> FontAwesomeRegularZ.Icon.zap
          "zzz" -> FontAwesomeRegularZ.Icon.zzz
          else -> null
        }
        else -> null
      }
    }
  }
  // The Elvis operator consults FontAwesomeMigrationMapping only when the table step gave null. A
  // name found in a table is therefore returned from the table even if the mapping also knows it.
  // The safe call on value means a null input returns null without constructing a mapping. For
  // example, "wifi" hits the w table and returns wifi directly. "wifi-4" picks the w table,
  // matches no literal, and its answer becomes whatever
  // FontAwesomeMigrationMapping("wifi-4").toIcon() gives. "" and "#" reach the mapping the same
  // way, through the outer final else.
  return result ?: value?.let { FontAwesomeMigrationMapping(it).toIcon() }
}
}

/**
 * The constant whose name is the camel-case form of a kebab-case code value ("band-aid" gives
 * bandAid), or null.
 */
fun <T : Enum<T>> List<T>.byCodeValue(codeValue: String): T? {
    // Each part after the first gets only its first character uppercased, and nothing is
    // lowercased, so input case carries through. For example, "wheat-awn-slash" splits into wheat,
    // awn and slash and joins as "wheatAwnSlash". "wifi-1" gives "wifi1", because uppercasing '1'
    // leaves it unchanged. "Band-Aid" gives "BandAid", not bandAid. An empty part, as in "a--b",
    // stays empty, which gives "aB", and a leading dash in "-x" gives "X". Char.uppercase()
    // follows Kotlin's invariant-locale rules, so the built name does not vary with the device
    // locale.
    val name = codeValue.split("-").mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar { it.uppercase() } }.joinToString("")
    // Enum.name is the constant's declared name, so the comparison is exact and case-sensitive.
    // The built name must match a constant's spelling character for character. The scan walks the
    // receiver list in order and returns the first constant whose name matches. It returns null
    // for an empty list or when nothing matches. Each call makes one pass over the list, and no
    // index is kept between calls, so lookups cost time in proportion to the list length.
    return firstOrNull { it.name == name }
}
