/*
 * Maps icon names to single glyph characters of one icon font and reports which font resource
 * draws them. FontAwesomeRegularC is the font-level entry: getIcon turns an exact constant name
 * into an Icon, characters gives the same name-to-glyph table as a map built on first read, and
 * fontResId names the font resource. Each Icon constant carries its glyph and refers back to
 * FontAwesomeRegularC as its typeface, so an icon from any lookup leads back to both the font and
 * its resource. Icon.fromCodeValue is a second entry that takes dashed names such as
 * "calendar-alt" and returns null, rather than throwing, for names it does not know.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * A singleton, so characters is built at most once and every Icon constant's typeface resolves to
 * this one instance. Lookups on this object use the camelCase constant names as keys; dashed names
 * go through Icon.fromCodeValue instead.
 */
object FontAwesomeRegularC : IconFont {

  // Icon name to glyph, built on first use
  val characters: Map<String, Char> by lazy {
    Icon.values().associate { it.name to it.character }
  }

  /**
   * Resolves through the enum's generated valueOf, which matches the constant name exactly and
   * case-sensitively. "calendarAlt" returns the calendarAlt constant, while "calendar-alt" or
   * "CalendarAlt" throws IllegalArgumentException. Callers holding dashed names should use
   * Icon.fromCodeValue, which returns null instead. This path does not read characters, so it
   * never triggers building that map.
   */
  override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

  /**
   * A getter rather than a stored value, so R.font.fontawesome_regular is read on each access.
   * Every constant of Icon reports this object as its typeface, so the same id serves every icon
   * declared below.
   */
  override val fontResId: Int
    get() = R.font.fontawesome_regular

  @Suppress("unused")
  enum class Icon(override val character: Char) : app.icons.Icon {
    /**
     * space
     */
    space(' '),
    /**
     * Ordinal 1, directly after space at ordinal 0; inserting a constant anywhere above shifts the
     * ordinal of every constant that follows, while names, characters and fromCodeValue results
     * stay the same.
     */
    contactBook('\uf2b9'),
    contactCard('\uf2bb'),
    compressArrows('\ue0a5'),
    carriageBaby('\uf77d'),
    cancel('\uf05e'),

    /**
     * Concierge bell
     */
    conciergeBell('\uf562'),

    /**
     * Cheeseburger
     */
    cheeseburger('\uf7f1'),

    /**
     * C
     */
    c('C'),

    /**
     * Cabin
     */
    cabin('\ue46d'),

    /**
     * cabinet-filing
     */
    cabinetFiling('\uf64b'),
    cableCar('\uf7da'),

    /**
     * cactus
     */
    cactus('\uf8a7'),
    cakeCandles('\uf1fd'),
    cake('\uf1fd'),

    /**
     * cake-slice
     */
    cakeSlice('\ue3e5'),
    calculator('\uf1ec'),
    calculatorSimple('\uf64c'),
    calculatorAlt('\uf64c'),
    calendar('\uf133'),

    /**
     * calendar-arrow-down
     */
    calendarArrowDown('\ue0d0'),
    calendarDownload('\ue0d0'),

    /**
     * calendar-arrow-up
     */
    calendarArrowUp('\ue0d1'),
    calendarUpload('\ue0d1'),

    /**
     * calendar-check
     */
    calendarCheck('\uf274'),

    /**
     * calendar-circle-exclamation
     */
    calendarCircleExclamation('\ue46e'),

    /**
     * calendar-circle-minus
     */
    calendarCircleMinus('\ue46f'),

    /**
     * calendar-circle-plus
     */
    calendarCirclePlus('\ue470'),

    /**
     * calendar-circle-user
     */
    calendarCircleUser('\ue471'),

    /**
     * calendar-clock
     */
    calendarClock('\ue0d2'),
    calendarTime('\ue0d2'),

    /**
     * calendar-day
     */
    calendarDay('\uf783'),

    /**
     * calendar-days
     */
    calendarDays('\uf073'),
    calendarAlt('\uf073'),

    /**
     * calendar-exclamation
     */
    calendarExclamation('\uf334'),

    /**
     * calendar-heart
     */
    calendarHeart('\ue0d3'),

    /**
     * calendar-image
     */
    calendarImage('\ue0d4'),

    /**
     * calendar-lines
     */
    calendarLines('\ue0d5'),
    calendarNote('\ue0d5'),

    /**
     * calendar-lines-pen
     */
    calendarLinesPen('\ue472'),

    /**
     * calendar-minus
     */
    calendarMinus('\uf272'),

    /**
     * calendar-pen
     */
    calendarPen('\uf333'),
    calendarEdit('\uf333'),

    /**
     * calendar-plus
     */
    calendarPlus('\uf271'),

    /**
     * calendar-range
     */
    calendarRange('\ue0d6'),

    /**
     * calendar-star
     */
    calendarStar('\uf736'),

    /**
     * calendar-week
     */
    calendarWeek('\uf784'),

    /**
     * calendar-xmark
     */
    calendarXmark('\uf273'),
    calendarTimes('\uf273'),

    /**
     * calendars
     */
    calendars('\ue0d7'),
    camcorder('\uf8a8'),

    /**
     * camera
     */
    camera('\uf030'),
    cameraAlt('\uf030'),

    /**
     * cctv
     */
    cameraCctv('\uf8ac'),
    cctv('\uf8ac'),

    /**
     * camera-movie
     */
    cameraMovie('\uf8a9'),
    cameraPolaroid('\uf8aa'),

    /**
     * camera-retro
     */
    cameraRetro('\uf083'),

    /**
     * camera-rotate
     */
    cameraRotate('\ue0d8'),

    /**
     * Security camera
     */
    cameraSecurity('\uf8fe'),
    cameraHome('\uf8fe'),

    /**
     * camera-slash
     */
    cameraSlash('\ue0d9'),

    /**
     * camera-viewfinder
     */
    cameraViewfinder('\ue0da'),
    cameraWeb('\uf832'),
    cameraWebSlash('\uf833'),

    /**
     * campfire
     */
    campfire('\uf6ba'),

    /**
     * campground
     */
    campground('\uf6bb'),
    canFood('\ue3e6'),
    candleHolder('\uf6bc'),
    candy('\ue3e7'),
    candyBar('\ue3e8'),
    chocolateBar('\ue3e8'),
    candyCane('\uf786'),
    candyCorn('\uf6bd'),
    cannabis('\uf55f'),
    capsules('\uf46b'),
    car('\uf1b9'),

    /**
     * car-battery
     */
    carBattery('\uf5df'),

    /**
     * car-bolt
     */
    carBolt('\ue341'),
    carBuilding('\uf859'),
    carBump('\uf5e0'),

    /**
     * car-burst
     */
    carBurst('\uf5e1'),
    carCrash('\uf5e1'),

    /**
     * car-bus
     */
    carBus('\uf85a'),

    /**
     * car-circle-bolt
     */
    carCircleBolt('\ue342'),

    /**
     * car-garage
     */
    carGarage('\uf5e2'),

    /**
     * car-mirrors
     */
    carMirrors('\ue343'),
    carOn('\ue4dd'),
    carRear('\uf5de'),
    carAlt('\uf5de'),
    carSide('\uf5e4'),
    carSideBolt('\ue344'),
    carTilt('\uf5e5'),
    carTunnel('\ue4de'),
    carWash('\uf5e6'),

    /**
     * car-mechanic
     */
    carWrench('\uf5e3'),
    carMechanic('\uf5e3'),
    caravan('\uf8ff'),
    caravanSimple('\ue000'),
    caravanAlt('\ue000'),
    cardClub('\ue3e9'),
    cardDiamond('\ue3ea'),
    cardHeart('\ue3eb'),
    cardSpade('\ue3ec'),
    cards('\ue3ed'),
    cardsBlank('\ue4df'),

    /**
     * caret-down
     */
    caretDown('\uf0d7'),
    caretLeft('\uf0d9'),
    caretRight('\uf0da'),
    caretUp('\uf0d8'),
    carrot('\uf787'),

    /**
     * cars
     */
    cars('\uf85b'),

    /**
     * cart-arrow-down
     */
    cartArrowDown('\uf218'),

    /**
     * cart-arrow-up
     */
    cartArrowUp('\ue3ee'),
    cartCircleArrowDown('\ue3ef'),
    cartCircleArrowUp('\ue3f0'),
    cartCircleCheck('\ue3f1'),
    cartCircleExclamation('\ue3f2'),
    cartCirclePlus('\ue3f3'),
    cartCircleXmark('\ue3f4'),
    cartFlatbed('\uf474'),
    cartFlatbedBoxes('\uf475'),
    cartFlatbedEmpty('\uf476'),
    cartFlatbedSuitcase('\uf59d'),
    cartMinus('\ue0db'),
    cartPlus('\uf217'),

    /**
     * cart-shopping
     */
    cartShopping('\uf07a'),
    cartShoppingFast('\ue0dc'),
    cartXmark('\ue0dd'),
    cashRegister('\uf788'),
    cassetteBetamax('\uf8a4'),
    cassetteTape('\uf8ab'),
    cassetteVhs('\uf8ec'),

    /**
     * castle
     */
    castle('\ue0de'),
    cat('\uf6be'),

    /**
     * cat-space
     */
    catSpace('\ue001'),
    cauldron('\uf6bf'),

    /**
     * cedi-sign
     */
    cediSign('\ue0df'),

    /**
     * cent-sign
     */
    centSign('\ue3f5'),
    certificate('\uf0a3'),

    /**
     * chair
     */
    chair('\uf6c0'),
    chairOffice('\uf6c1'),
    chalkboard('\uf51b'),
    chalkboardUser('\uf51c'),
    chalkboardTeacher('\uf51c'),
    champagneGlass('\uf79e'),
    champagneGlasses('\uf79f'),

    /**
     * charging-station
     */
    chargingStation('\uf5e7'),

    /**
     * chart-area
     */
    chartArea('\uf1fe'),
    chartBar('\uf080'),
    chartBullet('\ue0e1'),
    chartCandlestick('\ue0e2'),

    /**
     * chart-column
     */
    chartColumn('\ue0e3'),
    chartGantt('\ue0e4'),
    chartLine('\uf201'),

    /**
     * chart-line-down
     */
    chartLineDown('\uf64d'),
    chartLineUp('\ue0e5'),

    /**
     * chart-mixed
     */
    chartMixed('\uf643'),
    chartNetwork('\uf78a'),

    /**
     * chart-pie
     */
    chartPie('\uf200'),
    chartPieSimple('\uf64e'),
    chartPieAlt('\uf64e'),

    /**
     * chart-pyramid
     */
    chartPyramid('\ue0e6'),

    /**
     * chart-radar
     */
    chartRadar('\ue0e7'),
    chartScatter('\uf7ee'),

    /**
     * chart-scatter-3d
     */
    chartScatter3D('\ue0e8'),

    /**
     * chart-scatter-bubble
     */
    chartScatterBubble('\ue0e9'),
    chartSimple('\ue473'),
    chartSimpleHorizontal('\ue474'),

    /**
     * chart-tree-map
     */
    chartTreeMap('\ue0ea'),
    chartUser('\uf6a3'),
    chartWaterfall('\ue0eb'),
    check('\uf00c'),
    checkDouble('\uf560'),
    checkToSlot('\uf772'),
    cheese('\uf7ef'),
    cheeseSwiss('\uf7f0'),
    cherries('\ue0ec'),
    chess('\uf439'),
    chessBishop('\uf43a'),
    chessBishopPiece('\uf43b'),
    chessBishopAlt('\uf43b'),

    /**
     * chess-board
     */
    chessBoard('\uf43c'),
    chessClock('\uf43d'),
    chessClockFlip('\uf43e'),
    chessClockAlt('\uf43e'),
    chessKing('\uf43f'),
    chessKingPiece('\uf440'),
    chessKingAlt('\uf440'),
    chessKnight('\uf441'),
    chessKnightPiece('\uf442'),
    chessKnightAlt('\uf442'),
    chessPawn('\uf443'),
    chessPawnPiece('\uf444'),
    chessPawnAlt('\uf444'),
    chessQueen('\uf445'),
    chessQueenPiece('\uf446'),
    chessQueenAlt('\uf446'),
    chessRook('\uf447'),
    chessRookPiece('\uf448'),
    chessRookAlt('\uf448'),
    chestnut('\ue3f6'),
    chevronDown('\uf078'),
    chevronLeft('\uf053'),
    chevronRight('\uf054'),
    chevronUp('\uf077'),

    /**
     * chevrons-down
     */
    chevronsDown('\uf322'),
    chevronDoubleDown('\uf322'),

    /**
     * chevrons-left
     */
    chevronsLeft('\uf323'),
    chevronDoubleLeft('\uf323'),

    /**
     * chevrons-right
     */
    chevronsRight('\uf324'),
    chevronDoubleRight('\uf324'),

    /**
     * chevrons-up
     */
    chevronsUp('\uf325'),
    chevronDoubleUp('\uf325'),
    child('\uf1ae'),
    childDress('\ue59c'),
    childReaching('\ue59d'),
    childRifle('\ue4e0'),
    children('\ue4e1'),
    chimney('\uf78b'),
    chopsticks('\ue3f7'),
    church('\uf51d'),

    /**
     * circle
     */
    circle('\uf111'),

    /**
     * circle-0
     */
    circle0('\ue0ed'),

    /**
     * circle-1
     */
    circle1('\ue0ee'),

    /**
     * circle-2
     */
    circle2('\ue0ef'),

    /**
     * circle-3
     */
    circle3('\ue0f0'),

    /**
     * circle-4
     */
    circle4('\ue0f1'),

    /**
     * circle-5
     */
    circle5('\ue0f2'),

    /**
     * circle-6
     */
    circle6('\ue0f3'),

    /**
     * circle-7
     */
    circle7('\ue0f4'),

    /**
     * circle-8
     */
    circle8('\ue0f5'),

    /**
     * circle-9
     */
    circle9('\ue0f6'),

    /**
     * circle-a
     */
    circleA('\ue0f7'),

    /**
     * circle-ampersand
     */
    circleAmpersand('\ue0f8'),

    /**
     * circle-arrow-down
     */
    circleArrowDown('\uf0ab'),

    /**
     * circle-arrow-down-left
     */
    circleArrowDownLeft('\ue0f9'),

    /**
     * circle-arrow-down-right
     */
    circleArrowDownRight('\ue0fa'),

    /**
     * circle-arrow-left
     */
    circleArrowLeft('\uf0a8'),

    /**
     * circle-arrow-right
     */
    circleArrowRight('\uf0a9'),

    /**
     * circle-arrow-up
     */
    circleArrowUp('\uf0aa'),

    /**
     * circle-arrow-up-left
     */
    circleArrowUpLeft('\ue0fb'),

    /**
     * circle-arrow-up-right
     */
    circleArrowUpRight('\ue0fc'),

    /**
     * circle-b
     */
    circleB('\ue0fd'),

    /**
     * circle-bolt
     */
    circleBolt('\ue0fe'),

    /**
     * circle-book-open
     */
    circleBookOpen('\ue0ff'),

    /**
     * circle-bookmark
     */
    circleBookmark('\ue100'),

    /**
     * circle-c
     */
    circleC('\ue101'),

    /**
     * circle-calendar
     */
    circleCalendar('\ue102'),
    calendarCircle('\ue102'),

    /**
     * circle-camera
     */
    circleCamera('\ue103'),
    cameraCircle('\ue103'),

    /**
     * circle-caret-down
     */
    circleCaretDown('\uf32d'),
    caretCircleDown('\uf32d'),

    /**
     * circle-caret-left
     */
    circleCaretLeft('\uf32e'),
    caretCircleLeft('\uf32e'),
    circleCaretRight('\uf330'),
    caretCircleRight('\uf330'),

    /**
     * circle-caret-up
     */
    circleCaretUp('\uf331'),
    caretCircleUp('\uf331'),
    circleCheck('\uf058'),
    checkCircle('\uf058'),

    /**
     * circle-chevron-down
     */
    circleChevronDown('\uf13a'),
    chevronCircleDown('\uf13a'),

    /**
     * circle-chevron-left
     */
    circleChevronLeft('\uf137'),
    chevronCircleLeft('\uf137'),

    /**
     * circle-chevron-right
     */
    circleChevronRight('\uf138'),
    chevronCircleRight('\uf138'),

    /**
     * circle-chevron-up
     */
    circleChevronUp('\uf139'),
    chevronCircleUp('\uf139'),
    /**
     * The one-letter circles circleA through circleZ and the digit circles circle0 through circle9
     * resolve from dashed values of the form "circle-d" and "circle-0", each with an explicit
     * branch at the end of fromCodeValue.
     */
    circleD('\ue104'),
    circleDashed('\ue105'),
    circleDivide('\ue106'),
    circleDollar('\uf2e8'),
    circleDollarToSlot('\uf4b9'),

    /**
     * circle-dot
     */
    circleDot('\uf192'),
    circleDown('\uf358'),
    circleDownLeft('\ue107'),
    circleDownRight('\ue108'),
    circleE('\ue109'),

    /**
     * circle-ellipsis
     */
    circleEllipsis('\ue10a'),

    /**
     * circle-ellipsis-vertical
     */
    circleEllipsisVertical('\ue10b'),
    circleEnvelope('\ue10c'),
    circleExclamation('\uf06a'),
    circleExclamationCheck('\ue10d'),
    circleF('\ue10e'),
    circleG('\ue10f'),
    circleH('\uf47e'),
    circleHalf('\ue110'),
    circleHalfStroke('\uf042'),

    /**
     * circle-heart
     */
    circleHeart('\uf4c7'),
    circleI('\ue111'),

    /**
     * circle-info
     */
    circleInfo('\uf05a'),
    circleJ('\ue112'),
    circleK('\ue113'),
    circleL('\ue114'),
    circleLeft('\uf359'),

    /**
     * circle-location-arrow
     */
    circleLocationArrow('\uf602'),
    circleM('\ue115'),

    /**
     * circle-microphone
     */
    circleMicrophone('\ue116'),

    /**
     * circle-microphone-lines
     */
    circleMicrophoneLines('\ue117'),

    /**
     * circle-minus
     */
    circleMinus('\uf056'),
    circleN('\ue118'),
    circleNodes('\ue4e2'),

    /**
     * circle-notch
     */
    circleNotch('\uf1ce'),
    circleO('\ue119'),
    circleP('\ue11a'),

    /**
     * circle-parking
     */
    circleParking('\uf615'),

    /**
     * circle-pause
     */
    circlePause('\uf28b'),
    circlePhone('\ue11b'),
    circlePhoneFlip('\ue11c'),
    circlePhoneHangup('\ue11d'),
    circlePlay('\uf144'),

    /**
     * circle-plus
     */
    circlePlus('\uf055'),
    circleQ('\ue11e'),
    circleQuarter('\ue11f'),
    circleQuarters('\ue3f8'),

    /**
     * circle-question
     */
    circleQuestion('\uf059'),
    circleR('\ue120'),

    /**
     * circle-radiation
     */
    circleRadiation('\uf7ba'),
    circleRight('\uf35a'),
    circleS('\ue121'),
    circleSmall('\ue122'),
    circleSort('\ue030'),
    circleSortDown('\ue031'),
    circleSortUp('\ue032'),
    circleStar('\ue123'),

    /**
     * circle-stop
     */
    circleStop('\uf28d'),
    circleT('\ue124'),
    circleThreeQuarters('\ue125'),

    /**
     * circle-trash
     */
    circleTrash('\ue126'),
    circleU('\ue127'),
    circleUp('\uf35b'),
    circleUpLeft('\ue128'),
    circleUpRight('\ue129'),
    circleUser('\uf2bd'),
    circleV('\ue12a'),
    circleVideo('\ue12b'),
    circleW('\ue12c'),
    circleWaveformLines('\ue12d'),
    circleX('\ue12e'),
    circleXmark('\uf057'),
    circleY('\ue12f'),
    circleZ('\ue130'),
    citrus('\ue2f4'),
    citrusSlice('\ue2f5'),
    city('\uf64f'),
    clapperboard('\ue131'),
    clapperboardPlay('\ue132'),
    clarinet('\uf8ad'),
    clawMarks('\uf6c2'),
    clipboard('\uf328'),

    /**
     * clipboard-check
     */
    clipboardCheck('\uf46c'),
    clipboardList('\uf46d'),

    /**
     * clipboard-list-check
     */
    clipboardListCheck('\uf737'),
    clipboardMedical('\ue133'),
    clipboardPrescription('\uf5e8'),
    clipboardQuestion('\ue4e3'),

    /**
     * clipboard-user
     */
    clipboardUser('\uf7f3'),
    clock('\uf017'),
    clockFour('\uf017'),
    clockDesk('\ue134'),
    clockEight('\ue345'),
    clockEightThirty('\ue346'),
    clockEleven('\ue347'),
    clockElevenThirty('\ue348'),
    clockFive('\ue349'),
    clockFiveThirty('\ue34a'),
    clockFourThirty('\ue34b'),
    clockNine('\ue34c'),
    clockNineThirty('\ue34d'),
    clockOne('\ue34e'),
    clockOneThirty('\ue34f'),
    clockRotateLeft('\uf1da'),
    clockSeven('\ue350'),
    clockSevenThirty('\ue351'),
    clockSix('\ue352'),
    clockSixThirty('\ue353'),
    clockTen('\ue354'),
    clockTenThirty('\ue355'),
    clockThree('\ue356'),
    clockThreeThirty('\ue357'),
    clockTwelve('\ue358'),
    clockTwelveThirty('\ue359'),
    clockTwo('\ue35a'),
    clockTwoThirty('\ue35b'),
    clone('\uf24d'),
    closedCaptioning('\uf20a'),

    /**
     * closed-captioning-slash
     */
    closedCaptioningSlash('\ue135'),
    clothesHanger('\ue136'),
    cloud('\uf0c2'),

    /**
     * cloud-arrow-down
     */
    cloudArrowDown('\uf0ed'),
    cloudDownload('\uf0ed'),
    cloudDownloadAlt('\uf0ed'),

    /**
     * cloud-arrow-up
     */
    cloudArrowUp('\uf0ee'),
    cloudUpload('\uf0ee'),
    cloudUploadAlt('\uf0ee'),

    /**
     * cloud-bolt
     */
    cloudBolt('\uf76c'),

    /**
     * cloud-bolt-moon
     */
    cloudBoltMoon('\uf76d'),
    cloudBoltSun('\uf76e'),
    cloudCheck('\ue35c'),
    cloudDrizzle('\uf738'),
    cloudExclamation('\ue491'),
    cloudFog('\uf74e'),
    cloudHail('\uf739'),
    cloudHailMixed('\uf73a'),

    /**
     * cloud-meatball
     */
    cloudMeatball('\uf73b'),
    cloudMinus('\ue35d'),

    /**
     * cloud-moon
     */
    cloudMoon('\uf6c3'),
    cloudMoonRain('\uf73c'),
    cloudMusic('\uf8ae'),
    cloudPlus('\ue35e'),
    cloudQuestion('\ue492'),

    /**
     * cloud-rain
     */
    cloudRain('\uf73d'),
    cloudRainbow('\uf73e'),

    /**
     * cloud-showers-heavy
     */
    cloudShowers('\uf73f'),
    cloudShowersHeavy('\uf740'),

    /**
     * cloud-showers-water
     */
    cloudShowersWater('\ue4e4'),
    cloudSlash('\ue137'),
    cloudSleet('\uf741'),
    cloudSnow('\uf742'),

    /**
     * cloud-sun
     */
    cloudSun('\uf6c4'),

    /**
     * cloud-sun-rain
     */
    cloudSunRain('\uf743'),
    cloudWord('\ue138'),
    cloudXmark('\ue35f'),
    clouds('\uf744'),
    cloudsMoon('\uf745'),
    cloudsSun('\uf746'),
    clover('\ue139'),
    club('\uf327'),
    coconut('\ue2f6'),
    code('\uf121'),
    codeBranch('\uf126'),
    codeCommit('\uf386'),
    codeCompare('\ue13a'),
    codeFork('\ue13b'),
    codeMerge('\uf387'),
    codePullRequest('\ue13c'),
    codePullRequestClosed('\ue3f9'),
    codePullRequestDraft('\ue3fa'),
    codeSimple('\ue13d'),
    coffeeBean('\ue13e'),
    coffeeBeans('\ue13f'),
    coffeePot('\ue002'),
    coffin('\uf6c6'),
    coffinCross('\ue051'),
    coin('\uf85c'),
    coinBlank('\ue3fb'),
    coinFront('\ue3fc'),
    coinVertical('\ue3fd'),
    coins('\uf51e'),
    colon(':'),
    colonSign('\ue140'),
    /**
     * The only way to reach this constant from a dashed name is "columns-3"; a Kotlin identifier
     * cannot contain the dash, so the digit is appended directly.
     */
    columns3('\ue361'),
    comet('\ue003'),

    /**
     * comma
     */
    comma(','),
    command('\ue142'),
    comment('\uf075'),
    commentArrowDown('\ue143'),
    commentArrowUp('\ue144'),
    commentArrowUpRight('\ue145'),
    commentCaptions('\ue146'),
    commentCheck('\uf4ac'),
    commentCode('\ue147'),
    commentDollar('\uf651'),

    /**
     * comment-dots
     */
    commentDots('\uf4ad'),
    commenting('\uf4ad'),
    commentExclamation('\uf4af'),
    commentImage('\ue148'),
    commentLines('\uf4b0'),
    commentMedical('\uf7f5'),
    commentMiddle('\ue149'),
    commentMiddleTop('\ue14a'),
    commentMinus('\uf4b1'),
    commentMusic('\uf8b0'),
    commentPen('\uf4ae'),
    commentEdit('\uf4ae'),
    commentPlus('\uf4b2'),
    commentQuestion('\ue14b'),
    commentQuote('\ue14c'),
    commentSlash('\uf4b3'),
    commentSmile('\uf4b4'),
    commentSms('\uf7cd'),
    commentText('\ue14d'),

    /**
     * comment-times
     */
    commentXmark('\uf4b5'),
    commentTimes('\uf4b5'),
    comments('\uf086'),
    commentsDollar('\uf653'),
    commentsQuestion('\ue14e'),
    commentsQuestionCheck('\ue14f'),
    compactDisc('\uf51f'),
    compass('\uf14e'),
    compassDrafting('\uf568'),
    compassSlash('\uf5e9'),
    compress('\uf066'),
    compressWide('\uf326'),
    computer('\ue4e5'),
    computerClassic('\uf8b1'),
    computerMouse('\uf8cc'),
    computerMouseScrollwheel('\uf8cd'),
    computerSpeaker('\uf8b2'),
    containerStorage('\uf4b7'),
    conveyorBelt('\uf46e'),
    conveyorBeltBoxes('\uf46f'),
    conveyorBeltAlt('\uf46f'),
    conveyorBeltEmpty('\ue150'),
    cookie('\uf563'),
    cookieBite('\uf564'),
    copy('\uf0c5'),
    copyright('\uf1f9'),
    corn('\uf6c7'),
    corner('\ue3fe'),
    couch('\uf4b8'),
    cow('\uf6c8'),
    cowbell('\uf8b3'),
    cowbellCirclePlus('\uf8b4'),
    cowbellMore('\uf8b4'),
    crab('\ue3ff'),
    crateApple('\uf6b1'),
    crateEmpty('\ue151'),

    /**
     * credit-card
     */
    creditCard('\uf09d'),
    creditCardAlt('\uf09d'),
    creditCardBlank('\uf389'),
    creditCardFront('\uf38a'),
    cricketBatBall('\uf449'),
    cricket('\uf449'),
    croissant('\uf7f6'),
    crop('\uf125'),
    cropSimple('\uf565'),
    cropAlt('\uf565'),
    cross('\uf654'),
    crosshairs('\uf05b'),

    /**
     * crosshairs-simple
     */
    crosshairsSimple('\ue59f'),
    crow('\uf520'),

    /**
     * crown
     */
    crown('\uf521'),
    crutch('\uf7f7'),
    crutches('\uf7f8'),
    cruzeiroSign('\ue152'),
    crystalBall('\ue362'),
    cube('\uf1b2'),
    cubes('\uf1b3'),
    cubesStacked('\ue4e6'),
    cucumber('\ue401'),
    cupStraw('\ue363'),
    cupStrawSwoosh('\ue364'),
    cupTogo('\uf6c5'),
    coffeeTogo('\uf6c5'),
    cupcake('\ue402'),
    curlingStone('\uf44a'),
    curling('\uf44a'),
    custard('\ue403'),
    compressAlt('\uf422'),
    cog('\uf013'),
    cogs('\uf085'),
    clinicMedical('\uf7f2'),
    chain('\uf0c1'),
    chainHorizontal('\ue1cb'),
    chainHorizontalSlash('\ue1cc'),
    chainBroken('\uf127'),
    chainSlash('\uf127'),
    couchSmall('\uf4cc'),
    cocktail('\uf561'),
    commentAlt('\uf27a'),
    commentAltArrowDown('\ue1db'),
    commentAltArrowUp('\ue1dc'),
    commentAltCaptions('\ue1de'),
    commentAltCheck('\uf4a2'),
    commentAltDollar('\uf650'),
    commentAltDots('\uf4a3'),
    commentAltExclamation('\uf4a5'),
    commentAltImage('\ue1e0'),
    commentAltLines('\uf4a6'),
    commentAltMedical('\uf7f4'),
    commentMiddleAlt('\ue1e1'),
    commentMiddleTopAlt('\ue1e2'),
    commentAltMinus('\uf4a7'),
    commentAltMusic('\uf8af'),
    commentAltEdit('\uf4a4'),
    commentAltPlus('\uf4a8'),
    commentAltQuote('\ue1e4'),
    commentAltSlash('\uf4a9'),
    commentAltSmile('\uf4aa'),
    commentAltText('\ue1e6'),
    commentAltTimes('\uf4ab'),
    commentsAlt('\uf4b6'),

    /**
     * comments-alt-dollar
     */
    commentsAltDollar('\uf652'),
    compressArrowsAlt('\uf78c'),
    coffee('\uf0f4'),
    cut('\uf0c4'),
    creemee('\ue400'),
    caretSquareDown('\uf150'),
    caretSquareLeft('\uf191'),
    caretSquareRight('\uf152'),
    caretSquareUp('\uf151'),
    checkSquare('\uf14a'),
    chevronSquareDown('\uf329'),
    chevronSquareLeft('\uf32a'),
    chevronSquareRight('\uf32b'),
    chevronSquareUp('\uf32c'),
    columns('\uf0db'),
    cab('\uf1ba'),
    construction('\uf85d'),

    /**
     * cutlery
     */
    cutlery('\uf2e7'),
    close('\uf00d'),
    /**
     * The semicolon closes the constant list; the members below belong to every constant, and any
     * new constant must be added before it.
     */
    cny('\uf157');

    /**
     * One Lazy per constant that yields the FontAwesomeRegularC object. Because it only runs when
     * typeface is first read, creating the enum constants does not itself initialize
     * FontAwesomeRegularC.
     */
    private val typefaceDelegate = lazy { FontAwesomeRegularC }

    /**
     * Reads through typefaceDelegate, so the first access on each constant evaluates the lambda
     * and later accesses reuse the stored result; every constant ends up returning the same
     * FontAwesomeRegularC instance.
     */
    override val typeface: IconFont by typefaceDelegate

    /**
     * Holds the dashed-name lookup; calling it as Icon.fromCodeValue needs no FontAwesomeRegularC
     * instance and does not read characters.
     */
    companion object {
      // Looks up an icon by its dashed code value; null when the value is unknown
      fun fromCodeValue(codeValue: String) : Icon? {
        // Each branch is an exact, case-sensitive string match written out by hand, with no
        // conversion from the dashed form, so "chart-scatter-3d" returns chartScatter3D and
        // "Calendar" returns null. Adding a constant adds no branch on its own, and no branch here
        // returns space, so space is reachable only by name through getIcon or characters.
        // Renaming a constant fails compilation until its branch is updated, since each branch
        // refers to the constant directly.
        return when (codeValue) {
          "columns-3" -> columns3
          "comments-question-check" -> commentsQuestionCheck
          "coffee-bean" -> coffeeBean
          "coffee-togo" -> coffeeTogo
          "chevrons-up" -> chevronsUp
          "circle-sort-up" -> circleSortUp
          "compress-arrows" -> compressArrows
          "check-to-slot" -> checkToSlot
          "camera-movie" -> cameraMovie
          "camera-retro" -> cameraRetro
          "camera-slash" -> cameraSlash
          "code-merge" -> codeMerge
          "clock-eight" -> clockEight
          "camera-alt" -> cameraAlt
          "camera-web" -> cameraWeb
          "clock-seven" -> clockSeven
          "clock-three" -> clockThree
          "crutches" -> crutches
          "comments-alt-dollar" -> commentsAltDollar
          "circle-quarters" -> circleQuarters
          "construction" -> construction
          "circle-arrow-up" -> circleArrowUp
          "chart-tree-map" -> chartTreeMap
          "comment-alt-check" -> commentAltCheck
          "cruzeiro-sign" -> cruzeiroSign
          "comment-alt-image" -> commentAltImage
          "comment-alt-lines" -> commentAltLines
          "comment-alt-minus" -> commentAltMinus
          "comment-alt-music" -> commentAltMusic
          "comment-alt-quote" -> commentAltQuote
          "comment-alt-slash" -> commentAltSlash
          "comment-alt-smile" -> commentAltSmile
          "comment-alt-times" -> commentAltTimes
          "cloud-arrow-up" -> cloudArrowUp
          "chart-gantt" -> chartGantt
          "cheeseburger" -> cheeseburger
          "cubes-stacked" -> cubesStacked
          "chart-mixed" -> chartMixed
          "chart-radar" -> chartRadar
          "computer-classic" -> computerClassic
          "cloud-showers-heavy" -> cloudShowersHeavy
          "circle-question" -> circleQuestion
          "cloud-showers-water" -> cloudShowersWater
          "caret-down" -> caretDown
          "caret-left" -> caretLeft
          "cart-flatbed-boxes" -> cartFlatbedBoxes
          "cart-flatbed-empty" -> cartFlatbedEmpty
          "clock-twelve" -> clockTwelve
          "concierge-bell" -> conciergeBell
          "cloud-question" -> cloudQuestion
          "circle-dollar-to-slot" -> circleDollarToSlot
          "clipboard-check" -> clipboardCheck
          "car-burst" -> carBurst
          "car-crash" -> carCrash
          "check-circle" -> checkCircle
          "caravan-alt" -> caravanAlt
          "comment-dollar" -> commentDollar
          "cookie-bite" -> cookieBite
          "check-double" -> checkDouble
          "chevron-double-down" -> chevronDoubleDown
          "chevron-double-left" -> chevronDoubleLeft
          "coffin-cross" -> coffinCross
          "circle-radiation" -> circleRadiation
          "comment-middle-top-alt" -> commentMiddleTopAlt
          "cloud-meatball" -> cloudMeatball
          "clock-ten-thirty" -> clockTenThirty
          "clipboard" -> clipboard
          "cart-circle-exclamation" -> cartCircleExclamation
          "calendar-exclamation" -> calendarExclamation
          "circle-arrow-up-right" -> circleArrowUpRight
          "comment-middle" -> commentMiddle
          "clock-five-thirty" -> clockFiveThirty
          "cart-flatbed-suitcase" -> cartFlatbedSuitcase
          "chain-slash" -> chainSlash
          "clipboard-list" -> clipboardList
          "clipboard-user" -> clipboardUser
          "chart-waterfall" -> chartWaterfall
          "clock-nine-thirty" -> clockNineThirty
          "chevron-double-up" -> chevronDoubleUp
          "chess-clock-alt" -> chessClockAlt
          "comment-captions" -> commentCaptions
          "car-mirrors" -> carMirrors
          "code-pull-request" -> codePullRequest
          "chopsticks" -> chopsticks
          "circle-camera" -> circleCamera
          "cactus" -> cactus
          "camera" -> camera
          "cancel" -> cancel
          "car-on" -> carOn
          "carrot" -> carrot
          "castle" -> castle
          "circle-waveform-lines" -> circleWaveformLines
          "cheese" -> cheese
          "church" -> church
          "circle" -> circle
          "citrus" -> citrus
          "clouds" -> clouds
          "clover" -> clover
          "coffee" -> coffee
          "coffin" -> coffin
          "cookie" -> cookie
          "corner" -> corner
          "crutch" -> crutch
          "circle-dashed" -> circleDashed
          "container-storage" -> containerStorage
          "check-square" -> checkSquare
          "circle-divide" -> circleDivide
          "cable-car" -> cableCar
          "circle-dollar" -> circleDollar
          "cedi-sign" -> cediSign
          "credit-card-blank" -> creditCardBlank
          "chevrons-right" -> chevronsRight
          "credit-card-front" -> creditCardFront
          "chevron-square-right" -> chevronSquareRight
          "calendars" -> calendars
          "comment-alt-dollar" -> commentAltDollar
          "clock-eight-thirty" -> clockEightThirty
          "code-fork" -> codeFork
          "crosshairs-simple" -> crosshairsSimple
          "calculator" -> calculator
          "campground" -> campground
          "card-diamond" -> cardDiamond
          "circle-phone-hangup" -> circlePhoneHangup
          "circle-dot" -> circleDot
          "conveyor-belt-boxes" -> conveyorBeltBoxes
          "conveyor-belt-empty" -> conveyorBeltEmpty
          "chalkboard-user" -> chalkboardUser
          "circle-chevron-up" -> circleChevronUp
          "candy-cane" -> candyCane
          "candy-corn" -> candyCorn
          "calendar-download" -> calendarDownload
          "cart-circle-arrow-up" -> cartCircleArrowUp
          "compass-slash" -> compassSlash
          "circle-up-right" -> circleUpRight
          "clock-one" -> clockOne
          "clock-six" -> clockSix
          "clock-ten" -> clockTen
          "clock-two" -> clockTwo
          "chess-king-piece" -> chessKingPiece
          "comment-alt-exclamation" -> commentAltExclamation
          "cassette-betamax" -> cassetteBetamax
          "cart-arrow-down" -> cartArrowDown
          "circle-calendar" -> circleCalendar
          "cocktail" -> cocktail
          "clock-twelve-thirty" -> clockTwelveThirty
          "crate-apple" -> crateApple
          "circle-chevron-right" -> circleChevronRight
          "crate-empty" -> crateEmpty
          "calendar-circle-exclamation" -> calendarCircleExclamation
          "circle-parking" -> circleParking
          "calendar-circle" -> calendarCircle
          "camera-web-slash" -> cameraWebSlash
          "circle-sort-down" -> circleSortDown
          "circle-ellipsis-vertical" -> circleEllipsisVertical
          "code-pull-request-closed" -> codePullRequestClosed
          "chevron-right" -> chevronRight
          "cards-blank" -> cardsBlank
          "circle-caret-up" -> circleCaretUp
          "comments-question" -> commentsQuestion
          "calendar-check" -> calendarCheck
          "calendar-clock" -> calendarClock
          "calendar-heart" -> calendarHeart
          "calendar-image" -> calendarImage
          "calendar-lines" -> calendarLines
          "calendar-minus" -> calendarMinus
          "chess-king-alt" -> chessKingAlt
          "cent-sign" -> centSign
          "calendar-range" -> calendarRange
          "calendar-times" -> calendarTimes
          "calendar-xmark" -> calendarXmark
          "circle-arrow-down-right" -> circleArrowDownRight
          "calculator-alt" -> calculatorAlt
          "clouds-moon" -> cloudsMoon
          "circle-microphone-lines" -> circleMicrophoneLines
          "cloud-arrow-down" -> cloudArrowDown
          "clock-eleven-thirty" -> clockElevenThirty
          "closed-captioning" -> closedCaptioning
          "circle-three-quarters" -> circleThreeQuarters
          "chevron-up" -> chevronUp
          "comment-alt-arrow-up" -> commentAltArrowUp
          "comments" -> comments
          "compress" -> compress
          "computer" -> computer
          "chess-clock-flip" -> chessClockFlip
          "chess-bishop-alt" -> chessBishopAlt
          "car-circle-bolt" -> carCircleBolt
          "chart-pie-alt" -> chartPieAlt
          "computer-mouse" -> computerMouse
          "circle-ellipsis" -> circleEllipsis
          "cowbell-more" -> cowbellMore
          "comment-medical" -> commentMedical
          "computer-speaker" -> computerSpeaker
          "card-heart" -> cardHeart
          "card-spade" -> cardSpade
          "circle-arrow-down-left" -> circleArrowDownLeft
          "cloud-fog" -> cloudFog
          "cloud-sun" -> cloudSun
          "car-building" -> carBuilding
          "camcorder" -> camcorder
          "cart-arrow-up" -> cartArrowUp
          "car-garage" -> carGarage
          "cloud-bolt" -> cloudBolt
          "cloud-hail" -> cloudHail
          "cloud-moon" -> cloudMoon
          "cloud-plus" -> cloudPlus
          "cloud-rain" -> cloudRain
          "cloud-snow" -> cloudSnow
          "cloud-word" -> cloudWord
          "calculator-simple" -> calculatorSimple
          "calendar-alt" -> calendarAlt
          "calendar-day" -> calendarDay
          "calendar-pen" -> calendarPen
          "credit-card" -> creditCard
          "coffee-pot" -> coffeePot
          "chess-rook-alt" -> chessRookAlt
          "cloud-moon-rain" -> cloudMoonRain
          "circle-up-left" -> circleUpLeft
          "cloud-hail-mixed" -> cloudHailMixed
          "clouds-sun" -> cloudsSun
          "card-club" -> cardClub
          "calendar-upload" -> calendarUpload
          "code-compare" -> codeCompare
          "caret-circle-right" -> caretCircleRight
          "chain-horizontal" -> chainHorizontal
          "chevron-circle-down" -> chevronCircleDown
          "chevron-circle-left" -> chevronCircleLeft
          "chart-pie-simple" -> chartPieSimple
          "car-side-bolt" -> carSideBolt
          "calendar" -> calendar
          "can-food" -> canFood
          "circle-down-right" -> circleDownRight
          "clock-seven-thirty" -> clockSevenThirty
          "campfire" -> campfire
          "champagne-glasses" -> champagneGlasses
          "cloud-bolt-moon" -> cloudBoltMoon
          "circle-bolt" -> circleBolt
          "cannabis" -> cannabis
          "circle-down" -> circleDown
          "circle-half" -> circleHalf
          "circle-info" -> circleInfo
          "circle-left" -> circleLeft
          "circle-play" -> circlePlay
          "circle-plus" -> circlePlus
          "circle-sort" -> circleSort
          "circle-star" -> circleStar
          "circle-stop" -> circleStop
          "circle-user" -> circleUser
          "camera-polaroid" -> cameraPolaroid
          "closed-captioning-slash" -> closedCaptioningSlash
          "chart-pyramid" -> chartPyramid
          "car-bolt" -> carBolt
          "car-bump" -> carBump
          "car-rear" -> carRear
          "car-side" -> carSide
          "car-tilt" -> carTilt
          "car-wash" -> carWash
          "capsules" -> capsules
          "chart-simple-horizontal" -> chartSimpleHorizontal
          "cat-space" -> catSpace
          "circle-location-arrow" -> circleLocationArrow
          "cassette-tape" -> cassetteTape
          "caret-up" -> caretUp
          "c" -> c
          "cab" -> cab
          "car" -> car
          "cat" -> cat
          "cny" -> cny
          "cog" -> cog
          "cow" -> cow
          "cut" -> cut
          "cake" -> cake
          "cars" -> cars
          "cctv" -> cctv
          "city" -> city
          "club" -> club
          "code" -> code
          "cogs" -> cogs
          "coin" -> coin
          "copy" -> copy
          "corn" -> corn
          "crab" -> crab
          "crop" -> crop
          "crow" -> crow
          "cube" -> cube
          "car-tunnel" -> carTunnel
          "compact-disc" -> compactDisc
          "chess-pawn-piece" -> chessPawnPiece
          "cauldron" -> cauldron
          "cabin" -> cabin
          "candy" -> candy
          "cards" -> cards
          "car-mechanic" -> carMechanic
          "chain" -> chain
          "chair" -> chair
          "check" -> check
          "chess" -> chess
          "child" -> child
          "clock" -> clock
          "clone" -> clone
          "close" -> close
          "cloud" -> cloud
          "coins" -> coins
          "colon" -> colon
          "comet" -> comet
          "comma" -> comma
          "couch" -> couch
          "cross" -> cross
          "crown" -> crown
          "cubes" -> cubes
          "camera-viewfinder" -> cameraViewfinder
          "car-wrench" -> carWrench
          "chess-bishop-piece" -> chessBishopPiece
          "cucumber" -> cucumber
          "cart-plus" -> cartPlus
          "clock-six-thirty" -> clockSixThirty
          "chess-knight-alt" -> chessKnightAlt
          "chart-scatter-bubble" -> chartScatterBubble
          "chevron-circle-up" -> chevronCircleUp
          "chart-line-up" -> chartLineUp
          "chevron-square-down" -> chevronSquareDown
          "chevron-square-left" -> chevronSquareLeft
          "cart-shopping-fast" -> cartShoppingFast
          "comments-dollar" -> commentsDollar
          "chess-board" -> chessBoard
          "chess-clock" -> chessClock
          "caravan-simple" -> caravanSimple
          "clock-four-thirty" -> clockFourThirty
          "camera-security" -> cameraSecurity
          "chess-queen" -> chessQueen
          "chess-knight-piece" -> chessKnightPiece
          "chess-bishop" -> chessBishop
          "circle-ampersand" -> circleAmpersand
          "crosshairs" -> crosshairs
          "cloud-rainbow" -> cloudRainbow
          "chart-bullet" -> chartBullet
          "chart-column" -> chartColumn
          "candle-holder" -> candleHolder
          "cup-togo" -> cupTogo
          "clinic-medical" -> clinicMedical
          "chalkboard" -> chalkboard
          "circle-arrow-up-left" -> circleArrowUpLeft
          "compass-drafting" -> compassDrafting
          "coffee-beans" -> coffeeBeans
          "circle-half-stroke" -> circleHalfStroke
          "candy-bar" -> candyBar
          "chevron-down" -> chevronDown
          "chevron-left" -> chevronLeft
          "computer-mouse-scrollwheel" -> computerMouseScrollwheel
          "circle-down-left" -> circleDownLeft
          "car-alt" -> carAlt
          "car-bus" -> carBus
          "caravan" -> caravan
          "clock-rotate-left" -> clockRotateLeft
          "cart-shopping" -> cartShopping
          "cart-circle-check" -> cartCircleCheck
          "charging-station" -> chargingStation
          "comment-arrow-down" -> commentArrowDown
          "cart-circle-xmark" -> cartCircleXmark
          "calendar-arrow-up" -> calendarArrowUp
          "comment-alt-captions" -> commentAltCaptions
          "circle-quarter" -> circleQuarter
          "comment-alt-dots" -> commentAltDots
          "comment-alt-edit" -> commentAltEdit
          "comment-alt-plus" -> commentAltPlus
          "comment-alt-text" -> commentAltText
          "chess-queen-piece" -> chessQueenPiece
          "chess-knight" -> chessKnight
          "cloud-upload" -> cloudUpload
          "chair-office" -> chairOffice
          "clarinet" -> clarinet
          "calendar-lines-pen" -> calendarLinesPen
          "chevron-square-up" -> chevronSquareUp
          "chess-rook-piece" -> chessRookPiece
          "caret-circle-up" -> caretCircleUp
          "cloud-download" -> cloudDownload
          "curling-stone" -> curlingStone
          "chimney" -> chimney
          "comment-code" -> commentCode
          "comment-dots" -> commentDots
          "comment-edit" -> commentEdit
          "comment-plus" -> commentPlus
          "comment-text" -> commentText
          "cart-circle-arrow-down" -> cartCircleArrowDown
          "cash-register" -> cashRegister
          "circle-check" -> circleCheck
          "circle-heart" -> circleHeart
          "circle-up" -> circleUp
          "circle-minus" -> circleMinus
          "circle-nodes" -> circleNodes
          "circle-notch" -> circleNotch
          "circle-pause" -> circlePause
          "circle-phone" -> circlePhone
          "circle-right" -> circleRight
          "circle-small" -> circleSmall
          "circle-trash" -> circleTrash
          "circle-video" -> circleVideo
          "crop-simple" -> cropSimple
          "circle-xmark" -> circleXmark
          "clothes-hanger" -> clothesHanger
          "code-pull-request-draft" -> codePullRequestDraft
          "comments-alt" -> commentsAlt
          "caret-circle-down" -> caretCircleDown
          "caret-circle-left" -> caretCircleLeft
          "crystal-ball" -> crystalBall
          "clipboard-question" -> clipboardQuestion
          "cheese-swiss" -> cheeseSwiss
          "cart-minus" -> cartMinus
          "cloud-upload-alt" -> cloudUploadAlt
          "cart-xmark" -> cartXmark
          "commenting" -> commenting
          "chart-simple" -> chartSimple
          "coin-vertical" -> coinVertical
          "caret-square-right" -> caretSquareRight
          "coconut" -> coconut
          "columns" -> columns
          "command" -> command
          "comment" -> comment
          "compass" -> compass
          "circle-arrow-right" -> circleArrowRight
          "cowbell" -> cowbell
          "circle-microphone" -> circleMicrophone
          "comment-alt-medical" -> commentAltMedical
          "chess-king" -> chessKing
          "chess-pawn" -> chessPawn
          "chess-rook" -> chessRook
          "creemee" -> creemee
          "comment-arrow-up-right" -> commentArrowUpRight
          "chevron-double-right" -> chevronDoubleRight
          "cricket" -> cricket
          "clock-desk" -> clockDesk
          "clock-five" -> clockFive
          "clock-four" -> clockFour
          "clock-nine" -> clockNine
          "conveyor-belt-alt" -> conveyorBeltAlt
          "circle-exclamation" -> circleExclamation
          "couch-small" -> couchSmall
          "chalkboard-teacher" -> chalkboardTeacher
          "credit-card-alt" -> creditCardAlt
          "croissant" -> croissant
          "cupcake" -> cupcake
          "curling" -> curling
          "cart-circle-plus" -> cartCirclePlus
          "custard" -> custard
          "cutlery" -> cutlery
          "colon-sign" -> colonSign
          "cake-slice" -> cakeSlice
          "clipboard-medical" -> clipboardMedical
          "clock-three-thirty" -> clockThreeThirty
          "cabinet-filing" -> cabinetFiling
          "chess-pawn-alt" -> chessPawnAlt
          "cloud-exclamation" -> cloudExclamation
          "chevrons-down" -> chevronsDown
          "chevrons-left" -> chevronsLeft
          "cup-straw" -> cupStraw
          "contact-book" -> contactBook
          "contact-card" -> contactCard
          "chart-line-down" -> chartLineDown
          "cloud-bolt-sun" -> cloudBoltSun
          "chain-horizontal-slash" -> chainHorizontalSlash
          "clipboard-prescription" -> clipboardPrescription
          "comment-exclamation" -> commentExclamation
          "caret-square-up" -> caretSquareUp
          "camera-circle" -> cameraCircle
          "claw-marks" -> clawMarks
          "circle-book-open" -> circleBookOpen
          "caret-square-down" -> caretSquareDown
          "caret-square-left" -> caretSquareLeft
          "compress-arrows-alt" -> compressArrowsAlt
          "cowbell-circle-plus" -> cowbellCirclePlus
          "circle-bookmark" -> circleBookmark
          "clapperboard-play" -> clapperboardPlay
          "cup-straw-swoosh" -> cupStrawSwoosh
          "cloud-drizzle" -> cloudDrizzle
          "clapperboard" -> clapperboard
          "citrus-slice" -> citrusSlice
          "chart-candlestick" -> chartCandlestick
          "cloud-download-alt" -> cloudDownloadAlt
          "compress-alt" -> compressAlt
          "circle-exclamation-check" -> circleExclamationCheck
          "chocolate-bar" -> chocolateBar
          "champagne-glass" -> champagneGlass
          "comment-alt-arrow-down" -> commentAltArrowDown
          "cloud-showers" -> cloudShowers
          "car-battery" -> carBattery
          "copyright" -> copyright
          "circle-envelope" -> circleEnvelope
          "comment-middle-alt" -> commentMiddleAlt
          "comment-middle-top" -> commentMiddleTop
          "cherries" -> cherries
          "chestnut" -> chestnut
          "chart-bar" -> chartBar
          "chart-pie" -> chartPie
          "clipboard-list-check" -> clipboardListCheck
          "code-branch" -> codeBranch
          "cake-candles" -> cakeCandles
          "circle-chevron-down" -> circleChevronDown
          "circle-chevron-left" -> circleChevronLeft
          "chess-queen-alt" -> chessQueenAlt
          "carriage-baby" -> carriageBaby
          "code-commit" -> codeCommit
          "children" -> children
          "comment-arrow-up" -> commentArrowUp
          "cloud-check" -> cloudCheck
          "cloud-minus" -> cloudMinus
          "cloud-music" -> cloudMusic
          "cloud-slash" -> cloudSlash
          "cloud-sleet" -> cloudSleet
          "chart-scatter-3d" -> chartScatter3D
          "cloud-xmark" -> cloudXmark
          "compress-wide" -> compressWide
          "camera-rotate" -> cameraRotate
          "calendar-circle-plus" -> calendarCirclePlus
          "calendar-circle-user" -> calendarCircleUser
          "chart-area" -> chartArea
          "chart-line" -> chartLine
          "chart-user" -> chartUser
          "comment-check" -> commentCheck
          "comment-image" -> commentImage
          "comment-lines" -> commentLines
          "comment-minus" -> commentMinus
          "comment-music" -> commentMusic
          "comment-quote" -> commentQuote
          "clock-one-thirty" -> clockOneThirty
          "comment-slash" -> commentSlash
          "comment-smile" -> commentSmile
          "comment-times" -> commentTimes
          "comment-xmark" -> commentXmark
          "comment-question" -> commentQuestion
          "coin-blank" -> coinBlank
          "coin-front" -> coinFront
          "cloud-sun-rain" -> cloudSunRain
          "cricket-bat-ball" -> cricketBatBall
          "chart-network" -> chartNetwork
          "chevron-circle-right" -> chevronCircleRight
          "cart-flatbed" -> cartFlatbed
          "calendar-arrow-down" -> calendarArrowDown
          "child-dress" -> childDress
          "caret-right" -> caretRight
          "calendar-days" -> calendarDays
          "calendar-edit" -> calendarEdit
          "calendar-note" -> calendarNote
          "calendar-plus" -> calendarPlus
          "calendar-star" -> calendarStar
          "calendar-time" -> calendarTime
          "calendar-week" -> calendarWeek
          "child-rifle" -> childRifle
          "clock-two-thirty" -> clockTwoThirty
          "chain-broken" -> chainBroken
          "chart-scatter" -> chartScatter
          "conveyor-belt" -> conveyorBelt
          "certificate" -> certificate
          "clock-eleven" -> clockEleven
          "circle-caret-down" -> circleCaretDown
          "circle-caret-left" -> circleCaretLeft
          "camera-cctv" -> cameraCctv
          "camera-home" -> cameraHome
          "circle-phone-flip" -> circlePhoneFlip
          "calendar-circle-minus" -> calendarCircleMinus
          "cassette-vhs" -> cassetteVhs
          "circle-caret-right" -> circleCaretRight
          "comment-alt" -> commentAlt
          "comment-pen" -> commentPen
          "comment-sms" -> commentSms
          "code-simple" -> codeSimple
          "circle-arrow-down" -> circleArrowDown
          "circle-arrow-left" -> circleArrowLeft
          "crop-alt" -> cropAlt
          "child-reaching" -> childReaching
          "circle-0" -> circle0
          "circle-1" -> circle1
          "circle-2" -> circle2
          "circle-3" -> circle3
          "circle-4" -> circle4
          "circle-5" -> circle5
          "circle-6" -> circle6
          "circle-7" -> circle7
          "circle-8" -> circle8
          "circle-9" -> circle9
          "circle-a" -> circleA
          "circle-b" -> circleB
          "circle-c" -> circleC
          "circle-d" -> circleD
          "circle-e" -> circleE
          "circle-f" -> circleF
          "circle-g" -> circleG
          "circle-h" -> circleH
          "circle-i" -> circleI
          "circle-j" -> circleJ
          "circle-k" -> circleK
          "circle-l" -> circleL
          "circle-m" -> circleM
          "circle-n" -> circleN
          "circle-o" -> circleO
          "circle-p" -> circleP
          "circle-q" -> circleQ
          "circle-r" -> circleR
          "circle-s" -> circleS
          "circle-t" -> circleT
          "circle-u" -> circleU
          "circle-v" -> circleV
          "circle-w" -> circleW
          "circle-x" -> circleX
          "circle-y" -> circleY
          "circle-z" -> circleZ
          else -> null
        }
      }
    }
  }
}
