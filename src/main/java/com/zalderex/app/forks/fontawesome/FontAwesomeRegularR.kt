/*
 * Maps icon names to the glyph characters of one icon font and exposes them through the IconFont
 * contract. The singleton object supplies the font resource id and resolves a key to an Icon by
 * its exact enum constant name. The nested enum holds one character per icon and points each
 * constant back to the singleton as its typeface. A companion lookup turns hyphenated code strings
 * such as "rotate-left" into constants, and gives null where no branch matches. Several constants
 * share one character, so different names can draw the same glyph.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont

/**
 * A single shared instance that each Icon constant returns as its typeface.
 */
object FontAwesomeRegularR : IconFont {

    private val characters by lazy {
        FontAwesomeRegularR.Icon.values().associate { it.name to it.character }
    }

    /**
     * A custom getter around a hard-coded literal, so every read returns the same Int and nothing
     * is looked up at runtime.
     */
    override val fontResId: Int get() = 2131296257

    /**
     * Resolves by exact, case-sensitive constant name through Enum.valueOf, so "rotateLeft" works
     * but "rotate-left" or "RotateLeft" throws IllegalArgumentException. Hyphenated code strings
     * go through Icon.fromCodeValue, which returns null instead of throwing.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    enum class Icon constructor(override val character: Char) : app.icons.Icon {
        space('\u0020'), redo('\uF01E'), repeatAlt('\uF364'), repeat1Alt('\uF366'), retweetAlt('\uF361'), refresh('\uF021'),
        reorder('\uF550'), radiationAlt('\uF7BA'), rectangleHd('\uE1AE'), running('\uF70C'), r('\u0052'), rabbit('\uF708'),
        rabbitRunning('\uF709'), rabbitFast('\uF709'), racquet('\uF45A'), radar('\uE024'), radiation('\uF7B9'), radio('\uF8D7'),
        radioTuner('\uF8D8'), radioAlt('\uF8D8'), rainbow('\uF75B'), raindrops('\uF75C'), ram('\uF70A'), rampLoading('\uF4D4'),
        rankingStar('\uE561'), raygun('\uE025'), receipt('\uF543'), recordVinyl('\uF8D9'), rectangle('\uF2FA'),
        rectangleLandscape('\uF2FA'), rectangleAd('\uF641'), rectangleBarcode('\uF463'), rectangleCode('\uE322'),
        rectangleHistory('\uE4A2'), rectangleHistoryCirclePlus('\uE4A3'), rectangleHistoryCircleUser('\uE4A4'), rectangleList('\uF022'),
        rectanglePro('\uE235'), rectangleTerminal('\uE236'), rectangleVertical('\uF2FB'), rectanglePortrait('\uF2FB'), rectangleVerticalHistory('\uE237'),
        rectangleWide('\uF2FC'), rectangleXmark('\uF410'), rectangleTimes('\uF410'), rectanglesMixed('\uE323'), recycle('\uF1B8'),
        reel('\uE238'), refrigerator('\uE026'), registered('\uF25D'), repeat('\uF363'), repeat1('\uF365'), reply('\uF3E5'),
        replyAll('\uF122'), replyClock('\uE239'), replyTime('\uE239'), republican('\uF75E'), restroom('\uF7BD'), restroomSimple('\uE23A'),
        retweet('\uF079'), rhombus('\uE23B'), ribbon('\uF4D6'), right('\uF356'), rightFromBracket('\uF2F5'), rightFromLine('\uF347'),
        rightLeft('\uF362'), rightLong('\uF30B'), rightLongToLine('\uE444'), rightToBracket('\uF2F6'), rightToLine('\uF34C'), ring('\uF70B'),
        ringDiamond('\uE5AB'), ringsWedding('\uF81B'), road('\uF018'), roadBarrier('\uE562'), roadBridge('\uE563'), roadCircleCheck('\uE564'),
        roadCircleExclamation('\uE565'), roadCircleXmark('\uE566'), roadLock('\uE567'), roadSpikes('\uE568'), robot('\uF544'), robotAstromech('\uE2D2'),
        rocket('\uF135'), rocketLaunch('\uE027'), rollerCoaster('\uE324'), rotate('\uF2F1'), rotateExclamation('\uE23C'), rotateLeft('\uF2EA'),
        rotateBack('\uF2EA'), rotateBackward('\uF2EA'), rotateRight('\uF2F9'), redoAlt('\uF2F9'), rotateForward('\uF2F9'), route('\uF4D7'),
        routeHighway('\uF61A'), routeInterstate('\uF61B'), router('\uF8DA'), rss('\uF09E'), rubleSign('\uF158'), rouble('\uF158'), rub('\uF158'),
        ruble('\uF158'), rug('\uE569'), rugbyBall('\uE3C6'), ruler('\uF545'), rulerCombined('\uF546'), rulerHorizontal('\uF547'), rulerTriangle('\uF61C'),
        rulerVertical('\uF548'), rupeeSign('\uF156'), rupee('\uF156'), rupiahSign('\uE23D'), rv('\uF7BE'), random('\uF074'), rssSquare('\uF143'),
        rodAsclepius('\uE579'), rodSnake('\uE579'), rectangleSd('\uE28A'), rows('\uE292'), removeFormat('\uF87D'), remove('\uF00D'), rmb('\uF157');
        // Each constant answers with the enclosing singleton. The lazy delegate reads it only on
        // first access and caches it per constant.
        override val typeface: IconFont by lazy { FontAwesomeRegularR }
        companion object {
            /**
             * Matching is exact and case-sensitive on lowercase hyphenated strings, and digits
             * keep their own segment, so "repeat-1-alt" gives repeat1Alt; any unlisted string
             * gives null. Not every constant has a branch: space has none, so
             * fromCodeValue("space") returns null even though getIcon("space") succeeds. Alias
             * strings such as "rotate-back" and "rotate-left" return distinct constants that share
             * one glyph. A constant added to the enum is found here only once a matching branch is
             * also added.
             */
            fun fromCodeValue(codeValue: String): Icon? = when (codeValue) {
                "rectangle-vertical-history" -> rectangleVerticalHistory
                "rupee-sign" -> rupeeSign
                "route-interstate" -> routeInterstate
                "right-long-to-line" -> rightLongToLine
                "registered" -> registered
                "republican" -> republican
                "restroom-simple" -> restroomSimple
                "robot-astromech" -> robotAstromech
                "rectangle-ad" -> rectangleAd
                "rectangle-hd" -> rectangleHd
                "rectangle-sd" -> rectangleSd
                "rectangle-history" -> rectangleHistory
                "road-barrier" -> roadBarrier
                "radio-tuner" -> radioTuner
                "right-left" -> rightLeft
                "right-long" -> rightLong
                "right-to-line" -> rightToLine
                "rod-asclepius" -> rodAsclepius
                "reply-clock" -> replyClock
                "retweet-alt" -> retweetAlt
                "ring-diamond" -> ringDiamond
                "radiation" -> radiation
                "ruler-triangle" -> rulerTriangle
                "radio-alt" -> radioAlt
                "rotate-exclamation" -> rotateExclamation
                "rabbit" -> rabbit
                "random" -> random
                "raygun" -> raygun
                "remove" -> remove
                "repeat" -> repeat
                "rings-wedding" -> ringsWedding
                "ribbon" -> ribbon
                "rocket" -> rocket
                "rotate" -> rotate
                "rouble" -> rouble
                "router" -> router
                "road-lock" -> roadLock
                "ranking-star" -> rankingStar
                "redo-alt" -> redoAlt
                "ruler-horizontal" -> rulerHorizontal
                "raindrops" -> raindrops
                "rocket-launch" -> rocketLaunch
                "reply-time" -> replyTime
                "right-from-bracket" -> rightFromBracket
                "rectangle-landscape" -> rectangleLandscape
                "rabbit-fast" -> rabbitFast
                "remove-format" -> removeFormat
                "rectangle-portrait" -> rectanglePortrait
                "repeat-1" -> repeat1
                "reply-all" -> replyAll
                "rabbit-running" -> rabbitRunning
                "rectangle-times" -> rectangleTimes
                "rectangle-xmark" -> rectangleXmark
                "restroom" -> restroom
                "roller-coaster" -> rollerCoaster
                "road-bridge" -> roadBridge
                "ruler-vertical" -> rulerVertical
                "r" -> r
                "rv" -> rv
                "ram" -> ram
                "rmb" -> rmb
                "rss" -> rss
                "rub" -> rub
                "rug" -> rug
                "redo" -> redo
                "reel" -> reel
                "ring" -> ring
                "road" -> road
                "rows" -> rows
                "right-to-bracket" -> rightToBracket
                "road-circle-exclamation" -> roadCircleExclamation
                "radar" -> radar
                "radio" -> radio
                "reply" -> reply
                "right" -> right
                "robot" -> robot
                "route" -> route
                "ruble" -> ruble
                "ruler" -> ruler
                "rupee" -> rupee
                "rod-snake" -> rodSnake
                "ramp-loading" -> rampLoading
                "road-spikes" -> roadSpikes
                "road-circle-check" -> roadCircleCheck
                "road-circle-xmark" -> roadCircleXmark
                "refrigerator" -> refrigerator
                "rotate-right" -> rotateRight
                "rectangles-mixed" -> rectanglesMixed
                "rss-square" -> rssSquare
                "right-from-line" -> rightFromLine
                "rupiah-sign" -> rupiahSign
                "record-vinyl" -> recordVinyl
                "repeat-1-alt" -> repeat1Alt
                "rectangle-code" -> rectangleCode
                "rectangle-list" -> rectangleList
                "rectangle-wide" -> rectangleWide
                "rotate-forward" -> rotateForward
                "radiation-alt" -> radiationAlt
                "racquet" -> racquet
                "rainbow" -> rainbow
                "receipt" -> receipt
                "recycle" -> recycle
                "refresh" -> refresh
                "reorder" -> reorder
                "retweet" -> retweet
                "route-highway" -> routeHighway
                "rectangle" -> rectangle
                "rectangle-vertical" -> rectangleVertical
                "repeat-alt" -> repeatAlt
                "rhombus" -> rhombus
                "ruler-combined" -> rulerCombined
                "rectangle-history-circle-plus" -> rectangleHistoryCirclePlus
                "rectangle-history-circle-user" -> rectangleHistoryCircleUser
                "ruble-sign" -> rubleSign
                "rectangle-barcode" -> rectangleBarcode
                "rotate-backward" -> rotateBackward
                "rectangle-pro" -> rectanglePro
                "running" -> running
                "rugby-ball" -> rugbyBall
                "rotate-back" -> rotateBack
                "rotate-left" -> rotateLeft
                "rectangle-terminal" -> rectangleTerminal
                else -> null
            }
        }
    }
}
