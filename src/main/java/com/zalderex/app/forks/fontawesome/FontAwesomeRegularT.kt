/*
 * Describes one icon font: the object reports which font resource to load, and its nested enum
 * pairs each icon name with the single character that font draws for it. Callers can resolve an
 * icon three ways: by exact enum name through getIcon, by hyphenated code through
 * Icon.fromCodeValue, or by reading the characters map. Every enum entry points back to this
 * object through its typeface property, so an icon found by any of these routes can be drawn with
 * the font named by fontResId. No call order is needed, because the map and each entry's typeface
 * link are built lazily on first read.
 */
package com.zalderex.app.forks.fontawesome

import com.zalderex.app.R
import app.icons.IconFont

/**
 * Singleton implementation of IconFont for this font; it holds no mutable state, so sharing it
 * across callers is fine. It acts as both the font descriptor and the lookup point for its Icon
 * entries. The enum refers back to this object and this object refers to the enum, but both
 * directions are resolved only when first used: characters and typeface are lazy, and getIcon
 * touches the enum only when called.
 */
object FontAwesomeRegularT : IconFont {
    /**
     * A getter with no backing field, so each read returns the generated Android resource id for
     * the font file directly. Callers that draw an icon need this id to load the typeface before
     * rendering the icon's character. Every Icon entry reaches this same value through its
     * typeface property, which is how a lookup result and the font to draw it with stay paired.
     */
    override val fontResId: Int
        get() = R.font.fontawesome_regular

    // Icon name to its glyph character
    val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Resolves by exact, case-sensitive enum constant name through the generated valueOf, which
     * throws IllegalArgumentException for any name not declared. So getIcon("tableTennis") returns
     * tableTennis, while getIcon("table-tennis") throws, because hyphenated codes are handled only
     * by fromCodeValue, which returns null instead. This is also the only lookup here that reaches
     * space, since fromCodeValue has no branch for it. Callers passing unchecked keys should catch
     * the exception or check characters.containsKey first.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Each constant carries the one character this font draws for that icon, which satisfies the
     * character member of app.icons.Icon. The constant's name is the key for valueOf and for the
     * characters map. Many constants are aliases sharing one character, such as th and tableCells,
     * or the four temperature and thermometer names for each fill level. Anything keyed by
     * character therefore cannot tell aliases apart. Adding an entry requires a constant here and,
     * to reach it by code, a matching branch in fromCodeValue.
     */
    enum class Icon(
        override val character: Char
    ) : app.icons.Icon {
        // Entries are not grouped by character, and the same character can appear under several
        // names spread through the list, as with tachometer and tachometerFast. The enum's own
        // ordinal and values() order follow this declaration order, which also sets the order of
        // the characters map. Renaming a constant changes the string that getIcon and characters
        // accept, and also requires updating the fromCodeValue branch that returns it, or that
        // lookup fails to compile.
        space(' '),
        two('2'),
        three('3'),
        threeHundredAndSixtyDegrees('\ue2dc'),
        tasksAlt('\uf828'),
        tanakh('\uf827'),
        tram('\uf7da'),
        trashCircle('\ue126'),
        timesCircle('\uf057'),
        thunderstorm('\uf76c'),
        thunderstormMoon('\uf76d'),
        thunderstormSun('\uf76e'),
        tint('\uf043'),
        tintSlash('\uf5c7'),
        tired('\uf5c8'),
        tachometerAltAverage('\uf624'),
        tachometerAlt('\uf625'),
        tachometerAltFast('\uf625'),
        tachometerAltSlow('\uf627'),
        tachometerAltFastest('\uf626'),
        tachometerAltSlowest('\uf628'),
        tachometerAverage('\uf629'),
        tachometer('\uf62a'),
        tachometerFast('\uf62a'),
        tachometerSlow('\uf62c'),
        tachometerFastest('\uf62b'),
        tachometerSlowest('\uf62d'),
        timesHexagon('\uf2ee'),
        tasks('\uf0ae'),
        theaterMasks('\uf630'),
        timesOctagon('\uf2f0'),
        timesRectangle('\uf410'),
        tools('\uf7d9'),
        torah('\uf6a0'),
        triangleCircleSquare('\uf61f'),
        tShirt('\uf553'),
        tshirt('\uf553'),
        timesSquare('\uf2d3'),
        t('\u0054'),
        table('\uf0ce'),
        tableCells('\uf00a'),
        th('\uf00a'),
        tableCellsLarge('\uf009'),
        thLarge('\uf009'),
        tableColumns('\uf0db'),
        tableLayout('\ue290'),
        tableList('\uf00b'),
        thList('\uf00b'),
        tablePicnic('\ue32d'),
        tablePivot('\ue291'),
        tableRows('\ue292'),
        tableTennisPaddleBall('\uf45d'),
        tableTennis('\uf45d'),
        tableTree('\ue293'),
        tablet('\uf3fb'),
        tabletAndroid('\uf3fb'),
        tabletButton('\uf10a'),
        tabletRugged('\uf48f'),
        tabletScreen('\uf3fc'),
        tabletAndroidAlt('\uf3fc'),
        tabletScreenButton('\uf3fa'),
        tabletAlt('\uf3fa'),
        tablets('\uf490'),
        tachographDigital('\uf566'),
        taco('\uf826'),
        tag('\uf02b'),
        tags('\uf02c'),
        tally('\uf69c'),
        tally5('\uf69c'),
        tally1('\ue294'),
        tally2('\ue295'),
        tally3('\ue296'),
        tally4('\ue297'),
        tamale('\ue451'),
        tankWater('\ue452'),
        tape('\uf4db'),
        tarp('\ue57b'),
        tarpDroplet('\ue57c'),
        taxi('\uf1ba'),
        taxiBus('\ue298'),
        teddyBear('\ue3cf'),
        teeth('\uf62e'),
        teethOpen('\uf62f'),
        telescope('\ue03e'),
        temperatureArrowDown('\ue03f'),
        temperatureDown('\ue03f'),
        temperatureArrowUp('\ue040'),
        temperatureUp('\ue040'),
        temperatureEmpty('\uf2cb'),
        temperature0('\uf2cb'),
        thermometer0('\uf2cb'),
        thermometerEmpty('\uf2cb'),
        temperatureFull('\uf2c7'),
        temperature4('\uf2c7'),
        thermometer4('\uf2c7'),
        thermometerFull('\uf2c7'),
        temperatureHalf('\uf2c9'),
        temperature2('\uf2c9'),
        thermometer2('\uf2c9'),
        thermometerHalf('\uf2c9'),
        temperatureHigh('\uf769'),
        temperatureList('\ue299'),
        temperatureLow('\uf76b'),
        temperatureQuarter('\uf2ca'),
        temperature1('\uf2ca'),
        thermometer1('\uf2ca'),
        thermometerQuarter('\uf2ca'),
        temperatureSnow('\uf768'),
        temperatureFrigid('\uf768'),
        temperatureSun('\uf76a'),
        temperatureHot('\uf76a'),
        temperatureThreeQuarters('\uf2c8'),
        temperature3('\uf2c8'),
        thermometer3('\uf2c8'),
        thermometerThreeQuarters('\uf2c8'),
        tengeSign('\uf7d7'),
        tenge('\uf7d7'),
        tennisBall('\uf45e'),
        tent('\ue57d'),
        tentArrowDownToLine('\ue57e'),
        tentArrowLeftRight('\ue57f'),
        tentArrowTurnLeft('\ue580'),
        tentArrowsDown('\ue581'),
        tents('\ue582'),
        terminal('\uf120'),
        text('\uf893'),
        textHeight('\uf034'),
        textSize('\uf894'),
        textSlash('\uf87d'),
        textWidth('\uf035'),
        thermometer('\uf491'),
        theta('\uf69e'),
        thoughtBubble('\ue32e'),
        thumbsDown('\uf165'),
        thumbsUp('\uf164'),
        thumbtack('\uf08d'),
        thumbTack('\uf08d'),
        tick('\ue32f'),
        ticket('\uf145'),
        ticketAirline('\ue29a'),
        ticketSimple('\uf3ff'),
        ticketAlt('\uf3ff'),
        ticketsAirline('\ue29b'),
        tilde('\u007e'),
        timeline('\ue29c'),
        timelineArrow('\ue29d'),
        timer('\ue29e'),
        tire('\uf631'),
        tireFlat('\uf632'),
        tirePressureWarning('\uf633'),
        tireRugged('\uf634'),
        toggleLargeOff('\ue5b0'),
        toggleLargeOn('\ue5b1'),
        toggleOff('\uf204'),
        toggleOn('\uf205'),
        toilet('\uf7d8'),
        toiletPaper('\uf71e'),
        toiletPaperBlank('\uf71f'),
        toiletPaperAlt('\uf71f'),
        toiletPaperBlankUnder('\ue29f'),
        toiletPaperReverseAlt('\ue29f'),
        toiletPaperCheck('\ue5b2'),
        toiletPaperSlash('\ue072'),
        toiletPaperUnder('\ue2a0'),
        toiletPaperReverse('\ue2a0'),
        toiletPaperUnderSlash('\ue2a1'),
        toiletPaperReverseSlash('\ue2a1'),
        toiletPaperXmark('\ue5b3'),
        toiletPortable('\ue583'),
        toiletsPortable('\ue584'),
        tomato('\ue330'),
        tombstone('\uf720'),
        tombstoneBlank('\uf721'),
        tombstoneAlt('\uf721'),
        toolbox('\uf552'),
        tooth('\uf5c9'),
        toothbrush('\uf635'),
        toriiGate('\uf6a1'),
        tornado('\uf76f'),
        towerBroadcast('\uf519'),
        towerCell('\ue585'),
        towerControl('\ue2a2'),
        towerObservation('\ue586'),
        tractor('\uf722'),
        trademark('\uf25c'),
        trafficCone('\uf636'),
        trafficLight('\uf637'),
        trafficLightGo('\uf638'),
        trafficLightSlow('\uf639'),
        trafficLightStop('\uf63a'),
        trailer('\ue041'),
        train('\uf238'),
        trainSubway('\uf239'),
        trainSubwayTunnel('\ue2a3'),
        trainTrack('\ue453'),
        trainTram('\ue5b4'),
        trainTunnel('\ue454'),
        transformerBolt('\ue2a4'),
        transgender('\uf225'),
        transgenderAlt('\uf225'),
        transporter('\ue042'),
        transporter1('\ue043'),
        transporter2('\ue044'),
        transporter3('\ue045'),
        transporter4('\ue2a5'),
        transporter5('\ue2a6'),
        transporter6('\ue2a7'),
        transporter7('\ue2a8'),
        transporterEmpty('\ue046'),
        trash('\uf1f8'),
        trashArrowUp('\uf829'),
        trashRestore('\uf829'),
        trashCan('\uf2ed'),
        trashAlt('\uf2ed'),
        trashCanArrowUp('\uf82a'),
        trashRestoreAlt('\uf82a'),
        trashCanCheck('\ue2a9'),
        trashCanClock('\ue2aa'),
        trashCanList('\ue2ab'),
        trashCanPlus('\ue2ac'),
        trashCanSlash('\ue2ad'),
        trashAltSlash('\ue2ad'),
        trashCanUndo('\uf896'),
        trashCanArrowTurnLeft('\uf896'),
        trashUndoAlt('\uf896'),
        trashCanXmark('\ue2ae'),
        trashCheck('\ue2af'),
        trashClock('\ue2b0'),
        trashList('\ue2b1'),
        trashPlus('\ue2b2'),
        trashSlash('\ue2b3'),
        trashUndo('\uf895'),
        trashArrowTurnLeft('\uf895'),
        trashXmark('\ue2b4'),
        treasureChest('\uf723'),
        tree('\uf1bb'),
        treeChristmas('\uf7db'),
        treeCity('\ue587'),
        treeDeciduous('\uf400'),
        treeAlt('\uf400'),
        treeDecorated('\uf7dc'),
        treeLarge('\uf7dd'),
        treePalm('\uf82b'),
        trees('\uf724'),
        triangle('\uf2ec'),
        triangleExclamation('\uf071'),
        triangleInstrument('\uf8e2'),
        triangleMusic('\uf8e2'),
        trianglePersonDigging('\uf85d'),
        trillium('\ue588'),
        trophy('\uf091'),
        trophyStar('\uf2eb'),
        trophyAlt('\uf2eb'),
        trowel('\ue589'),
        trowelBricks('\ue58a'),
        truck('\uf0d1'),
        truckArrowRight('\ue58b'),
        truckBolt('\ue3d0'),
        truckClock('\uf48c'),
        truckContainer('\uf4dc'),
        truckContainerEmpty('\ue2b5'),
        truckDroplet('\ue58c'),
        truckFast('\uf48b'),
        truckField('\ue58d'),
        truckFieldUn('\ue58e'),
        truckFlatbed('\ue2b6'),
        truckFront('\ue2b7'),
        truckMedical('\uf0f9'),
        truckMonster('\uf63b'),
        truckMoving('\uf4df'),
        truckPickup('\uf63c'),
        truckPlane('\ue58f'),
        truckPlow('\uf7de'),
        truckRamp('\uf4e0'),
        truckRampBox('\uf4de'),
        truckLoading('\uf4de'),
        truckRampCouch('\uf4dd'),
        truckCouch('\uf4dd'),
        truckTow('\ue2b8'),
        trumpet('\uf8e3'),
        tty('\uf1e4'),
        teletype('\uf1e4'),
        ttyAnswer('\ue2b9'),
        teletypeAnswer('\ue2b9'),
        tugrikSign('\ue2ba'),
        turkey('\uf725'),
        turkishLiraSign('\ue2bb'),
        turkishLira('\ue2bb'),
        turnDown('\uf3be'),
        turnDownLeft('\ue331'),
        turnDownRight('\ue455'),
        turnUp('\uf3bf'),
        turntable('\uf8e4'),
        turtle('\uf726'),
        tv('\uf26c'),
        television('\uf26c'),
        tvAlt('\uf26c'),
        tvMusic('\uf8e6'),
        tvRetro('\uf401'),
        typewriter('\uf8e7'),
        trianBalbot('\ue45c'),
        times('\uf00d'),
        timesToSlot('\uf771');

        // Every constant reports the same font object, so a caller holding only an Icon can still
        // find the resource to draw it with through typeface.fontResId. The lazy delegate defers
        // reading FontAwesomeRegularT until this property is first used, so constructing the enum
        // constants does not itself touch the enclosing object. Each constant owns a separate lazy
        // holder, each initialised at most once, and all of them resolve to the same singleton.
        override val typeface: IconFont by lazy { FontAwesomeRegularT }

        // Holding the lookup in the companion makes it callable as Icon.fromCodeValue without an
        // instance. Unlike getIcon on the enclosing object, it reports an unknown key by returning
        // null rather than throwing, so callers can fall back to a default icon with the elvis
        // operator.
        companion object {
            // Maps a hyphenated icon code to its entry, or null if the code is unknown
            fun fromCodeValue(codeValue: String): Icon? {
                // Matches the whole string exactly and case-sensitively, and takes the first
                // matching branch, so a string listed twice would leave the later branch
                // unreachable; branch order otherwise does not matter. Codes are lowercase words
                // joined by hyphens, with digits kept as separate parts: "tally-5" gives tally5,
                // "360-degrees" gives threeHundredAndSixtyDegrees, and "2" gives two. Alias codes
                // return alias constants, so "t-shirt" and "tshirt" give different entries with
                // the same character. Camel-case input such as "tableTennis", a blank string, or
                // any other unlisted code, including "space", falls through to else and yields
                // null.
                return when (codeValue) {
                    "2"                            -> two
                    "3"                            -> three
                    "tower-control"                -> towerControl
                    "timeline"                     -> timeline
                    "train-tram"                   -> trainTram
                    "triangle-circle-square"       -> triangleCircleSquare
                    "toilet-paper-reverse"         -> toiletPaperReverse
                    "toilet-paper-under-slash"     -> toiletPaperUnderSlash
                    "tachometer-slowest"           -> tachometerSlowest
                    "transgender"                  -> transgender
                    "truck-monster"                -> truckMonster
                    "trash-list"                   -> trashList
                    "trash-plus"                   -> trashPlus
                    "trash-undo"                   -> trashUndo
                    "theater-masks"                -> theaterMasks
                    "trash-undo-alt"               -> trashUndoAlt
                    "thunderstorm"                 -> thunderstorm
                    "ticket-simple"                -> ticketSimple
                    "table-cells-large"            -> tableCellsLarge
                    "thumb-tack"                   -> thumbTack
                    "times-to-slot"                -> timesToSlot
                    "tachometer-alt-average"       -> tachometerAltAverage
                    "tablet-button"                -> tabletButton
                    "transporter"                  -> transporter
                    "truck-field-un"               -> truckFieldUn
                    "360-degrees"                  -> threeHundredAndSixtyDegrees
                    "toggle-large-on"              -> toggleLargeOn
                    "temperature-frigid"           -> temperatureFrigid
                    "truck-clock"                  -> truckClock
                    "truck-couch"                  -> truckCouch
                    "truck-field"                  -> truckField
                    "truck-front"                  -> truckFront
                    "truck-plane"                  -> truckPlane
                    "trophy-alt"                   -> trophyAlt
                    "trash-can-list"               -> trashCanList
                    "trash-can-plus"               -> trashCanPlus
                    "trash-can-undo"               -> trashCanUndo
                    "trash-can-arrow-up"           -> trashCanArrowUp
                    "tablets"                      -> tablets
                    "table-list"                   -> tableList
                    "table-rows"                   -> tableRows
                    "table-tree"                   -> tableTree
                    "truck-arrow-right"            -> truckArrowRight
                    "transgender-alt"              -> transgenderAlt
                    "torii-gate"                   -> toriiGate
                    "tablet-android-alt"           -> tabletAndroidAlt
                    "tablet-alt"                   -> tabletAlt
                    "tennis-ball"                  -> tennisBall
                    "th-list"                      -> thList
                    "teletype"                     -> teletype
                    "tombstone-alt"                -> tombstoneAlt
                    "turn-down-right"              -> turnDownRight
                    "television"                   -> television
                    "tablet-rugged"                -> tabletRugged
                    "truck-droplet"                -> truckDroplet
                    "tablet-screen"                -> tabletScreen
                    "toothbrush"                   -> toothbrush
                    "times-circle"                 -> timesCircle
                    "train-subway-tunnel"          -> trainSubwayTunnel
                    "traffic-light"                -> trafficLight
                    "temperature-arrow-up"         -> temperatureArrowUp
                    "terminal"                     -> terminal
                    "thumbs-down"                  -> thumbsDown
                    "toolbox"                      -> toolbox
                    "tornado"                      -> tornado
                    "truck-ramp-couch"             -> truckRampCouch
                    "traffic-light-go"             -> trafficLightGo
                    "text-size"                    -> textSize
                    "thermometer"                  -> thermometer
                    "tractor"                      -> tractor
                    "trailer"                      -> trailer
                    "tent-arrow-down-to-line"      -> tentArrowDownToLine
                    "trumpet"                      -> trumpet
                    "tire-rugged"                  -> tireRugged
                    "triangle-exclamation"         -> triangleExclamation
                    "triangle-music"               -> triangleMusic
                    "trian-balbot"                 -> trianBalbot
                    "turn-up"                      -> turnUp
                    "tachometer-fastest"           -> tachometerFastest
                    "tent-arrows-down"             -> tentArrowsDown
                    "tv-music"                     -> tvMusic
                    "tv-retro"                     -> tvRetro
                    "tenge-sign"                   -> tengeSign
                    "tablet"                       -> tablet
                    "tamale"                       -> tamale
                    "tanakh"                       -> tanakh
                    "ticket"                       -> ticket
                    "toilet"                       -> toilet
                    "tomato"                       -> tomato
                    "trophy"                       -> trophy
                    "trowel"                       -> trowel
                    "trash-arrow-turn-left"        -> trashArrowTurnLeft
                    "tshirt"                       -> tshirt
                    "tv-alt"                       -> tvAlt
                    "turkey"                       -> turkey
                    "turtle"                       -> turtle
                    "toggle-off"                   -> toggleOff
                    "table-cells"                  -> tableCells
                    "table-pivot"                  -> tablePivot
                    "times-square"                 -> timesSquare
                    "tower-observation"            -> towerObservation
                    "trash-restore-alt"            -> trashRestoreAlt
                    "tombstone-blank"              -> tombstoneBlank
                    "teeth-open"                   -> teethOpen
                    "trash-alt-slash"              -> trashAltSlash
                    "tachograph-digital"           -> tachographDigital
                    "truck-ramp-box"               -> truckRampBox
                    "tickets-airline"              -> ticketsAirline
                    "tachometer-average"           -> tachometerAverage
                    "th-large"                     -> thLarge
                    "tachometer-alt"               -> tachometerAlt
                    "timeline-arrow"               -> timelineArrow
                    "transformer-bolt"             -> transformerBolt
                    "train-subway"                 -> trainSubway
                    "tree-large"                   -> treeLarge
                    "train-tunnel"                 -> trainTunnel
                    "trash-check"                  -> trashCheck
                    "trash-clock"                  -> trashClock
                    "typewriter"                   -> typewriter
                    "tower-cell"                   -> towerCell
                    "toilets-portable"             -> toiletsPortable
                    "trash-slash"                  -> trashSlash
                    "trash-xmark"                  -> trashXmark
                    "trowel-bricks"                -> trowelBricks
                    "toilet-paper-reverse-slash"   -> toiletPaperReverseSlash
                    "triangle-instrument"          -> triangleInstrument
                    "thermometer-empty"            -> thermometerEmpty
                    "taxi-bus"                     -> taxiBus
                    "tank-water"                   -> tankWater
                    "tty-answer"                   -> ttyAnswer
                    "toilet-paper-alt"             -> toiletPaperAlt
                    "turn-down"                    -> turnDown
                    "treasure-chest"               -> treasureChest
                    "ticket-airline"               -> ticketAirline
                    "turntable"                    -> turntable
                    "temperature-down"             -> temperatureDown
                    "temperature-full"             -> temperatureFull
                    "temperature-half"             -> temperatureHalf
                    "temperature-high"             -> temperatureHigh
                    "temperature-list"             -> temperatureList
                    "temperature-snow"             -> temperatureSnow
                    "turn-down-left"               -> turnDownLeft
                    "table-layout"                 -> tableLayout
                    "tree-city"                    -> treeCity
                    "tree-palm"                    -> treePalm
                    "transporter-empty"            -> transporterEmpty
                    "t"                            -> t
                    "th"                           -> th
                    "tv"                           -> tv
                    "tag"                          -> tag
                    "tty"                          -> tty
                    "taco"                         -> taco
                    "tags"                         -> tags
                    "tape"                         -> tape
                    "tarp"                         -> tarp
                    "taxi"                         -> taxi
                    "tent"                         -> tent
                    "text"                         -> text
                    "tick"                         -> tick
                    "tint"                         -> tint
                    "tire"                         -> tire
                    "tram"                         -> tram
                    "tree"                         -> tree
                    "table-picnic"                 -> tablePicnic
                    "table-columns"                -> tableColumns
                    "table"                        -> table
                    "tally"                        -> tally
                    "tasks"                        -> tasks
                    "teeth"                        -> teeth
                    "tenge"                        -> tenge
                    "tents"                        -> tents
                    "theta"                        -> theta
                    "tilde"                        -> tilde
                    "tired"                        -> tired
                    "tools"                        -> tools
                    "tooth"                        -> tooth
                    "torah"                        -> torah
                    "train"                        -> train
                    "trash"                        -> trash
                    "trees"                        -> trees
                    "truck"                        -> truck
                    "tire-flat"                    -> tireFlat
                    "times-rectangle"              -> timesRectangle
                    "toilet-paper-blank-under"     -> toiletPaperBlankUnder
                    "tasks-alt"                    -> tasksAlt
                    "table-tennis"                 -> tableTennis
                    "tent-arrow-turn-left"         -> tentArrowTurnLeft
                    "times-hexagon"                -> timesHexagon
                    "toilet-paper"                 -> toiletPaper
                    "truck-flatbed"                -> truckFlatbed
                    "thunderstorm-moon"            -> thunderstormMoon
                    "truck-container-empty"        -> truckContainerEmpty
                    "toilet-paper-reverse-alt"     -> toiletPaperReverseAlt
                    "train-track"                  -> trainTrack
                    "thermometer-full"             -> thermometerFull
                    "thermometer-half"             -> thermometerHalf
                    "tree-christmas"               -> treeChristmas
                    "tablet-android"               -> tabletAndroid
                    "trash-can-arrow-turn-left"    -> trashCanArrowTurnLeft
                    "toggle-large-off"             -> toggleLargeOff
                    "trash-circle"                 -> trashCircle
                    "turkish-lira-sign"            -> turkishLiraSign
                    "traffic-light-slow"           -> trafficLightSlow
                    "traffic-light-stop"           -> trafficLightStop
                    "trademark"                    -> trademark
                    "text-slash"                   -> textSlash
                    "text-width"                   -> textWidth
                    "telescope"                    -> telescope
                    "traffic-cone"                 -> trafficCone
                    "tent-arrow-left-right"        -> tentArrowLeftRight
                    "thought-bubble"               -> thoughtBubble
                    "thermometer-three-quarters"   -> thermometerThreeQuarters
                    "toggle-on"                    -> toggleOn
                    "teletype-answer"              -> teletypeAnswer
                    "triangle-person-digging"      -> trianglePersonDigging
                    "truck-moving"                 -> truckMoving
                    "tachometer-alt-slowest"       -> tachometerAltSlowest
                    "teddy-bear"                   -> teddyBear
                    "truck-pickup"                 -> truckPickup
                    "tarp-droplet"                 -> tarpDroplet
                    "tachometer-alt-fast"          -> tachometerAltFast
                    "tachometer-alt-slow"          -> tachometerAltSlow
                    "trash-alt"                    -> trashAlt
                    "trash-can"                    -> trashCan
                    "trophy-star"                  -> trophyStar
                    "tire-pressure-warning"        -> tirePressureWarning
                    "t-shirt"                      -> tShirt
                    "tachometer"                   -> tachometer
                    "truck-tow"                    -> truckTow
                    "trash-can-check"              -> trashCanCheck
                    "trash-can-clock"              -> trashCanClock
                    "thumbs-up"                    -> thumbsUp
                    "thumbtack"                    -> thumbtack
                    "trash-can-slash"              -> trashCanSlash
                    "trash-can-xmark"              -> trashCanXmark
                    "tree-alt"                     -> treeAlt
                    "truck-loading"                -> truckLoading
                    "triangle"                     -> triangle
                    "trillium"                     -> trillium
                    "thunderstorm-sun"             -> thunderstormSun
                    "tree-deciduous"               -> treeDeciduous
                    "truck-container"              -> truckContainer
                    "turkish-lira"                 -> turkishLira
                    "trash-arrow-up"               -> trashArrowUp
                    "truck-bolt"                   -> truckBolt
                    "truck-fast"                   -> truckFast
                    "truck-plow"                   -> truckPlow
                    "truck-ramp"                   -> truckRamp
                    "thermometer-quarter"          -> thermometerQuarter
                    "toilet-portable"              -> toiletPortable
                    "tree-decorated"               -> treeDecorated
                    "temperature-up"               -> temperatureUp
                    "trash-restore"                -> trashRestore
                    "temperature-quarter"          -> temperatureQuarter
                    "table-tennis-paddle-ball"     -> tableTennisPaddleBall
                    "temperature-arrow-down"       -> temperatureArrowDown
                    "tower-broadcast"              -> towerBroadcast
                    "tombstone"                    -> tombstone
                    "text-height"                  -> textHeight
                    "tint-slash"                   -> tintSlash
                    "tachometer-fast"              -> tachometerFast
                    "tachometer-slow"              -> tachometerSlow
                    "toilet-paper-blank"           -> toiletPaperBlank
                    "toilet-paper-check"           -> toiletPaperCheck
                    "tugrik-sign"                  -> tugrikSign
                    "toilet-paper-slash"           -> toiletPaperSlash
                    "toilet-paper-under"           -> toiletPaperUnder
                    "toilet-paper-xmark"           -> toiletPaperXmark
                    "temperature-empty"            -> temperatureEmpty
                    "truck-medical"                -> truckMedical
                    "temperature-hot"              -> temperatureHot
                    "temperature-low"              -> temperatureLow
                    "temperature-sun"              -> temperatureSun
                    "ticket-alt"                   -> ticketAlt
                    "tachometer-alt-fastest"       -> tachometerAltFastest
                    "tablet-screen-button"         -> tabletScreenButton
                    "times-octagon"                -> timesOctagon
                    "temperature-three-quarters"   -> temperatureThreeQuarters
                    "tally-1"                      -> tally1
                    "tally-2"                      -> tally2
                    "tally-3"                      -> tally3
                    "tally-4"                      -> tally4
                    "tally-5"                      -> tally5
                    "transporter-1"                -> transporter1
                    "transporter-2"                -> transporter2
                    "transporter-3"                -> transporter3
                    "transporter-4"                -> transporter4
                    "transporter-5"                -> transporter5
                    "transporter-6"                -> transporter6
                    "transporter-7"                -> transporter7
                    "temperature-0"                -> temperature0
                    "temperature-1"                -> temperature1
                    "temperature-2"                -> temperature2
                    "temperature-3"                -> temperature3
                    "temperature-4"                -> temperature4
                    "timer"                        -> timer
                    "times"                        -> times
                    "thermometer-0"                -> thermometer0
                    "thermometer-1"                -> thermometer1
                    "thermometer-2"                -> thermometer2
                    "thermometer-3"                -> thermometer3
                    "thermometer-4"                -> thermometer4
                    else                           -> null
                }
            }
        }
    }
}
