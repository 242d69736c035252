/*
 * Binds one icon font resource to a fixed catalogue of named glyphs, where each enum entry carries
 * the character that font draws for it. Callers reach an entry in one of three ways: by exact enum
 * name through getIcon, by a hyphenated code string through the companion's fromCodeValue, or by
 * name in the lazily built characters map. Every entry returns the same enclosing object as its
 * typeface, so an icon obtained by any of these routes pairs its character with the font resource
 * reported by fontResId. Many names are aliases that share one character, so two distinct entries
 * can still draw the same glyph.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * The entries are lowerCamelCase names rather than upper-case constants, which these two
 * inspections would otherwise flag. The annotation sits on the object, so it also covers the
 * nested enum.
 */
@Suppress("EnumEntryName", "EnumEntryNameCase")
object FontAwesomeRegularP : IconFont {
  /**
   * A getter rather than a stored field, it returns the generated resource identifier on each
   * read. Nothing in this object loads or caches the font itself; that is left to whoever consumes
   * the identifier.
   */
  override val fontResId: Int
    get() = R.font.forks_font_awesome_regular
  /**
   * Kotlin's enum valueOf matches the key against entry names exactly and case-sensitively. So
   * "pool8Ball" resolves, but "pool-8-ball" or "Pool8Ball" throws IllegalArgumentException instead
   * of returning a fallback. Callers holding hyphenated codes should use fromCodeValue, which
   * returns null for unknown input.
   */
  override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)
  val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }

  enum class Icon(override val character: Char) : app.icons.Icon {
    /**
     * A few entries hold ordinary characters from the ASCII range rather than private-use code
     * points: this one, parenthesis, p, percent, percentage, period, pipe and plus. fromCodeValue
     * has no branch for "space", so this entry is reachable only by its enum name, through getIcon
     * or characters.
     */
    space(' '),
    /**
     * Code points written as escapes between E000 and F8FF lie in the Unicode Private Use Area, so
     * they have no standard meaning of their own. They only show the intended glyph when drawn
     * with this object's typeface.
     */
    parkingCircleSlash('\uF616'),
    procedures('\uF487'),
    parenthesis('('),
    parentheses('\uE0C5'),
    pieChart('\uF200'),
    parkingCircle('\uF615'),
    pauseCircle('\uF28B'),
    phoneCircle('\uE11B'),
    phoneCircleAlt('\uE11C'),
    phoneCircleDown('\uE11D'),
    playCircle('\uF144'),
    plusCircle('\uF055'),
    projectDiagram('\uF542'),
    pageBreak('\uF877'),
    pennant('\uF456'),
    prayingHands('\uF684'),
    plusHexagon('\uF300'),
    portrait('\uF3E0'),
    phoneLaptop('\uF87A'),
    plusOctagon('\uF301'),
    /**
     * The entry name is lower-case while its character is an upper-case letter. In fromCodeValue,
     * the single-letter code "p" leads here.
     */
    p('P'),
    page('\uE428'),
    pageCaretDown('\uE429'),
    pageCaretUp('\uE42A'),
    pager('\uF815'),
    paintRoller('\uF5AA'),
    /**
     * paintbrush and paintBrush differ only in letter case yet are separate entries with one
     * shared character. In fromCodeValue, "paintbrush" leads to the first and "paint-brush" to the
     * second.
     */
    paintbrush('\uF1FC'),
    paintBrush('\uF1FC'),
    paintbrushFine('\uF5A9'),
    paintBrushAlt('\uF5A9'),
    paintBrushFine('\uF5A9'),
    paintbrushAlt('\uF5A9'),
    paintbrushPencil('\uE206'),
    palette('\uF53F'),
    pallet('\uF482'),
    palletBox('\uE208'),
    palletBoxes('\uF483'),
    paletteBoxes('\uF483'),
    palletAlt('\uF483'),
    panFood('\uE42B'),
    panFrying('\uE42C'),
    pancakes('\uE42D'),
    panelEws('\uE42E'),
    panelFire('\uE42F'),
    panorama('\uE209'),
    paperPlane('\uF1D8'),
    paperPlaneTop('\uE20A'),
    paperPlaneAlt('\uE20A'),
    paperclip('\uF0C6'),
    paperclipVertical('\uE3C2'),
    parachuteBox('\uF4CD'),
    paragraph('\uF1DD'),
    paragraphLeft('\uF878'),
    paragraphRtl('\uF878'),
    partyBell('\uE31A'),
    partyHorn('\uE31B'),
    passport('\uF5AB'),
    paste('\uF0EA'),
    pause('\uF04C'),
    paw('\uF1B0'),
    pawClaws('\uF702'),
    pawSimple('\uF701'),
    pawAlt('\uF701'),
    peace('\uF67C'),
    peach('\uE20B'),
    peanut('\uE430'),
    peanuts('\uE431'),
    peapod('\uE31C'),
    pear('\uE20C'),
    pedestal('\uE20D'),
    pegasus('\uF703'),
    pen('\uF304'),
    penCircle('\uE20E'),
    penClip('\uF305'),
    penAlt('\uF305'),
    penClipSlash('\uE20F'),
    penAltSlash('\uE20F'),
    penFancy('\uF5AC'),
    penFancySlash('\uE210'),
    penField('\uE211'),
    penLine('\uE212'),
    penNib('\uF5AD'),
    penNibSlash('\uE4A1'),
    penPaintbrush('\uF618'),
    pencilPaintbrush('\uF618'),
    penRuler('\uF5AE'),
    pencilRuler('\uF5AE'),
    penSlash('\uE213'),
    penSwirl('\uE214'),
    penToSquare('\uF044'),
    pencil('\uF303'),
    pencilAlt('\uF303'),
    pencilSlash('\uE215'),
    people('\uE216'),
    peopleArrows('\uE068'),
    peopleArrowsLeftRight('\uE068'),
    peopleCarryBox('\uF4CE'),
    peopleCarry('\uF4CE'),
    peopleDress('\uE217'),
    peopleDressSimple('\uE218'),
    peopleGroup('\uE533'),
    peopleLine('\uE534'),
    peoplePants('\uE219'),
    peoplePantsSimple('\uE21A'),
    peoplePulling('\uE535'),
    peopleRobbery('\uE536'),
    peopleRoof('\uE537'),
    peopleSimple('\uE21B'),
    pepper('\uE432'),
    pepperHot('\uF816'),
    /**
     * percent and percentage hold the same literal character, so either name gives the same glyph.
     * Each also has its own code in fromCodeValue.
     */
    percent('%'),
    percentage('%'),
    /**
     * Written as an escape within the ASCII range rather than as a literal, like pipe and plus
     * further down. An escape and a literal of the same code point produce the same Char.
     */
    period('\u002E'),
    person('\uF183'),
    personArrowDownToLine('\uE538'),
    personArrowUpFromLine('\uE539'),
    personBiking('\uF84A'),
    personBikingMountain('\uF84B'),
    personBooth('\uF756'),
    personBreastfeeding('\uE53A'),
    personBurst('\uE53B'),
    personCane('\uE53C'),
    personCarryBox('\uF4CF'),
    personCarry('\uF4CF'),
    personChalkboard('\uE53D'),
    personCircleCheck('\uE53E'),
    personCircleExclamation('\uE53F'),
    personCircleMinus('\uE540'),
    personCirclePlus('\uE541'),
    personCircleQuestion('\uE542'),
    personCircleXmark('\uE543'),
    personDigging('\uF85E'),
    personDolly('\uF4D0'),
    personDollyEmpty('\uF4D1'),
    personDotsFromLine('\uF470'),
    personDress('\uF182'),
    personDressBurst('\uE544'),
    personDressSimple('\uE21C'),
    personDrowning('\uE545'),
    personFalling('\uE546'),
    personFallingBurst('\uE547'),
    /**
     * personFromPortal and portalExit share a character, as do personToPortal and portalEnter
     * further down. Aliases need not share a name prefix, so scanning names alone does not find
     * every alias; comparing characters does.
     */
    personFromPortal('\uE023'),
    portalExit('\uE023'),
    personHalfDress('\uE548'),
    personHarassing('\uE549'),
    personHiking('\uF6EC'),
    personMilitaryPointing('\uE54A'),
    personMilitaryRifle('\uE54B'),
    personMilitaryToPerson('\uE54C'),
    personPinball('\uE21D'),
    personPraying('\uF683'),
    pray('\uF683'),
    personPregnant('\uE31E'),
    personRays('\uE54D'),
    personRifle('\uE54E'),
    personRunning('\uF70C'),
    personSeat('\uE21E'),
    personSeatReclined('\uE21F'),
    personShelter('\uE54F'),
    personSign('\uF757'),
    personSimple('\uE220'),
    personSkating('\uF7C5'),
    personSkiJumping('\uF7C7'),
    personSkiLift('\uF7C8'),
    personSkiing('\uF7C9'),
    personSkiingNordic('\uF7CA'),
    personSledding('\uF7CB'),
    personSnowboarding('\uF7CE'),
    personSnowmobiling('\uF7D1'),
    personSwimming('\uF5C4'),
    personThroughWindow('\uE5A9'),
    personToDoor('\uE433'),
    personToPortal('\uE022'),
    portalEnter('\uE022'),
    personWalking('\uF554'),
    personWalkingArrowLoopLeft('\uE551'),
    personWalkingArrowRight('\uE552'),
    personWalkingDashedLineArrowRight('\uE553'),
    personWalkingLuggage('\uE554'),
    personWalkingWithCane('\uF29D'),
    pesetaSign('\uE221'),
    pesoSign('\uE222'),
    phone('\uF095'),
    /**
     * Three names share each of the next two characters. phoneArrowDownLeft, phoneArrowDown and
     * phoneIncoming hold one; phoneArrowUpRight, phoneArrowUp and phoneOutgoing hold the other.
     * Each of the six has its own hyphenated code in fromCodeValue.
     */
    phoneArrowDownLeft('\uE223'),
    phoneArrowDown('\uE223'),
    phoneIncoming('\uE223'),
    phoneArrowUpRight('\uE224'),
    phoneArrowUp('\uE224'),
    phoneOutgoing('\uE224'),
    phoneFlip('\uF879'),
    phoneAlt('\uF879'),
    phoneHangup('\uE225'),
    phoneIntercom('\uE434'),
    phoneMissed('\uE226'),
    phoneOffice('\uF67D'),
    phonePlus('\uF4D2'),
    phoneRotary('\uF8D3'),
    phoneSlash('\uF3DD'),
    phoneVolume('\uF2A0'),
    phoneXmark('\uE227'),
    photoFilm('\uF87C'),
    photoVideo('\uF87C'),
    photoFilmMusic('\uE228'),
    pi('\uF67E'),
    piano('\uF8D4'),
    pianoKeyboard('\uF8D5'),
    pickleball('\uE435'),
    pie('\uF705'),
    pig('\uF706'),
    piggyBank('\uF4D3'),
    pills('\uF484'),
    pinata('\uE3C3'),
    pinball('\uE229'),
    pineapple('\uE31F'),
    pipe('\u007C'),
    pipeCircleCheck('\uE436'),
    pipeCollar('\uE437'),
    pipeSection('\uE438'),
    pipeSmoking('\uE3C4'),
    pipeValve('\uE439'),
    pizza('\uF817'),
    pizzaSlice('\uF818'),
    placeOfWorship('\uF67F'),
    plane('\uF072'),
    planeArrival('\uF5AF'),
    planeCircleCheck('\uE555'),
    planeCircleExclamation('\uE556'),
    planeCircleXmark('\uE557'),
    planeDeparture('\uF5B0'),
    planeEngines('\uF3DE'),
    planeAlt('\uF3DE'),
    planeLock('\uE558'),
    planeProp('\uE22B'),
    planeSlash('\uE069'),
    planeTail('\uE22C'),
    planeUp('\uE22D'),
    planeUpSlash('\uE22E'),
    planetMoon('\uE01F'),
    planetRinged('\uE020'),
    plantWilt('\uE5AA'),
    plateUtensils('\uE43B'),
    plateWheat('\uE55A'),
    play('\uF04B'),
    playPause('\uE22F'),
    plug('\uF1E6'),
    plugCircleBolt('\uE55B'),
    plugCircleCheck('\uE55C'),
    plugCircleExclamation('\uE55D'),
    plugCircleMinus('\uE55E'),
    plugCirclePlus('\uE55F'),
    plugCircleXmark('\uE560'),
    plus('\u002B'),
    plusLarge('\uE59E'),
    plusMinus('\uE43C'),
    podcast('\uF2CE'),
    podium('\uF680'),
    podiumStar('\uF758'),
    policeBox('\uE021'),
    pollPeople('\uF759'),
    pompebled('\uE43D'),
    poo('\uF2FE'),
    pooStorm('\uF75A'),
    pooBolt('\uF75A'),
    /**
     * The digit stays inside the camelCase name. Its code in fromCodeValue splits the digit out as
     * a word of its own: "pool-8-ball".
     */
    pool8Ball('\uE3C5'),
    poop('\uF619'),
    popcorn('\uF819'),
    popsicle('\uE43E'),
    potFood('\uE43F'),
    potato('\uE440'),
    powerOff('\uF011'),
    prescription('\uF5B1'),
    prescriptionBottle('\uF485'),
    prescriptionBottleMedical('\uF486'),
    prescriptionBottleAlt('\uF486'),
    presentationScreen('\uF685'),
    presentation('\uF685'),
    pretzel('\uE441'),
    print('\uF02F'),
    printMagnifyingGlass('\uF81A'),
    printSearch('\uF81A'),
    printSlash('\uF686'),
    projector('\uF8D6'),
    pump('\uE442'),
    pumpMedical('\uE06A'),
    pumpSoap('\uE06B'),
    pumpkin('\uF707'),
    puzzle('\uE443'),
    puzzlePiece('\uF12E'),
    puzzlePieceSimple('\uE231'),
    puzzlePieceAlt('\uE231'),
    pro('\uE235'),
    pastafarianism('\uF67B'),
    parking('\uF540'),
    parkingSlash('\uF617'),
    penSquare('\uF14B'),
    pencilSquare('\uF14B'),
    phoneSquare('\uF098'),
    phoneSquareAlt('\uF87B'),
    phoneSquareDown('\uE27A'),
    plusSquare('\uF0FE'),
    pollH('\uF682'),
    poll('\uF681'),
    poundSign('\uF154'),
    pingPongPaddleBall('\uF45D'),
    /**
     * The semicolon closes the entry list. Kotlin requires it before an enum declares members such
     * as typeface below.
     */
    partyBack('\uE45C');

    /**
     * Delegated to lazy, so each entry reads the enclosing object on its first access instead of
     * while the enum constants are being constructed. Every entry yields the same
     * FontAwesomeRegularP instance, so an icon's typeface always matches the font whose identifier
     * fontResId returns.
     */
    override val typeface: IconFont by lazy { FontAwesomeRegularP }

    /**
     * Holds the code-string lookup. As a companion, it is called as Icon.fromCodeValue without
     * needing an entry first.
     */
    companion object {
      // Maps a hyphenated icon code to its entry, or null when the code is unknown.
      fun fromCodeValue(codeValue: String): FontAwesomeRegularP.Icon? {
        return when (codeValue) {
          "phone-slash" -> phoneSlash
          "phone-xmark" -> phoneXmark
          "poll-people" -> pollPeople
          "plug-circle-check" -> plugCircleCheck
          "person-digging" -> personDigging
          "plug-circle-minus" -> plugCircleMinus
          "phone-laptop" -> phoneLaptop
          "plug-circle-xmark" -> plugCircleXmark
          "puzzle-piece" -> puzzlePiece
          "paintbrush-pencil" -> paintbrushPencil
          "phone-missed" -> phoneMissed
          "pipe-section" -> pipeSection
          "people-robbery" -> peopleRobbery
          "photo-film-music" -> photoFilmMusic
          "phone-office" -> phoneOffice
          "parking-circle" -> parkingCircle
          "person-seat-reclined" -> personSeatReclined
          "project-diagram" -> projectDiagram
          "print-magnifying-glass" -> printMagnifyingGlass
          "phone-rotary" -> phoneRotary
          "paragraph-left" -> paragraphLeft
          "person-skiing-nordic" -> personSkiingNordic
          "phone-square" -> phoneSquare
          "pencil-square" -> pencilSquare
          "phone-circle-alt" -> phoneCircleAlt
          "plane-arrival" -> planeArrival
          "plug-circle-exclamation" -> plugCircleExclamation
          "phone-flip" -> phoneFlip
          "phone-plus" -> phonePlus
          "phone-volume" -> phoneVolume
          "pipe-smoking" -> pipeSmoking
          "person-drowning" -> personDrowning
          "pen-paintbrush" -> penPaintbrush
          "piggy-bank" -> piggyBank
          "person-booth" -> personBooth
          "person-burst" -> personBurst
          "person-carry" -> personCarry
          "person-dolly" -> personDolly
          "person-dress" -> personDress
          "person-rifle" -> personRifle
          "person-shelter" -> personShelter
          "phone-intercom" -> phoneIntercom
          "person-dress-burst" -> personDressBurst
          "pen-alt-slash" -> penAltSlash
          "plus-circle" -> plusCircle
          "person-walking-arrow-loop-left" -> personWalkingArrowLoopLeft
          "page-caret-up" -> pageCaretUp
          "person-skating" -> personSkating
          "pen-to-square" -> penToSquare
          "pump-soap" -> pumpSoap
          "planet-ringed" -> planetRinged
          "page-caret-down" -> pageCaretDown
          "parking-circle-slash" -> parkingCircleSlash
          "piano-keyboard" -> pianoKeyboard
          "parachute-box" -> parachuteBox
          "plate-wheat" -> plateWheat
          "panel-ews" -> panelEws
          "person-swimming" -> personSwimming
          "pepper-hot" -> pepperHot
          "pencil-ruler" -> pencilRuler
          "pencil-slash" -> pencilSlash
          "pie-chart" -> pieChart
          "pallet-boxes" -> palletBoxes
          "planet-moon" -> planetMoon
          "print-slash" -> printSlash
          "pencil-paintbrush" -> pencilPaintbrush
          "plane-departure" -> planeDeparture
          "pan-frying" -> panFrying
          "praying-hands" -> prayingHands
          "pickleball" -> pickleball
          "plus-square" -> plusSquare
          "plane-up-slash" -> planeUpSlash
          "plane-circle-exclamation" -> planeCircleExclamation
          "parking-slash" -> parkingSlash
          "print-search" -> printSearch
          "peseta-sign" -> pesetaSign
          "prescription-bottle-medical" -> prescriptionBottleMedical
          "prescription-bottle" -> prescriptionBottle
          "phone-alt" -> phoneAlt
          "person-dress-simple" -> personDressSimple
          "pallet" -> pallet
          "peanut" -> peanut
          "peapod" -> peapod
          "pencil" -> pencil
          "people" -> people
          "pepper" -> pepper
          "period" -> period
          "person" -> person
          "pinata" -> pinata
          "person-walking-arrow-right" -> personWalkingArrowRight
          "podium" -> podium
          "poll-h" -> pollH
          "potato" -> potato
          "puzzle" -> puzzle
          "pump-medical" -> pumpMedical
          "person-chalkboard" -> personChalkboard
          "percentage" -> percentage
          "person-military-pointing" -> personMilitaryPointing
          "projector" -> projector
          "palette" -> palette
          "parking" -> parking
          "paw-alt" -> pawAlt
          "people-pants-simple" -> peoplePantsSimple
          "presentation-screen" -> presentationScreen
          "peanuts" -> peanuts
          "person-to-door" -> personToDoor
          "pegasus" -> pegasus
          "pen-alt" -> penAlt
          "pen-nib" -> penNib
          "paint-roller" -> paintRoller
          "pennant" -> pennant
          "person-snowmobiling" -> personSnowmobiling
          "percent" -> percent
          "person-breastfeeding" -> personBreastfeeding
          "pool-8-ball" -> pool8Ball
          "paragraph-rtl" -> paragraphRtl
          "person-falling" -> personFalling
          "pinball" -> pinball
          "pizza-slice" -> pizzaSlice
          "photo-film" -> photoFilm
          "plus-hexagon" -> plusHexagon
          "person-cane" -> personCane
          "person-rays" -> personRays
          "person-seat" -> personSeat
          "person-sign" -> personSign
          "portal-enter" -> portalEnter
          "pallet-alt" -> palletAlt
          "pallet-box" -> palletBox
          "pineapple" -> pineapple
          "pen-fancy" -> penFancy
          "pen-field" -> penField
          "palette-boxes" -> paletteBoxes
          "person-circle-check" -> personCircleCheck
          "podcast" -> podcast
          "pen-ruler" -> penRuler
          "pen-slash" -> penSlash
          "pen-swirl" -> penSwirl
          "person-circle-minus" -> personCircleMinus
          "popcorn" -> popcorn
          "person-walking-with-cane" -> personWalkingWithCane
          "person-circle-xmark" -> personCircleXmark
          "people-carry" -> peopleCarry
          "people-dress" -> peopleDress
          "phone-arrow-up-right" -> phoneArrowUpRight
          "people-group" -> peopleGroup
          "people-pants" -> peoplePants
          "pretzel" -> pretzel
          "puzzle-piece-simple" -> puzzlePieceSimple
          "portal-exit" -> portalExit
          "person-harassing" -> personHarassing
          "pumpkin" -> pumpkin
          "paintbrush-fine" -> paintbrushFine
          "person-pinball" -> personPinball
          "plus-large" -> plusLarge
          "pen-circle" -> penCircle
          "plus-minus" -> plusMinus
          "paintbrush-alt" -> paintbrushAlt
          "pause-circle" -> pauseCircle
          "p" -> p
          "pi" -> pi
          "paw" -> paw
          "pen" -> pen
          "pie" -> pie
          "pig" -> pig
          "poo" -> poo
          "pro" -> pro
          "page" -> page
          "pear" -> pear
          "pipe" -> pipe
          "play" -> play
          "plug" -> plug
          "plus" -> plus
          "poll" -> poll
          "poop" -> poop
          "pray" -> pray
          "pump" -> pump
          "photo-video" -> photoVideo
          "paint-brush-fine" -> paintBrushFine
          "pedestal" -> pedestal
          "paper-plane-alt" -> paperPlaneAlt
          "paper-plane-top" -> paperPlaneTop
          "puzzle-piece-alt" -> puzzlePieceAlt
          "pager" -> pager
          "paste" -> paste
          "pause" -> pause
          "peace" -> peace
          "peach" -> peach
          "phone" -> phone
          "piano" -> piano
          "pills" -> pills
          "pizza" -> pizza
          "plane" -> plane
          "print" -> print
          "page-break" -> pageBreak
          "person-praying" -> personPraying
          "pound-sign" -> poundSign
          "pen-clip" -> penClip
          "pen-line" -> penLine
          "prescription-bottle-alt" -> prescriptionBottleAlt
          "paperclip" -> paperclip
          "person-biking-mountain" -> personBikingMountain
          "procedures" -> procedures
          "pen-square" -> penSquare
          "party-back" -> partyBack
          "party-bell" -> partyBell
          "party-horn" -> partyHorn
          "person-from-portal" -> personFromPortal
          "prescription" -> prescription
          "plug-circle-bolt" -> plugCircleBolt
          "plug-circle-plus" -> plugCirclePlus
          "play-pause" -> playPause
          "person-circle-exclamation" -> personCircleExclamation
          "poo-bolt" -> pooBolt
          "paw-claws" -> pawClaws
          "people-pulling" -> peoplePulling
          "popsicle" -> popsicle
          "person-carry-box" -> personCarryBox
          "presentation" -> presentation
          "person-walking-luggage" -> personWalkingLuggage
          "person-ski-lift" -> personSkiLift
          "pot-food" -> potFood
          "phone-arrow-up" -> phoneArrowUp
          "portrait" -> portrait
          "pipe-collar" -> pipeCollar
          "poo-storm" -> pooStorm
          "person-ski-jumping" -> personSkiJumping
          "person-walking-dashed-line-arrow-right" -> personWalkingDashedLineArrowRight
          "people-dress-simple" -> peopleDressSimple
          "paintbrush" -> paintbrush
          "pencil-alt" -> pencilAlt
          "person-dolly-empty" -> personDollyEmpty
          "pen-nib-slash" -> penNibSlash
          "power-off" -> powerOff
          "plane-lock" -> planeLock
          "plane-prop" -> planeProp
          "plane-tail" -> planeTail
          "pompebled" -> pompebled
          "person-arrow-up-from-line" -> personArrowUpFromLine
          "plane-slash" -> planeSlash
          "place-of-worship" -> placeOfWorship
          "pan-food" -> panFood
          "parentheses" -> parentheses
          "parenthesis" -> parenthesis
          "person-falling-burst" -> personFallingBurst
          "pancakes" -> pancakes
          "panorama" -> panorama
          "person-military-rifle" -> personMilitaryRifle
          "people-line" -> peopleLine
          "people-roof" -> peopleRoof
          "passport" -> passport
          "panel-fire" -> panelFire
          "plant-wilt" -> plantWilt
          "person-half-dress" -> personHalfDress
          "phone-square-alt" -> phoneSquareAlt
          "paperclip-vertical" -> paperclipVertical
          "plus-octagon" -> plusOctagon
          "people-arrows" -> peopleArrows
          "person-through-window" -> personThroughWindow
          "person-biking" -> personBiking
          "plane-circle-check" -> planeCircleCheck
          "pipe-valve" -> pipeValve
          "plane-circle-xmark" -> planeCircleXmark
          "pipe-circle-check" -> pipeCircleCheck
          "phone-arrow-down-left" -> phoneArrowDownLeft
          "pen-fancy-slash" -> penFancySlash
          "person-sledding" -> personSledding
          "plane-engines" -> planeEngines
          "peso-sign" -> pesoSign
          "person-hiking" -> personHiking
          "police-box" -> policeBox
          "phone-circle-down" -> phoneCircleDown
          "ping-pong-paddle-ball" -> pingPongPaddleBall
          "person-snowboarding" -> personSnowboarding
          "person-walking" -> personWalking
          "person-pregnant" -> personPregnant
          "person-circle-plus" -> personCirclePlus
          "pastafarianism" -> pastafarianism
          "people-carry-box" -> peopleCarryBox
          "phone-arrow-down" -> phoneArrowDown
          "plate-utensils" -> plateUtensils
          "person-arrow-down-to-line" -> personArrowDownToLine
          "person-to-portal" -> personToPortal
          "paint-brush-alt" -> paintBrushAlt
          "person-military-to-person" -> personMilitaryToPerson
          "paw-simple" -> pawSimple
          "paper-plane" -> paperPlane
          "plane-up" -> planeUp
          "person-simple" -> personSimple
          "person-skiing" -> personSkiing
          "people-simple" -> peopleSimple
          "paint-brush" -> paintBrush
          "person-dots-from-line" -> personDotsFromLine
          "phone-circle" -> phoneCircle
          "paragraph" -> paragraph
          "play-circle" -> playCircle
          "person-circle-question" -> personCircleQuestion
          "phone-square-down" -> phoneSquareDown
          "people-arrows-left-right" -> peopleArrowsLeftRight
          "person-running" -> personRunning
          "phone-hangup" -> phoneHangup
          "phone-outgoing" -> phoneOutgoing
          "phone-incoming" -> phoneIncoming
          "plane-alt" -> planeAlt
          "pen-clip-slash" -> penClipSlash
          "podium-star" -> podiumStar
          else -> null
        }
      }
    }
  }
}
