/*
 * Maps names of icons in one icon font to the single characters that draw them, and exposes them
 * through the IconFont and app.icons.Icon interfaces. The enum nested inside the object holds one
 * constant per icon, and each constant carries its glyph character. The object looks up constants
 * by their Kotlin name, builds a name-to-character map on first use and reports which font
 * resource the glyphs belong to. Each constant points back to the object through typeface, so a
 * caller holding only an Icon can reach both the character and the font that renders it. The
 * companion adds a second lookup keyed by lowercase hyphenated strings, which returns null instead
 * of throwing when a string is unknown.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont

/**
 * A singleton that acts as the IconFont for every constant of the enum below. The enum is declared
 * inside this object's braces, so its full name is FontAwesomeRegularB.Icon. Inside this scope the
 * bare name Icon means that nested enum, which is why the interface it implements has to be
 * written out as app.icons.Icon.
 */
public object FontAwesomeRegularB : IconFont {
    /**
     * A getter with no backing field, so every read returns the same literal Int. Nothing here
     * checks that the value names a real resource; it is handed on as given, and whatever loads
     * the font depends on it being correct.
     */
    public override val fontResId: Int
        get() = 2131296257

    // Icon name to glyph character
    public val characters: Map<String, Char> by lazy {
        // Built on the first read and reused after that; by lazy uses synchronized initialization
        // by default, so concurrent first reads still build the map only once. associate pairs
        // each constant's name with its character and returns a LinkedHashMap, so iteration
        // follows declaration order, starting with space and then b. Enum names are unique, so
        // there is one key per constant, but values repeat. For example, battery, batteryFull and
        // battery5 are all built from 62016, so they share one character, and mapping a character
        // back to a single name is ambiguous.
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Resolves by the exact Kotlin constant name, and the match is case-sensitive.
     * getIcon("bandAid") returns bandAid, while getIcon("band-aid") or getIcon("BandAid") throws
     * IllegalArgumentException from valueOf. Use Icon.fromCodeValue for hyphenated strings when a
     * null result is wanted instead of an exception. The return type is the app.icons.Icon
     * interface, so callers see only what that interface declares.
     */
    public override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

/**
 * Each constant passes its glyph character to the constructor, and that character also satisfies
 * the character property required by app.icons.Icon. The enum also overrides typeface, so both
 * interface members are supplied here and no constant needs a body of its own.
 */
public enum class Icon(
    public override val character: Char,
) : app.icons.Icon {
    // space and b use character literals; every other entry converts an Int with toChar, which
    // keeps the low 16 bits, so 63356 becomes the single char with code 63356. Several constants
    // are aliases that share one code: bandage and bandAid both use 62562, and boxesStacked, boxes
    // and boxesAlt all use 62568. Each alias is still a separate constant with its own name and
    // ordinal. When adding an entry, place it before the semicolon that ends the list, because the
    // members after it are shared by every constant.
    space(' '),
    b('B'),
    baby(63356.toChar()),
    babyCarriage(63357.toChar()),
    backpack(62932.toChar()),
    backward(61514.toChar()),
    backwardFast(61513.toChar()),
    backwardStep(61512.toChar()),
    bacon(63461.toChar()),
    bacteria(57433.toChar()),
    bacterium(57434.toChar()),
    badge(62261.toChar()),
    badgeCheck(62262.toChar()),
    badgeDollar(63045.toChar()),
    badgePercent(63046.toChar()),
    badgeSheriff(63650.toChar()),
    badgerHoney(63156.toChar()),
    badminton(58170.toChar()),
    bagShopping(62096.toChar()),
    bagel(58327.toChar()),
    bagsShopping(63559.toChar()),
    baguette(58328.toChar()),
    bahai(63078.toChar()),
    bahtSign(57516.toChar()),
    ballPile(63358.toChar()),
    balloon(58083.toChar()),
    balloons(58084.toChar()),
    ballot(63282.toChar()),
    ballotCheck(63283.toChar()),
    ban(61534.toChar()),
    banBug(63481.toChar()),
    banParking(62998.toChar()),
    banSmoking(62797.toChar()),
    banana(58085.toChar()),
    bandage(62562.toChar()),
    bandAid(62562.toChar()),
    bangladeshiTakaSign(58086.toChar()),
    banjo(63651.toChar()),
    barcode(61482.toChar()),
    barcodeRead(62564.toChar()),
    barcodeScan(62565.toChar()),
    bars(61641.toChar()),
    barsFilter(57517.toChar()),
    barsProgress(63528.toChar()),
    barsSort(57518.toChar()),
    barsStaggered(62800.toChar()),
    baseball(62515.toChar()),
    baseballBall(62515.toChar()),
    baseballBatBall(62514.toChar()),
    basketShopping(62097.toChar()),
    basketShoppingSimple(57519.toChar()),
    basketball(62516.toChar()),
    basketballBall(62516.toChar()),
    basketballHoop(62517.toChar()),
    bat(63157.toChar()),
    bath(62157.toChar()),
    bathtub(62157.toChar()),
    batteryBolt(62326.toChar()),
    batteryEmpty(62020.toChar()),
    battery0(62020.toChar()),
    batteryExclamation(57520.toChar()),
    batteryFull(62016.toChar()),
    battery(62016.toChar()),
    battery5(62016.toChar()),
    batteryHalf(62018.toChar()),
    battery3(62018.toChar()),
    batteryLow(57521.toChar()),
    battery1(57521.toChar()),
    batteryQuarter(62019.toChar()),
    battery2(62019.toChar()),
    batterySlash(62327.toChar()),
    batteryThreeQuarters(62017.toChar()),
    battery4(62017.toChar()),
    bed(62006.toChar()),
    bedBunk(63736.toChar()),
    bedEmpty(63737.toChar()),
    bedFront(63735.toChar()),
    bedAlt(63735.toChar()),
    bedPulse(62599.toChar()),
    bee(57522.toChar()),
    beerMug(57523.toChar()),
    beerFoam(57523.toChar()),
    beerMugEmpty(61692.toChar()),
    beer(61692.toChar()),
    bell(61683.toChar()),
    bellConcierge(62818.toChar()),
    bellExclamation(63560.toChar()),
    bellOn(63738.toChar()),
    bellPlus(63561.toChar()),
    bellSchool(62933.toChar()),
    bellSchoolSlash(62934.toChar()),
    bellSlash(61942.toChar()),
    bells(63359.toChar()),
    benchTree(58087.toChar()),
    bezierCurve(62811.toChar()),
    bicycle(61958.toChar()),
    binary(58171.toChar()),
    binaryCircleCheck(58172.toChar()),
    binaryLock(58173.toChar()),
    binarySlash(58174.toChar()),
    binoculars(61925.toChar()),
    biohazard(63360.toChar()),
    bird(58473.toChar()),
    bitcoinSign(57524.toChar()),
    blanket(62616.toChar()),
    blanketFire(58330.toChar()),
    blender(62743.toChar()),
    blenderPhone(63158.toChar()),
    blinds(63739.toChar()),
    blindsOpen(63740.toChar()),
    blindsRaised(63741.toChar()),
    block(58474.toChar()),
    blockBrick(58331.toChar()),
    blockBrickFire(58332.toChar()),
    blockQuestion(58333.toChar()),
    blockQuote(57525.toChar()),
    blog(63361.toChar()),
    blueberries(58088.toChar()),
    bluetooth(62099.toChar()),
    bold(61490.toChar()),
    bolt(61671.toChar()),
    boltAuto(57526.toChar()),
    boltLightning(57527.toChar()),
    boltSlash(57528.toChar()),
    bomb(61922.toChar()),
    bone(62935.toChar()),
    boneBreak(62936.toChar()),
    bong(62812.toChar()),
    book(61485.toChar()),
    bookArrowRight(57529.toChar()),
    bookArrowUp(57530.toChar()),
    bookAtlas(62808.toChar()),
    bookBible(63047.toChar()),
    bible(63047.toChar()),
    bookBlank(62937.toChar()),
    bookAlt(62937.toChar()),
    bookBookmark(57531.toChar()),
    bookCircleArrowRight(57532.toChar()),
    bookCircleArrowUp(57533.toChar()),
    bookCopy(57534.toChar()),
    bookFont(57535.toChar()),
    bookHeart(62617.toChar()),
    bookJournalWhills(63082.toChar()),
    bookMedical(63462.toChar()),
    bookOpen(62744.toChar()),
    bookOpenCover(57536.toChar()),
    bookOpenAlt(57536.toChar()),
    bookOpenReader(62938.toChar()),
    bookReader(62938.toChar()),
    bookQuran(63111.toChar()),
    bookSection(57537.toChar()),
    bookLaw(57537.toChar()),
    bookSkull(63159.toChar()),
    bookDead(63159.toChar()),
    bookSparkles(63160.toChar()),
    bookSpells(63160.toChar()),
    bookTanakh(63527.toChar()),
    bookUser(63463.toChar()),
    bookmark(61486.toChar()),
    bookmarkSlash(57538.toChar()),
    books(62939.toChar()),
    booksMedical(63464.toChar()),
    boombox(63653.toChar()),
    boot(63362.toChar()),
    bootHeeled(58175.toChar()),
    boothCurtain(63284.toChar()),
    borderAll(63564.toChar()),
    borderBottom(63565.toChar()),
    borderBottomRight(63572.toChar()),
    borderStyleAlt(63572.toChar()),
    borderCenterH(63644.toChar()),
    borderCenterV(63645.toChar()),
    borderInner(63566.toChar()),
    borderLeft(63567.toChar()),
    borderNone(63568.toChar()),
    borderOuter(63569.toChar()),
    borderRight(63570.toChar()),
    borderTop(63573.toChar()),
    borderTopLeft(63571.toChar()),
    borderStyle(63571.toChar()),
    boreHole(58563.toChar()),
    bottleDroplet(58564.toChar()),
    bottleWater(58565.toChar()),
    bowArrow(63161.toChar()),
    bowlChopsticks(58089.toChar()),
    bowlChopsticksNoodles(58090.toChar()),
    bowlFood(58566.toChar()),
    bowlHot(63523.toChar()),
    bowlRice(58091.toChar()),
    bowlScoop(58334.toChar()),
    bowlShavedIce(58334.toChar()),
    bowlScoops(58335.toChar()),
    bowlSoftServe(58475.toChar()),
    bowlSpoon(58336.toChar()),
    bowlingBall(62518.toChar()),
    bowlingBallPin(57539.toChar()),
    bowlingPins(62519.toChar()),
    box(62566.toChar()),
    boxArchive(61831.toChar()),
    boxBallot(63285.toChar()),
    boxCheck(62567.toChar()),
    boxCircleCheck(57540.toChar()),
    boxDollar(62624.toChar()),
    boxUsd(62624.toChar()),
    boxHeart(62621.toChar()),
    boxOpen(62622.toChar()),
    boxOpenFull(62620.toChar()),
    boxFull(62620.toChar()),
    boxTaped(62618.toChar()),
    boxAlt(62618.toChar()),
    boxTissue(57435.toChar()),
    boxesPacking(58567.toChar()),
    boxesStacked(62568.toChar()),
    boxes(62568.toChar()),
    boxesAlt(62568.toChar()),
    boxingGlove(62520.toChar()),
    bracketCurly(0.toChar()),
    bracketCurlyLeft(0.toChar()),
    bracketCurlyRight(0.toChar()),
    bracketRound(40.toChar()),
    bracketRoundRight(41.toChar()),
    bracketSquare(0.toChar()),
    bracket(0.toChar()),
    bracketLeft(0.toChar()),
    bracketSquareRight(0.toChar()),
    bracketsCurly(63466.toChar()),
    bracketsRound(57541.toChar()),
    bracketsSquare(63465.toChar()),
    brackets(63465.toChar()),
    braille(62113.toChar()),
    brain(62940.toChar()),
    brainArrowCurvedRight(63095.toChar()),
    brainCircuit(57542.toChar()),
    brakeWarning(57543.toChar()),
    brazilianRealSign(58476.toChar()),
    breadLoaf(63467.toChar()),
    breadSlice(63468.toChar()),
    breadSliceButter(58337.toChar()),
    bridge(58568.toChar()),
    bridgeCircleCheck(58569.toChar()),
    bridgeCircleExclamation(58570.toChar()),
    bridgeCircleXmark(58571.toChar()),
    bridgeLock(58572.toChar()),
    bridgeSuspension(58573.toChar()),
    bridgeWater(58574.toChar()),
    briefcase(61617.toChar()),
    briefcaseArrowRight(58098.toChar()),
    briefcaseBlank(57544.toChar()),
    briefcaseMedical(62569.toChar()),
    brightness(57545.toChar()),
    brightnessLow(57546.toChar()),
    bringForward(63574.toChar()),
    bringFront(63575.toChar()),
    broccoli(58338.toChar()),
    broom(62746.toChar()),
    broomBall(62552.toChar()),
    browser(62334.toChar()),
    browsers(57547.toChar()),
    brush(62813.toChar()),
    bucket(58575.toChar()),
    bug(61832.toChar()),
    bugSlash(58512.toChar()),
    bugs(58576.toChar()),
    building(61869.toChar()),
    buildingCircleArrowRight(58577.toChar()),
    buildingCircleCheck(58578.toChar()),
    buildingCircleExclamation(58579.toChar()),
    buildingCircleXmark(58580.toChar()),
    buildingColumns(61852.toChar()),
    bank(61852.toChar()),
    buildingFlag(58581.toChar()),
    buildingLock(58582.toChar()),
    buildingNgo(58583.toChar()),
    buildingShield(58584.toChar()),
    buildingUn(58585.toChar()),
    buildingUser(58586.toChar()),
    buildingWheat(58587.toChar()),
    buildings(57548.toChar()),
    bullhorn(61601.toChar()),
    bullseye(61760.toChar()),
    bullseyeArrow(63048.toChar()),
    bullseyePointer(63049.toChar()),
    burger(63493.toChar()),
    burgerCheese(63473.toChar()),
    burgerFries(57549.toChar()),
    burgerGlass(57550.toChar()),
    burgerLettuce(58339.toChar()),
    burgerSoda(63576.toChar()),
    burrito(63469.toChar()),
    burst(58588.toChar()),
    bus(61959.toChar()),
    busSchool(62941.toChar()),
    busSimple(62814.toChar()),
    busAlt(62814.toChar()),
    businessTime(63050.toChar()),
    briefcaseClock(63050.toChar()),
    butter(58340.toChar()),
    birthdayCake(61949.toChar()),
    batteryCar(62943.toChar()),
    betamax(63652.toChar()),
    blackboard(62747.toChar()),
    barChart(61568.toChar()),
    bookCircle(57599.toChar()),
    bookmarkCircle(57600.toChar()),
    backspace(62810.toChar()),
    barnSilo(63588.toChar()),
    burn(62570.toChar()),
    biking(63562.toChar()),
    bikingMountain(63563.toChar()),
    blind(62109.toChar()),
    barcodeAlt(62563.toChar()),
    bowlSalad(63518.toChar()),
    balanceScale(62030.toChar()),
    balanceScaleLeft(62741.toChar()),
    balanceScaleRight(62742.toChar()),
    boxFragile(62619.toChar()),
    boxUp(62623.toChar()),
    broadcastTower(62745.toChar()),
    businessFront(58460.toChar()),
    ;

    // Every constant gets its own lazy holder, but all of them resolve to the same
    // FontAwesomeRegularB object. Because the value is lazy, the object is first referenced when
    // typeface is read, not while each constant is being built. Reading it can be the step that
    // initializes the object if nothing has used it yet.
    public override val typeface: IconFont by lazy { FontAwesomeRegularB }

    // Holds the lookup by code string. It is reached as FontAwesomeRegularB.Icon.fromCodeValue,
    // with no instance of the enum needed.
    public companion object {
        /**
         * Maps a lowercase hyphenated code string to its constant with an exact, case-sensitive
         * match. Any string not listed, including different case or extra spaces, falls to else
         * and returns null instead of throwing. For example, "band-aid" returns bandAid, whose
         * character is the same as bandage's, while "Band-Aid" returns null. The list names
         * constants directly, so adding an enum entry does not make it reachable here until a
         * branch is also added. There is no "space" branch, so fromCodeValue("space") returns null
         * even though getIcon("space") returns the space constant. A name that appears in two
         * branches resolves to the first one, since when stops at the first match.
         */
        public fun fromCodeValue(codeValue: String): Icon? = when(codeValue) {
            "box-archive" -> Icon.boxArchive
            "box-full" -> Icon.boxFull
            "box-open" -> Icon.boxOpen
            "bars-staggered" -> Icon.barsStaggered
            "bowl-hot" -> Icon.bowlHot
            "baguette" -> Icon.baguette
            "bring-forward" -> Icon.bringForward
            "bitcoin-sign" -> Icon.bitcoinSign
            "badminton" -> Icon.badminton
            "box-fragile" -> Icon.boxFragile
            "balloons" -> Icon.balloons
            "battery-quarter" -> Icon.batteryQuarter
            "bracket-curly-right" -> Icon.bracketCurlyRight
            "band-aid" -> Icon.bandAid
            "baseball-bat-ball" -> Icon.baseballBatBall
            "binoculars" -> Icon.binoculars
            "bridge-suspension" -> Icon.bridgeSuspension
            "building-circle-check" -> Icon.buildingCircleCheck
            "box-tissue" -> Icon.boxTissue
            "battery-bolt" -> Icon.batteryBolt
            "battery-full" -> Icon.batteryFull
            "battery-half" -> Icon.batteryHalf
            "building-circle-xmark" -> Icon.buildingCircleXmark
            "baseball" -> Icon.baseball
            "book-circle" -> Icon.bookCircle
            "blackboard" -> Icon.blackboard
            "bread-slice" -> Icon.breadSlice
            "bag-shopping" -> Icon.bagShopping
            "bone-break" -> Icon.boneBreak
            "binary-lock" -> Icon.binaryLock
            "bowling-ball" -> Icon.bowlingBall
            "bowling-pins" -> Icon.bowlingPins
            "building-shield" -> Icon.buildingShield
            "booth-curtain" -> Icon.boothCurtain
            "baseball-ball" -> Icon.baseballBall
            "bullseye-pointer" -> Icon.bullseyePointer
            "bridge-circle-exclamation" -> Icon.bridgeCircleExclamation
            "building" -> Icon.building
            "building-un" -> Icon.buildingUn
            "balance-scale" -> Icon.balanceScale
            "briefcase-blank" -> Icon.briefcaseBlank
            "briefcase-clock" -> Icon.briefcaseClock
            "buildings" -> Icon.buildings
            "ballot" -> Icon.ballot
            "banana" -> Icon.banana
            "biking" -> Icon.biking
            "binary" -> Icon.binary
            "blinds" -> Icon.blinds
            "balance-scale-right" -> Icon.balanceScaleRight
            "box-up" -> Icon.boxUp
            "bridge" -> Icon.bridge
            "bucket" -> Icon.bucket
            "burger" -> Icon.burger
            "butter" -> Icon.butter
            "bullhorn" -> Icon.bullhorn
            "bullseye" -> Icon.bullseye
            "bolt-lightning" -> Icon.boltLightning
            "book-reader" -> Icon.bookReader
            "bow-arrow" -> Icon.bowArrow
            "book-spells" -> Icon.bookSpells
            "book-tanakh" -> Icon.bookTanakh
            "box-open-full" -> Icon.boxOpenFull
            "bed-empty" -> Icon.bedEmpty
            "bed-front" -> Icon.bedFront
            "bed-pulse" -> Icon.bedPulse
            "bowl-salad" -> Icon.bowlSalad
            "bowl-scoop" -> Icon.bowlScoop
            "bowl-spoon" -> Icon.bowlSpoon
            "baby-carriage" -> Icon.babyCarriage
            "binary-slash" -> Icon.binarySlash
            "bowl-scoops" -> Icon.bowlScoops
            "blueberries" -> Icon.blueberries
            "basket-shopping" -> Icon.basketShopping
            "border-style-alt" -> Icon.borderStyleAlt
            "building-ngo" -> Icon.buildingNgo
            "bracket-round-right" -> Icon.bracketRoundRight
            "bezier-curve" -> Icon.bezierCurve
            "bell-plus" -> Icon.bellPlus
            "bench-tree" -> Icon.benchTree
            "book-bookmark" -> Icon.bookBookmark
            "bring-front" -> Icon.bringFront
            "bridge-circle-check" -> Icon.bridgeCircleCheck
            "bell-school" -> Icon.bellSchool
            "bridge-circle-xmark" -> Icon.bridgeCircleXmark
            "bug-slash" -> Icon.bugSlash
            "book-sparkles" -> Icon.bookSparkles
            "bags-shopping" -> Icon.bagsShopping
            "building-columns" -> Icon.buildingColumns
            "battery-three-quarters" -> Icon.batteryThreeQuarters
            "book-journal-whills" -> Icon.bookJournalWhills
            "bracket-curly" -> Icon.bracketCurly
            "bracket-round" -> Icon.bracketRound
            "barcode-read" -> Icon.barcodeRead
            "barcode-scan" -> Icon.barcodeScan
            "book-medical" -> Icon.bookMedical
            "basket-shopping-simple" -> Icon.basketShoppingSimple
            "brackets-square" -> Icon.bracketsSquare
            "block-question" -> Icon.blockQuestion
            "bolt-auto" -> Icon.boltAuto
            "building-flag" -> Icon.buildingFlag
            "building-lock" -> Icon.buildingLock
            "building-user" -> Icon.buildingUser
            "border-top-left" -> Icon.borderTopLeft
            "badge-sheriff" -> Icon.badgeSheriff
            "brazilian-real-sign" -> Icon.brazilianRealSign
            "box-check" -> Icon.boxCheck
            "box-heart" -> Icon.boxHeart
            "ban-bug" -> Icon.banBug
            "balloon" -> Icon.balloon
            "bandage" -> Icon.bandage
            "box-taped" -> Icon.boxTaped
            "barcode" -> Icon.barcode
            "bathtub" -> Icon.bathtub
            "battery" -> Icon.battery
            "bolt-slash" -> Icon.boltSlash
            "building-wheat" -> Icon.buildingWheat
            "brackets-curly" -> Icon.bracketsCurly
            "brackets-round" -> Icon.bracketsRound
            "bracket-square" -> Icon.bracketSquare
            "book-open-reader" -> Icon.bookOpenReader
            "border-center-h" -> Icon.borderCenterH
            "border-center-v" -> Icon.borderCenterV
            "basketball-ball" -> Icon.basketballBall
            "basketball-hoop" -> Icon.basketballHoop
            "bed-alt" -> Icon.bedAlt
            "blinds-open" -> Icon.blindsOpen
            "bell-on" -> Icon.bellOn
            "block-brick" -> Icon.blockBrick
            "betamax" -> Icon.betamax
            "block-quote" -> Icon.blockQuote
            "balance-scale-left" -> Icon.balanceScaleLeft
            "book-open-cover" -> Icon.bookOpenCover
            "bowling-ball-pin" -> Icon.bowlingBallPin
            "bicycle" -> Icon.bicycle
            "book-circle-arrow-up" -> Icon.bookCircleArrowUp
            "brackets" -> Icon.brackets
            "blanket" -> Icon.blanket
            "blender" -> Icon.blender
            "bar-chart" -> Icon.barChart
            "b" -> Icon.b
            "ban" -> Icon.ban
            "bat" -> Icon.bat
            "box" -> Icon.box
            "bug" -> Icon.bug
            "bus" -> Icon.bus
            "baby" -> Icon.baby
            "bank" -> Icon.bank
            "bars" -> Icon.bars
            "bath" -> Icon.bath
            "beer" -> Icon.beer
            "bell" -> Icon.bell
            "bird" -> Icon.bird
            "blog" -> Icon.blog
            "bold" -> Icon.bold
            "bolt" -> Icon.bolt
            "bomb" -> Icon.bomb
            "bone" -> Icon.bone
            "bong" -> Icon.bong
            "book" -> Icon.book
            "boot" -> Icon.boot
            "bugs" -> Icon.bugs
            "burn" -> Icon.burn
            "boombox" -> Icon.boombox
            "box-alt" -> Icon.boxAlt
            "box-usd" -> Icon.boxUsd
            "biohazard" -> Icon.biohazard
            "bacon" -> Icon.bacon
            "badge" -> Icon.badge
            "bagel" -> Icon.bagel
            "bahai" -> Icon.bahai
            "banjo" -> Icon.banjo
            "bells" -> Icon.bells
            "bible" -> Icon.bible
            "blind" -> Icon.blind
            "block" -> Icon.block
            "books" -> Icon.books
            "boxes" -> Icon.boxes
            "brain" -> Icon.brain
            "broom" -> Icon.broom
            "brush" -> Icon.brush
            "burst" -> Icon.burst
            "bus-school" -> Icon.busSchool
            "bracket" -> Icon.bracket
            "braille" -> Icon.braille
            "bus-simple" -> Icon.busSimple
            "bowl-shaved-ice" -> Icon.bowlShavedIce
            "browser" -> Icon.browser
            "bore-hole" -> Icon.boreHole
            "ban-smoking" -> Icon.banSmoking
            "blender-phone" -> Icon.blenderPhone
            "bus-alt" -> Icon.busAlt
            "burrito" -> Icon.burrito
            "beer-mug-empty" -> Icon.beerMugEmpty
            "bullseye-arrow" -> Icon.bullseyeArrow
            "boxing-glove" -> Icon.boxingGlove
            "border-inner" -> Icon.borderInner
            "book-arrow-up" -> Icon.bookArrowUp
            "border-outer" -> Icon.borderOuter
            "border-right" -> Icon.borderRight
            "border-style" -> Icon.borderStyle
            "broadcast-tower" -> Icon.broadcastTower
            "broccoli" -> Icon.broccoli
            "browsers" -> Icon.browsers
            "bars-progress" -> Icon.barsProgress
            "bottle-droplet" -> Icon.bottleDroplet
            "bowl-chopsticks-noodles" -> Icon.bowlChopsticksNoodles
            "border-bottom" -> Icon.borderBottom
            "blanket-fire" -> Icon.blanketFire
            "burger-soda" -> Icon.burgerSoda
            "book-section" -> Icon.bookSection
            "bowl-food" -> Icon.bowlFood
            "bowl-rice" -> Icon.bowlRice
            "birthday-cake" -> Icon.birthdayCake
            "bread-slice-butter" -> Icon.breadSliceButter
            "business-time" -> Icon.businessTime
            "bridge-lock" -> Icon.bridgeLock
            "block-brick-fire" -> Icon.blockBrickFire
            "burger-cheese" -> Icon.burgerCheese
            "brightness" -> Icon.brightness
            "border-left" -> Icon.borderLeft
            "border-none" -> Icon.borderNone
            "ball-pile" -> Icon.ballPile
            "basketball" -> Icon.basketball
            "bracket-curly-left" -> Icon.bracketCurlyLeft
            "biking-mountain" -> Icon.bikingMountain
            "brain-arrow-curved-right" -> Icon.brainArrowCurvedRight
            "business-front" -> Icon.businessFront
            "bracket-left" -> Icon.bracketLeft
            "border-bottom-right" -> Icon.borderBottomRight
            "boxes-stacked" -> Icon.boxesStacked
            "bell-school-slash" -> Icon.bellSchoolSlash
            "bread-loaf" -> Icon.breadLoaf
            "blinds-raised" -> Icon.blindsRaised
            "book-open-alt" -> Icon.bookOpenAlt
            "bars-filter" -> Icon.barsFilter
            "broom-ball" -> Icon.broomBall
            "badge-percent" -> Icon.badgePercent
            "brake-warning" -> Icon.brakeWarning
            "bell-exclamation" -> Icon.bellExclamation
            "book-atlas" -> Icon.bookAtlas
            "book-bible" -> Icon.bookBible
            "book-blank" -> Icon.bookBlank
            "book-heart" -> Icon.bookHeart
            "book-quran" -> Icon.bookQuran
            "book-skull" -> Icon.bookSkull
            "boot-heeled" -> Icon.bootHeeled
            "boxes-alt" -> Icon.boxesAlt
            "burger-fries" -> Icon.burgerFries
            "burger-glass" -> Icon.burgerGlass
            "box-circle-check" -> Icon.boxCircleCheck
            "battery-exclamation" -> Icon.batteryExclamation
            "bowl-chopsticks" -> Icon.bowlChopsticks
            "ballot-check" -> Icon.ballotCheck
            "badger-honey" -> Icon.badgerHoney
            "bed-bunk" -> Icon.bedBunk
            "backspace" -> Icon.backspace
            "bowl-soft-serve" -> Icon.bowlSoftServe
            "beer-mug" -> Icon.beerMug
            "bookmark-slash" -> Icon.bookmarkSlash
            "ban-parking" -> Icon.banParking
            "bookmark-circle" -> Icon.bookmarkCircle
            "bangladeshi-taka-sign" -> Icon.bangladeshiTakaSign
            "bridge-water" -> Icon.bridgeWater
            "bell-concierge" -> Icon.bellConcierge
            "binary-circle-check" -> Icon.binaryCircleCheck
            "bacterium" -> Icon.bacterium
            "book-circle-arrow-right" -> Icon.bookCircleArrowRight
            "barcode-alt" -> Icon.barcodeAlt
            "beer-foam" -> Icon.beerFoam
            "books-medical" -> Icon.booksMedical
            "baht-sign" -> Icon.bahtSign
            "bracket-square-right" -> Icon.bracketSquareRight
            "briefcase-arrow-right" -> Icon.briefcaseArrowRight
            "bottle-water" -> Icon.bottleWater
            "briefcase" -> Icon.briefcase
            "badge-dollar" -> Icon.badgeDollar
            "barn-silo" -> Icon.barnSilo
            "backward-fast" -> Icon.backwardFast
            "backward-step" -> Icon.backwardStep
            "border-all" -> Icon.borderAll
            "border-top" -> Icon.borderTop
            "briefcase-medical" -> Icon.briefcaseMedical
            "bars-sort" -> Icon.barsSort
            "bluetooth" -> Icon.bluetooth
            "book-copy" -> Icon.bookCopy
            "book-dead" -> Icon.bookDead
            "book-font" -> Icon.bookFont
            "book-open" -> Icon.bookOpen
            "book-user" -> Icon.bookUser
            "building-circle-arrow-right" -> Icon.buildingCircleArrowRight
            "battery-empty" -> Icon.batteryEmpty
            "brightness-low" -> Icon.brightnessLow
            "battery-slash" -> Icon.batterySlash
            "badge-check" -> Icon.badgeCheck
            "book-alt" -> Icon.bookAlt
            "book-law" -> Icon.bookLaw
            "bookmark" -> Icon.bookmark
            "battery-car" -> Icon.batteryCar
            "battery-low" -> Icon.batteryLow
            "box-ballot" -> Icon.boxBallot
            "book-arrow-right" -> Icon.bookArrowRight
            "bell-slash" -> Icon.bellSlash
            "burger-lettuce" -> Icon.burgerLettuce
            "building-circle-exclamation" -> Icon.buildingCircleExclamation
            "box-dollar" -> Icon.boxDollar
            "boxes-packing" -> Icon.boxesPacking
            "backpack" -> Icon.backpack
            "backward" -> Icon.backward
            "brain-circuit" -> Icon.brainCircuit
            "bacteria" -> Icon.bacteria
            "battery-0" -> Icon.battery0
            "battery-1" -> Icon.battery1
            "battery-2" -> Icon.battery2
            "battery-3" -> Icon.battery3
            "battery-4" -> Icon.battery4
            "battery-5" -> Icon.battery5
            "bed" -> Icon.bed
            "bee" -> Icon.bee
            else -> null
        }
    }
}
}
