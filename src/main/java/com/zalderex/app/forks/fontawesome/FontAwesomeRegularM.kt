/*
 * Supplies an icon font of named glyphs. An enum pairs each icon name with the character the font
 * draws for it, and a singleton font object links those entries to a font resource. Callers find
 * an icon in one of two ways: by its exact camelCase entry name through getIcon, which throws on
 * an unknown name, or by a hyphenated code through Icon.fromCodeValue, which returns null instead.
 * Each entry points back to the same singleton through its typeface, so a character and the font
 * that renders it always travel together. Several names are aliases that share one character, so a
 * character does not identify a single entry.
 */
package com.zalderex.app.forks.fontawesome

import android.graphics.Typeface
import app.icons.IconFont

/**
 * The singleton is the font that every Icon entry reports as its typeface. Its only state is the
 * lazily built name map and a constant resource id, neither of which changes once set.
 */
object FontAwesomeRegularM : IconFont {
    // Icon name to glyph character, built on first access.
    private val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    // Font resource id.
    override val fontResId: Int get() = 2131296257

    /**
     * Looks up an entry by its camelCase name and returns it through the app.icons.Icon interface
     * that the enum implements.
     */
    override fun getIcon(key: String): app.icons.Icon {
        // valueOf needs the exact, case-sensitive entry name and throws IllegalArgumentException
        // when nothing matches. For example, "mapMarker" returns the entry, while "map-marker" or
        // "MapMarker" throws, so hyphenated codes must go through Icon.fromCodeValue instead.
        return Icon.valueOf(key)
    }

    override fun createTypeface(): Typeface {
        // IconFont is the object's only supertype, so this super call runs the IconFont default
        // implementation, and the typeface comes out exactly as that default builds it.
        return super.createTypeface()
    }

    /**
     * Each entry carries the character drawn for it. Entries are not in alphabetical order, so
     * values() and each ordinal follow this listing, and inserting an entry in the middle shifts
     * the ordinal of every entry after it.
     */
    enum class Icon(override val character: Char) : app.icons.Icon {
        /**
         * space and m hold ordinary characters, U+0020 and U+004D. Every other entry's code lies
         * in the Unicode Private Use Area, U+E000 to U+F8FF, which has no standard meaning outside
         * a font that defines it.
         */
        space(' '),
        mousePointer('\uF245'),
        mindShare('\uF677'),
        museum('\uF19C'),
        microphoneCircle('\uE116'),
        microphoneCircleAlt('\uE117'),
        minusCircle('\uF056'),
        mouse('\uF8CC'),
        mouseAlt('\uF8CD'),
        minusLarge('\uE404'),
        mailBulk('\uF674'),
        meh('\uF11A'),
        mehBlank('\uF5A4'),
        mehRollingEyes('\uF5A5'),
        mortarBoard('\uF19D'),
        minusHexagon('\uF307'),
        mapMarkerCheck('\uF606'),
        mapMarkerAlt('\uF3C5'),
        mapMarkerAltSlash('\uF605'),
        mapMarkerExclamation('\uF608'),
        mapMarkerMinus('\uF609'),
        mapMarkerEdit('\uF607'),
        mapMarker('\uF041'),
        mapMarkerSlash('\uF60C'),
        mapMarkerPlus('\uF60A'),
        mapMarkerQuestion('\uF60B'),
        mapMarkerSmile('\uF60D'),
        mapMarkerTimes('\uF60E'),
        /**
         * Repeats the character of mapMarkerTimes. The two names resolve to distinct entries that
         * render the same glyph, and fromCodeValue reaches them through "map-marker-times" and
         * "map-marker-xmark".
         */
        mapMarkerXmark('\uF60E'),
        maskLuchador('\uF455'),
        m('\u004D'),
        mace('\uF6F8'),
        magnet('\uF076'),
        magnifyingGlass('\uF002'),
        magnifyingGlassArrowRight('\uE521'),
        magnifyingGlassChart('\uE522'),
        magnifyingGlassDollar('\uF688'),
        magnifyingGlassLocation('\uF689'),
        magnifyingGlassMinus('\uF010'),
        magnifyingGlassPlus('\uF00E'),
        mailbox('\uF813'),
        manatSign('\uE1D5'),
        mandolin('\uF6F9'),
        mango('\uE30F'),
        manhole('\uE1D6'),
        map('\uF279'),
        mapLocation('\uF59F'),
        mapMarked('\uF59F'),
        mapLocationDot('\uF5A0'),
        mapMarkedAlt('\uF5A0'),
        mapPin('\uF276'),
        marker('\uF5A1'),
        mars('\uF222'),
        marsAndVenus('\uF224'),
        marsAndVenusBurst('\uE523'),
        marsDouble('\uF227'),
        marsStroke('\uF229'),
        marsStrokeRight('\uF22B'),
        marsStrokeH('\uF22B'),
        marsStrokeUp('\uF22A'),
        marsStrokeV('\uF22A'),
        martiniGlass('\uF57B'),
        martiniGlassCitrus('\uF561'),
        martiniGlassEmpty('\uF000'),
        mask('\uF6FA'),
        maskFace('\uE1D7'),
        maskSnorkel('\uE3B7'),
        maskVentilator('\uE524'),
        masksTheater('\uF630'),
        mattressPillow('\uE525'),
        maximize('\uF31E'),
        meat('\uF814'),
        medal('\uF5A2'),
        megaphone('\uF675'),
        melon('\uE310'),
        melonSlice('\uE311'),
        memo('\uE1D8'),
        memoCircleCheck('\uE1D9'),
        memoCircleInfo('\uE49A'),
        memoPad('\uE1DA'),
        memory('\uF538'),
        menorah('\uF676'),
        mercury('\uF223'),
        merge('\uE526'),
        message('\uF27A'),
        messageArrowDown('\uE1DB'),
        messageArrowUp('\uE1DC'),
        messageArrowUpRight('\uE1DD'),
        messageBot('\uE3B8'),
        messageCaptions('\uE1DE'),
        messageCheck('\uF4A2'),
        messageCode('\uE1DF'),
        messageDollar('\uF650'),
        messageDots('\uF4A3'),
        messaging('\uF4A3'),
        messageExclamation('\uF4A5'),
        messageImage('\uE1E0'),
        messageLines('\uF4A6'),
        messageMedical('\uF7F4'),
        messageMiddle('\uE1E1'),
        messageMiddleTop('\uE1E2'),
        messageMinus('\uF4A7'),
        messageMusic('\uF8AF'),
        messagePen('\uF4A4'),
        messageEdit('\uF4A4'),
        messagePlus('\uF4A8'),
        messageQuestion('\uE1E3'),
        messageQuote('\uE1E4'),
        messageSlash('\uF4A9'),
        messageSmile('\uF4AA'),
        messageSms('\uE1E5'),
        messageText('\uE1E6'),
        messageXmark('\uF4AB'),
        messageTimes('\uF4AB'),
        messages('\uF4B6'),
        messagesDollar('\uF652'),
        messagesQuestion('\uE1E7'),
        meteor('\uF753'),
        meter('\uE1E8'),
        meterBolt('\uE1E9'),
        meterDroplet('\uE1EA'),
        meterFire('\uE1EB'),
        microchip('\uF2DB'),
        microchipAi('\uE1EC'),
        microphone('\uF130'),
        microphoneLines('\uF3C9'),
        microphoneAlt('\uF3C9'),
        microphoneLinesSlash('\uF539'),
        microphoneAltSlash('\uF539'),
        microphoneSlash('\uF131'),
        microphoneStand('\uF8CB'),
        microscope('\uF610'),
        microwave('\uE01B'),
        millSign('\uE1ED'),
        minimize('\uF78C'),
        minus('\uF068'),
        mistletoe('\uF7B4'),
        mitten('\uF7B5'),
        mobile('\uF3CE'),
        mobileAndroid('\uF3CE'),
        mobilePhone('\uF3CE'),
        mobileButton('\uF10B'),
        mobileNotch('\uE1EE'),
        mobileIphone('\uE1EE'),
        mobileRetro('\uE527'),
        mobileScreen('\uF3CF'),
        mobileAndroidAlt('\uF3CF'),
        mobileScreenButton('\uF3CD'),
        mobileAlt('\uF3CD'),
        mobileSignal('\uE1EF'),
        mobileSignalOut('\uE1F0'),
        moneyBill('\uF0D6'),
        /**
         * A digit inside a name forms its own hyphenated segment in the code value: moneyBill1 is
         * "money-bill-1" and moneyBill1Wave is "money-bill-1-wave". moneyBillAlt and
         * moneyBillWaveAlt share their characters.
         */
        moneyBill1('\uF3D1'),
        moneyBillAlt('\uF3D1'),
        moneyBill1Wave('\uF53B'),
        moneyBillWaveAlt('\uF53B'),
        moneyBillSimple('\uE1F1'),
        moneyBillSimpleWave('\uE1F2'),
        moneyBillTransfer('\uE528'),
        moneyBillTrendUp('\uE529'),
        moneyBillWave('\uF53A'),
        moneyBillWheat('\uE52A'),
        moneyBills('\uE1F3'),
        moneyBillsSimple('\uE1F4'),
        moneyBillsAlt('\uE1F4'),
        moneyCheck('\uF53C'),
        moneyCheckDollar('\uF53D'),
        moneyCheckAlt('\uF53D'),
        moneyCheckDollarPen('\uF873'),
        moneyCheckEditAlt('\uF873'),
        moneyCheckPen('\uF872'),
        moneyCheckEdit('\uF872'),
        moneyFromBracket('\uE312'),
        moneySimpleFromBracket('\uE313'),
        monitorWaveform('\uF611'),
        monitorHeartRate('\uF611'),
        monkey('\uF6FB'),
        monument('\uF5A6'),
        moon('\uF186'),
        moonCloud('\uF754'),
        moonOverSun('\uF74A'),
        moonStars('\uF755'),
        moped('\uE3B9'),
        mortarPestle('\uF5A7'),
        mosque('\uF678'),
        mosquito('\uE52B'),
        mosquitoNet('\uE52C'),
        motorcycle('\uF21C'),
        mound('\uE52D'),
        mountain('\uF6FC'),
        mountainCity('\uE52E'),
        mountainSun('\uE52F'),
        mountains('\uF6FD'),
        mouseField('\uE5A8'),
        /**
         * Here the digit stays attached to its letters, so the code value is "mp3-player", not
         * "mp-3-player". The code strings are matched as written, not derived from the names by a
         * rule.
         */
        mp3Player('\uF8CE'),
        mug('\uF874'),
        mugHot('\uF7B6'),
        mugMarshmallows('\uF7B7'),
        mugSaucer('\uF0F4'),
        mugTea('\uF875'),
        mugTeaSaucer('\uE1F5'),
        mushroom('\uE425'),
        music('\uF001'),
        musicNote('\uF8CF'),
        musicAlt('\uF8CF'),
        musicNoteSlash('\uF8D0'),
        musicAltSlash('\uF8D0'),
        musicSlash('\uF8D1'),
        minusOctagon('\uF308'),
        male('\uF183'),
        mailReply('\uF3E5'),
        mailReplyAll('\uF122'),
        mailForward('\uF064'),
        mapSigns('\uF277'),
        minusSquare('\uF146'),
        medkit('\uF0FA'),
        makiRoll('\uE48B'),
        makizushi('\uE48B'),
        magic('\uF0D0'),
        magicWandSparkles('\uE2CA'),
        /**
         * The semicolon after the last entry is required because the enum declares members after
         * its constants.
         */
        multiply('\uF00D');

        /**
         * Delegates to the default from the app.icons.Icon interface, so no entry changes how its
         * name is formatted.
         */
        override val formattedName: String
            get() = super.formattedName

        /**
         * Declared once for the enum class, so every entry returns the same FontAwesomeRegularM
         * instance. The lazy delegate reads the object reference on first access instead of during
         * enum initialization.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularM }

        companion object {
            // Maps a hyphenated icon code to its entry, or null if unknown.
            fun fromCodeValue(codeValue: String): Icon? = when (codeValue) {
                "microphone-alt-slash" -> microphoneAltSlash
                "mobile-alt" -> mobileAlt
                "mail-forward" -> mailForward
                "message-arrow-down" -> messageArrowDown
                "map-marker-question" -> mapMarkerQuestion
                "map-marker-edit" -> mapMarkerEdit
                "map-marker-plus" -> mapMarkerPlus
                "mobile-button" -> mobileButton
                "mars-and-venus" -> marsAndVenus
                "moon-over-sun" -> moonOverSun
                "music-alt-slash" -> musicAltSlash
                "money-bill-simple" -> moneyBillSimple
                "magnifying-glass-dollar" -> magnifyingGlassDollar
                "money-bill" -> moneyBill
                "money-bill-simple-wave" -> moneyBillSimpleWave
                "mars-double" -> marsDouble
                "mobile-iphone" -> mobileIphone
                "memo-circle-check" -> memoCircleCheck
                "mp3-player" -> mp3Player
                "message-medical" -> messageMedical
                "manat-sign" -> manatSign
                "mug-saucer" -> mugSaucer
                "messaging" -> messaging
                "map-marker-alt-slash" -> mapMarkerAltSlash
                "minimize" -> minimize
                "map-marked" -> mapMarked
                "map-marker" -> mapMarker
                "message-code" -> messageCode
                "message-dots" -> messageDots
                "message-edit" -> messageEdit
                "message-plus" -> messagePlus
                "message-text" -> messageText
                "map-marker-exclamation" -> mapMarkerExclamation
                "mobile-screen" -> mobileScreen
                "mobile-signal" -> mobileSignal
                "minus-circle" -> minusCircle
                "mars-stroke" -> marsStroke
                "magnet" -> magnet
                "marker" -> marker
                "medkit" -> medkit
                "memory" -> memory
                "meteor" -> meteor
                "mitten" -> mitten
                "mobile" -> mobile
                "monkey" -> monkey
                "mosque" -> mosque
                "museum" -> museum
                "message-arrow-up-right" -> messageArrowUpRight
                "money-bill-wheat" -> moneyBillWheat
                "mobile-signal-out" -> mobileSignalOut
                "message-middle-top" -> messageMiddleTop
                "mill-sign" -> millSign
                "mars-stroke-up" -> marsStrokeUp
                "message-bot" -> messageBot
                "message-pen" -> messagePen
                "message-sms" -> messageSms
                "mask-ventilator" -> maskVentilator
                "message-dollar" -> messageDollar
                "meh-rolling-eyes" -> mehRollingEyes
                "music-note" -> musicNote
                "map-location-dot" -> mapLocationDot
                "minus-octagon" -> minusOctagon
                "messages-dollar" -> messagesDollar
                "mars-stroke-right" -> marsStrokeRight
                "minus-square" -> minusSquare
                "money-check-edit" -> moneyCheckEdit
                "mobile-android-alt" -> mobileAndroidAlt
                "memo-pad" -> memoPad
                "message-middle" -> messageMiddle
                "minus-large" -> minusLarge
                "mars-and-venus-burst" -> marsAndVenusBurst
                "money-simple-from-bracket" -> moneySimpleFromBracket
                "mountain-city" -> mountainCity
                "messages" -> messages
                "money-check-edit-alt" -> moneyCheckEditAlt
                "magnifying-glass-plus" -> magnifyingGlassPlus
                "messages-question" -> messagesQuestion
                "monitor-waveform" -> monitorWaveform
                "mail-bulk" -> mailBulk
                "meh-blank" -> mehBlank
                "monument" -> monument
                "martini-glass" -> martiniGlass
                "mouse-field" -> mouseField
                "microphone-alt" -> microphoneAlt
                "mosquito" -> mosquito
                "map-signs" -> mapSigns
                "mountain" -> mountain
                "microphone-circle-alt" -> microphoneCircleAlt
                "mask-face" -> maskFace
                "microchip" -> microchip
                "microwave" -> microwave
                "mosquito-net" -> mosquitoNet
                "mars-stroke-h" -> marsStrokeH
                "mars-stroke-v" -> marsStrokeV
                "m" -> m
                "map" -> map
                "meh" -> meh
                "mug" -> mug
                "mace" -> mace
                "male" -> male
                "mars" -> mars
                "mask" -> mask
                "meat" -> meat
                "memo" -> memo
                "moon" -> moon
                "masks-theater" -> masksTheater
                "microphone-lines-slash" -> microphoneLinesSlash
                "magic" -> magic
                "mango" -> mango
                "medal" -> medal
                "melon" -> melon
                "merge" -> merge
                "meter" -> meter
                "minus" -> minus
                "moped" -> moped
                "mound" -> mound
                "mouse" -> mouse
                "music" -> music
                "mountain-sun" -> mountainSun
                "mandolin" -> mandolin
                "music-slash" -> musicSlash
                "mortar-board" -> mortarBoard
                "microchip-ai" -> microchipAi
                "martini-glass-citrus" -> martiniGlassCitrus
                "microphone-circle" -> microphoneCircle
                "message-arrow-up" -> messageArrowUp
                "megaphone" -> megaphone
                "music-note-slash" -> musicNoteSlash
                "map-location" -> mapLocation
                "mug-tea-saucer" -> mugTeaSaucer
                "motorcycle" -> motorcycle
                "music-alt" -> musicAlt
                "message-question" -> messageQuestion
                "maximize" -> maximize
                "mountains" -> mountains
                "money-bills-simple" -> moneyBillsSimple
                "magnifying-glass-arrow-right" -> magnifyingGlassArrowRight
                "magnifying-glass-chart" -> magnifyingGlassChart
                "magnifying-glass-minus" -> magnifyingGlassMinus
                "money-check-alt" -> moneyCheckAlt
                "money-check-pen" -> moneyCheckPen
                "mouse-alt" -> mouseAlt
                "map-marker-check" -> mapMarkerCheck
                "map-marker-minus" -> mapMarkerMinus
                "map-marker-slash" -> mapMarkerSlash
                "map-marker-smile" -> mapMarkerSmile
                "map-marker-times" -> mapMarkerTimes
                "map-marker-xmark" -> mapMarkerXmark
                "multiply" -> multiply
                "money-bill-1-wave" -> moneyBill1Wave
                "martini-glass-empty" -> martiniGlassEmpty
                "money-bill-wave-alt" -> moneyBillWaveAlt
                "meter-droplet" -> meterDroplet
                "mobile-notch" -> mobileNotch
                "mask-snorkel" -> maskSnorkel
                "mobile-phone" -> mobilePhone
                "mobile-retro" -> mobileRetro
                "mailbox" -> mailbox
                "manhole" -> manhole
                "map-pin" -> mapPin
                "mushroom" -> mushroom
                "mask-luchador" -> maskLuchador
                "magic-wand-sparkles" -> magicWandSparkles
                "mobile-android" -> mobileAndroid
                "meter-bolt" -> meterBolt
                "meter-fire" -> meterFire
                "menorah" -> menorah
                "mercury" -> mercury
                "message" -> message
                "monitor-heart-rate" -> monitorHeartRate
                "message-exclamation" -> messageExclamation
                "microphone-lines" -> microphoneLines
                "microphone-slash" -> microphoneSlash
                "microphone-stand" -> microphoneStand
                "mistletoe" -> mistletoe
                "maki-roll" -> makiRoll
                "money-check-dollar" -> moneyCheckDollar
                "microphone" -> microphone
                "microscope" -> microscope
                "money-bill-transfer" -> moneyBillTransfer
                "mug-hot" -> mugHot
                "mug-tea" -> mugTea
                "makizushi" -> makizushi
                "money-bills" -> moneyBills
                "money-check" -> moneyCheck
                "map-marked-alt" -> mapMarkedAlt
                "mouse-pointer" -> mousePointer
                "map-marker-alt" -> mapMarkerAlt
                "money-bill-trend-up" -> moneyBillTrendUp
                "mail-reply-all" -> mailReplyAll
                "message-captions" -> messageCaptions
                "mobile-screen-button" -> mobileScreenButton
                "money-bill-alt" -> moneyBillAlt
                "money-bill-1" -> moneyBill1
                "message-check" -> messageCheck
                "message-image" -> messageImage
                "message-lines" -> messageLines
                "message-minus" -> messageMinus
                "message-music" -> messageMusic
                "message-quote" -> messageQuote
                "message-slash" -> messageSlash
                "message-smile" -> messageSmile
                "message-times" -> messageTimes
                "message-xmark" -> messageXmark
                "minus-hexagon" -> minusHexagon
                "mug-marshmallows" -> mugMarshmallows
                "mortar-pestle" -> mortarPestle
                "moon-cloud" -> moonCloud
                "moon-stars" -> moonStars
                "memo-circle-info" -> memoCircleInfo
                "melon-slice" -> melonSlice
                "mattress-pillow" -> mattressPillow
                "mail-reply" -> mailReply
                "money-from-bracket" -> moneyFromBracket
                "money-bill-wave" -> moneyBillWave
                "mind-share" -> mindShare
                "magnifying-glass" -> magnifyingGlass
                "money-bills-alt" -> moneyBillsAlt
                "magnifying-glass-location" -> magnifyingGlassLocation
                "money-check-dollar-pen" -> moneyCheckDollarPen
                else -> null
            }
        }
    }
}
