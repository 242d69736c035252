/*
 * Defines the glyph table for one icon font: each Icon constant pairs a name with the Char this
 * font draws that icon at, and each constant reports FontAwesomeRegularA as its typeface. Callers
 * find an icon in one of two ways. Icon.fromCodeValue takes a kebab-case code string and returns
 * null when nothing matches. getIcon takes the exact constant name and goes through Enum.valueOf.
 * The font file is identified by the Android resource id R.font.fa_regular_a returned from
 * fontResId, so rendering pairs that font with the chosen constant's Char. No mutable state is
 * kept, and the lazy values are computed once, on first read.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Icons
 */
object FontAwesomeRegularA : IconFont {
    /**
     * Each constant holds the one UTF-16 code unit the font draws its glyph at; every value listed
     * fits in 16 bits, so toChar keeps it unchanged. Several constants share one Char, for example
     * anglesDown and angleDoubleDown are both 0xf103. Comparing icons by character therefore
     * cannot tell such aliases apart, while comparing the constants or their names can. Constant
     * names are the keys getIcon accepts, so renaming a constant changes what getIcon resolves.
     */
    enum class Icon(override val character: Char) : app.icons.Icon {
        /**
         * Low values such as 0x0020 and 0x0041 are in the ASCII range, so these glyphs sit on the
         * same Char as ordinary typed characters, unlike the 0xe000–0xf8ff values that most other
         * constants use.
         */
        space(0x0020.toChar()),
        a(0x0041.toChar()),
        /**
         * Values like 0xf640 lie in the Unicode Private Use Area, which has no standard meaning,
         * so the Char shows as this icon only when the text is drawn with this font.
         */
        abacus(0xf640.toChar()),
        accentGrave(0x0060.toChar()),
        acorn(0xf6ae.toChar()),
        addressBook(0xf2b9.toChar()),
        addressCard(0xf2bb.toChar()),
        airConditioner(0xf8f4.toChar()),
        airplay(0xe089.toChar()),
        alarmClock(0xf34e.toChar()),
        alarmExclamation(0xf843.toChar()),
        alarmPlus(0xf844.toChar()),
        alarmSnooze(0xf845.toChar()),
        album(0xf89f.toChar()),
        albumCirclePlus(0xe48c.toChar()),
        albumCircleUser(0xe48d.toChar()),
        albumCollection(0xf8a0.toChar()),
        albumCollectionCirclePlus(0xe48e.toChar()),
        albumCollectionCircleUser(0xe48f.toChar()),
        alicorn(0xf6b0.toChar()),
        alien(0xf8f5.toChar()),
        /**
         * alien8Bit and alienMonster both hold 0xf8f6 and render identically; fromCodeValue
         * reaches them through "alien-8bit" and "alien-monster".
         */
        alien8Bit(0xf8f6.toChar()),
        alienMonster(0xf8f6.toChar()),
        alignCenter(0xf037.toChar()),
        alignJustify(0xf039.toChar()),
        alignLeft(0xf036.toChar()),
        alignRight(0xf038.toChar()),
        alignSlash(0xf846.toChar()),
        alt(0xe08a.toChar()),
        ampGuitar(0xf8a1.toChar()),
        ampersand(0x0026.toChar()),
        anchor(0xf13d.toChar()),
        anchorCircleCheck(0xe4aa.toChar()),
        anchorCircleExclamation(0xe4ab.toChar()),
        anchorCircleXmark(0xe4ac.toChar()),
        anchorLock(0xe4ad.toChar()),
        angel(0xf779.toChar()),
        angle(0xe08c.toChar()),
        angle90(0xe08d.toChar()),
        angleDown(0xf107.toChar()),
        angleLeft(0xf104.toChar()),
        angleRight(0xf105.toChar()),
        angleUp(0xf106.toChar()),
        /**
         * Each plural angles* constant is followed by an angleDouble* alias with the same Char,
         * for example anglesDown and angleDoubleDown are both 0xf103, and fromCodeValue has a
         * separate code string for each of them.
         */
        anglesDown(0xf103.toChar()),
        angleDoubleDown(0xf103.toChar()),
        anglesLeft(0xf100.toChar()),
        angleDoubleLeft(0xf100.toChar()),
        anglesRight(0xf101.toChar()),
        angleDoubleRight(0xf101.toChar()),
        anglesUp(0xf102.toChar()),
        angleDoubleUp(0xf102.toChar()),
        ankh(0xf644.toChar()),
        apartment(0xe468.toChar()),
        aperture(0xe2df.toChar()),
        apostrophe(0x0027.toChar()),
        appleCore(0xe08f.toChar()),
        /**
         * appleWhole and appleAlt share 0xf5d1, so either code string, "apple-whole" or
         * "apple-alt", draws the same glyph.
         */
        appleWhole(0xf5d1.toChar()),
        appleAlt(0xf5d1.toChar()),
        archway(0xf557.toChar()),
        arrowDown(0xf063.toChar()),
        arrowDown19(0xf162.toChar()),
        /**
         * Digits stay joined in constant names, but arrowDown19 (0xf162) and arrowDown91 (0xf886)
         * are different glyphs, looked up with "arrow-down-1-9" and "arrow-down-9-1".
         */
        arrowDown91(0xf886.toChar()),
        arrowDownAZ(0xf15d.toChar()),
        arrowDownArrowUp(0xf883.toChar()),
        arrowDownBigSmall(0xf88c.toChar()),
        arrowDownFromDottedLine(0xe090.toChar()),
        arrowDownFromLine(0xf345.toChar()),
        arrowFromTop(0xf345.toChar()),
        arrowDownLeft(0xe091.toChar()),
        arrowDownLeftAndArrowUpRightToCenter(0xe092.toChar()),
        arrowDownLong(0xf175.toChar()),
        arrowDownRight(0xe093.toChar()),
        arrowDownShortWide(0xf884.toChar()),
        arrowDownSmallBig(0xf88d.toChar()),
        arrowDownSquareTriangle(0xf889.toChar()),
        arrowDownToArc(0xe4ae.toChar()),
        arrowDownToBracket(0xe094.toChar()),
        arrowDownToDottedLine(0xe095.toChar()),
        arrowDownToLine(0xf33d.toChar()),
        arrowToBottom(0xf33d.toChar()),
        arrowDownToSquare(0xe096.toChar()),
        arrowDownTriangleSquare(0xf888.toChar()),
        arrowDownUpAcrossLine(0xe4af.toChar()),
        arrowDownUpLock(0xe4b0.toChar()),
        arrowDownWideShort(0xf160.toChar()),
        arrowDownZA(0xf881.toChar()),
        arrowLeft(0xf060.toChar()),
        arrowLeftFromLine(0xf344.toChar()),
        arrowFromRight(0xf344.toChar()),
        arrowLeftLong(0xf177.toChar()),
        arrowLeftLongToLine(0xe3d4.toChar()),
        arrowLeftToLine(0xf33e.toChar()),
        arrowToLeft(0xf33e.toChar()),
        arrowPointer(0xf245.toChar()),
        arrowRight(0xf061.toChar()),
        arrowRightArrowLeft(0xf0ec.toChar()),
        arrowRightFromArc(0xe4b1.toChar()),
        arrowRightFromBracket(0xf08b.toChar()),
        arrowRightFromLine(0xf343.toChar()),
        arrowFromLeft(0xf343.toChar()),
        arrowRightLong(0xf178.toChar()),
        arrowRightLongToLine(0xe3d5.toChar()),
        arrowRightToArc(0xe4b2.toChar()),
        arrowRightToBracket(0xf090.toChar()),
        arrowRightToCity(0xe4b3.toChar()),
        arrowRightToLine(0xf340.toChar()),
        arrowToRight(0xf340.toChar()),
        /**
         * The four constants from here through arrowRotateBackward share 0xf0e2, and the three
         * after them share 0xf01e. Icon.values() still lists every alias as its own entry, so code
         * that iterates all values sees the same glyph several times.
         */
        arrowRotateLeft(0xf0e2.toChar()),
        arrowLeftRotate(0xf0e2.toChar()),
        arrowRotateBack(0xf0e2.toChar()),
        arrowRotateBackward(0xf0e2.toChar()),
        arrowRotateRight(0xf01e.toChar()),
        arrowRightRotate(0xf01e.toChar()),
        arrowRotateForward(0xf01e.toChar()),
        arrowTrendDown(0xe097.toChar()),
        arrowTrendUp(0xe098.toChar()),
        arrowTurnDown(0xf149.toChar()),
        arrowTurnDownLeft(0xe2e1.toChar()),
        arrowTurnDownRight(0xe3d6.toChar()),
        arrowTurnUp(0xf148.toChar()),
        arrowUp(0xf062.toChar()),
        arrowUp19(0xf163.toChar()),
        arrowUp91(0xf887.toChar()),
        arrowUpAZ(0xf15e.toChar()),
        arrowUpArrowDown(0xe099.toChar()),
        arrowUpBigSmall(0xf88e.toChar()),
        arrowUpFromArc(0xe4b4.toChar()),
        arrowUpFromBracket(0xe09a.toChar()),
        arrowUpFromDottedLine(0xe09b.toChar()),
        arrowUpFromGroundWater(0xe4b5.toChar()),
        arrowUpFromLine(0xf342.toChar()),
        arrowFromBottom(0xf342.toChar()),
        arrowUpFromSquare(0xe09c.toChar()),
        arrowUpFromWaterPump(0xe4b6.toChar()),
        arrowUpLeft(0xe09d.toChar()),
        arrowUpLeftFromCircle(0xe09e.toChar()),
        arrowUpLong(0xf176.toChar()),
        arrowUpRight(0xe09f.toChar()),
        arrowUpRightAndArrowDownLeftFromCenter(0xe0a0.toChar()),
        arrowUpRightDots(0xe4b7.toChar()),
        arrowUpRightFromSquare(0xf08e.toChar()),
        arrowUpShortWide(0xf885.toChar()),
        arrowUpSmallBig(0xf88f.toChar()),
        arrowUpSquareTriangle(0xf88b.toChar()),
        arrowUpToDottedLine(0xe0a1.toChar()),
        arrowUpToLine(0xf341.toChar()),
        arrowToTop(0xf341.toChar()),
        arrowUpTriangleSquare(0xf88a.toChar()),
        arrowUpWideShort(0xf161.toChar()),
        arrowUpZA(0xf882.toChar()),
        arrowsCross(0xe0a2.toChar()),
        arrowsDownToLine(0xe4b8.toChar()),
        arrowsDownToPeople(0xe4b9.toChar()),
        arrowsFromDottedLine(0xe0a3.toChar()),
        arrowsFromLine(0xe0a4.toChar()),
        /**
         * arrowsLeftRight and arrowsH both hold 0xf07e, so "arrows-left-right" and "arrows-h" give
         * different constants that draw the same Char.
         */
        arrowsLeftRight(0xf07e.toChar()),
        arrowsH(0xf07e.toChar()),
        arrowsLeftRightToLine(0xe4ba.toChar()),
        arrowsMaximize(0xf31d.toChar()),
        arrowsMinimize(0xe0a5.toChar()),
        arrowsRepeat(0xf364.toChar()),
        arrowsRepeat1(0xf366.toChar()),
        arrowsRetweet(0xf361.toChar()),
        arrowsRotate(0xf021.toChar()),
        arrowsSpin(0xe4bb.toChar()),
        arrowsSplitUpAndLeft(0xe4bc.toChar()),
        arrowsToCircle(0xe4bd.toChar()),
        arrowsToDot(0xe4be.toChar()),
        arrowsToDottedLine(0xe0a6.toChar()),
        arrowsToEye(0xe4bf.toChar()),
        arrowsToLine(0xe0a7.toChar()),
        arrowsTurnRight(0xe4c0.toChar()),
        arrowsTurnToDots(0xe4c1.toChar()),
        arrowsUpDown(0xf07d.toChar()),
        arrowsV(0xf07d.toChar()),
        /**
         * arrowsUpDownLeftRight and arrows share 0xf047; the short name arrows is an alias, not a
         * separate glyph.
         */
        arrowsUpDownLeftRight(0xf047.toChar()),
        arrows(0xf047.toChar()),
        arrowsUpToLine(0xe4c2.toChar()),
        /**
         * asterisk (0x002a) and at (0x0040) use ASCII-range values like a and space at the top of
         * the list.
         */
        asterisk(0x002a.toChar()),
        at(0x0040.toChar()),
        atom(0xf5d2.toChar()),
        atomSimple(0xf5d3.toChar()),
        /**
         * atomSimple and atomAlt share 0xf5d3 and are reached through "atom-simple" and
         * "atom-alt".
         */
        atomAlt(0xf5d3.toChar()),
        audioDescription(0xf29e.toChar()),
        audioDescriptionSlash(0xe0a8.toChar()),
        australSign(0xe0a9.toChar()),
        avocado(0xe0aa.toChar()),
        award(0xf559.toChar()),
        awardSimple(0xe0ab.toChar()),
        axe(0xf6b2.toChar()),
        axeBattle(0xf6b3.toChar()),
        /**
         * From atlas onward the constants are no longer in alphabetical order. Ordinals and the
         * order of Icon.values() follow declaration order, so inserting a constant earlier in the
         * list shifts the ordinal of every later one.
         */
        atlas(0xf558.toChar()),
        archive(0xf187.toChar()),
        automobile(0xf1b9.toChar()),
        areaChart(0xf1fe.toChar()),
        analytics(0xf643.toChar()),
        /**
         * arrowCircleDown (0xf0ab) and arrowAltCircleDown (0xf358) are separate glyphs, not
         * aliases, so an Alt in a name here does not mean a shared Char.
         */
        arrowCircleDown(0xf0ab.toChar()),
        arrowCircleLeft(0xf0a8.toChar()),
        arrowCircleRight(0xf0a9.toChar()),
        arrowCircleUp(0xf0aa.toChar()),
        arrowAltCircleDown(0xf358.toChar()),
        adjust(0xf042.toChar()),
        arrowAltCircleLeft(0xf359.toChar()),
        arrowAltCircleRight(0xf35a.toChar()),
        arrowAltCircleUp(0xf35b.toChar()),
        appleCrate(0xf6b1.toChar()),
        arrowAltDown(0xf354.toChar()),
        arrowAltFromTop(0xf349.toChar()),
        arrowAltToBottom(0xf34a.toChar()),
        assistiveListeningSystems(0xf2a2.toChar()),
        angry(0xf556.toChar()),
        arrowRightFromFile(0xf56e.toChar()),
        arrowRightToFile(0xf56f.toChar()),
        allergies(0xf461.toChar()),
        /**
         * americanSignLanguageInterpreting and aslInterpreting share 0xf2a3, one alias per code
         * string.
         */
        americanSignLanguageInterpreting(0xf2a3.toChar()),
        aslInterpreting(0xf2a3.toChar()),
        arrowAltLeft(0xf355.toChar()),
        arrowAltFromRight(0xf348.toChar()),
        arrowsAltH(0xf337.toChar()),
        arrowAltToLeft(0xf34b.toChar()),
        /**
         * add uses the ASCII-range value 0x002b and is unrelated to ad (0xf641) on the next line;
         * fromCodeValue maps "add" and "ad" to these two different constants.
         */
        add(0x002b.toChar()),
        ad(0xf641.toChar()),
        arrowAltRight(0xf356.toChar()),
        arrowAltFromLeft(0xf347.toChar()),
        arrowAltToRight(0xf34c.toChar()),
        /**
         * arrowTurnRight (0xf064) and arrowsTurnRight (0xe4c0) differ by one letter but are
         * different glyphs, with the separate code strings "arrow-turn-right" and
         * "arrows-turn-right".
         */
        arrowTurnRight(0xf064.toChar()),
        airFreshener(0xf5d0.toChar()),
        arrowSquareDown(0xf339.toChar()),
        arrowSquareLeft(0xf33a.toChar()),
        arrowSquareRight(0xf33b.toChar()),
        arrowSquareUp(0xf33c.toChar()),
        arrowAltSquareDown(0xf350.toChar()),
        arrowAltSquareLeft(0xf351.toChar()),
        arrowAltSquareRight(0xf352.toChar()),
        arrowAltSquareUp(0xf353.toChar()),
        ambulance(0xf0f9.toChar()),
        arrowAltUp(0xf357.toChar()),
        arrowsAltV(0xf338.toChar()),
        arrowsAlt(0xf0b2.toChar()),
        arrowAltFromBottom(0xf346.toChar()),
        /**
         * The semicolon after the last constant ends the entry list; the enum's own members have
         * to come after it.
         */
        arrowAltToTop(0xf34d.toChar());
        /**
         * Each constant gets its own lazy delegate, so the enclosing object is read the first time
         * typeface is accessed rather than while the constants are being built. Every constant
         * ends up with the same object. Kotlin's lazy synchronizes by default, so concurrent first
         * reads still compute the value once.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularA }

        /**
         * fromCodeValue is a plain when over string literals, so the match is exact and
         * case-sensitive: "arrow-up" returns arrowUp, while "Arrow-Up", "arrow_up" or "arrowUp"
         * return null. The code strings are kebab-case forms of the constant names, with digits
         * split out as in "arrow-up-1-9" for arrowUp19, except "alien-8bit" for alien8Bit. Aliases
         * resolve to distinct constants with the same Char: "arrows-h" gives arrowsH and
         * "arrows-v" gives arrowsV. A constant with no branch here can be reached only through
         * getIcon or the enum itself.
         */
        companion object {
            /**
             * Retrieves an [Icon] element based on the [codeValue] string.
             *
             * @param codeValue The code string identifying an [Icon].
             * @return The icon or `null` if an icon does not exist for the given [codeValue].
             */
            fun fromCodeValue(codeValue: String): Icon? = when (codeValue) {
                "arrow-turn-down-left" -> arrowTurnDownLeft
                "angles-down" -> anglesDown
                "angles-left" -> anglesLeft
                "arrow-alt-to-top" -> arrowAltToTop
                "apple-alt" -> appleAlt
                "arrow-circle-up" -> arrowCircleUp
                "arrow-to-bottom" -> arrowToBottom
                "air-conditioner" -> airConditioner
                "arrow-down-to-line" -> arrowDownToLine
                "arrow-down-to-bracket" -> arrowDownToBracket
                "arrow-alt-up" -> arrowAltUp
                "arrow-alt-to-right" -> arrowAltToRight
                "asl-interpreting" -> aslInterpreting
                "arrow-up-short-wide" -> arrowUpShortWide
                "arrow-up-to-dotted-line" -> arrowUpToDottedLine
                "arrow-alt-square-right" -> arrowAltSquareRight
                "audio-description-slash" -> audioDescriptionSlash
                "arrow-turn-down-right" -> arrowTurnDownRight
                "arrow-up-square-triangle" -> arrowUpSquareTriangle
                "arrow-right-from-bracket" -> arrowRightFromBracket
                "arrow-down" -> arrowDown
                "arrow-left" -> arrowLeft
                "arrow-up-right-from-square" -> arrowUpRightFromSquare
                "arrows-alt" -> arrowsAlt
                "analytics" -> analytics
                "arrow-left-rotate" -> arrowLeftRotate
                "arrow-rotate-back" -> arrowRotateBack
                "arrow-rotate-left" -> arrowRotateLeft
                "arrow-down-left" -> arrowDownLeft
                "arrow-down-long" -> arrowDownLong
                "arrow-alt-circle-down" -> arrowAltCircleDown
                "arrow-alt-circle-left" -> arrowAltCircleLeft
                "arrow-down-short-wide" -> arrowDownShortWide
                "arrow-alt-from-right" -> arrowAltFromRight
                "arrow-down-big-small" -> arrowDownBigSmall
                "arrow-alt-right" -> arrowAltRight
                "anchor-lock" -> anchorLock
                "arrows-spin" -> arrowsSpin
                "arrow-square-up" -> arrowSquareUp
                "alarm-snooze" -> alarmSnooze
                "align-justify" -> alignJustify
                "arrow-down-from-line" -> arrowDownFromLine
                "arrows-alt-h" -> arrowsAltH
                "arrows-alt-v" -> arrowsAltV
                "arrows-cross" -> arrowsCross
                "abacus" -> abacus
                "adjust" -> adjust
                "anchor" -> anchor
                "arrows" -> arrows
                "arrow-to-top" -> arrowToTop
                "arrow-up-1-9" -> arrowUp19
                "arrow-up-9-1" -> arrowUp91
                "arrow-up-a-z" -> arrowUpAZ
                "arrow-up-z-a" -> arrowUpZA
                "arrows-repeat" -> arrowsRepeat
                "arrows-rotate" -> arrowsRotate
                "arrow-up-right-and-arrow-down-left-from-center" -> arrowUpRightAndArrowDownLeftFromCenter
                "arrow-alt-from-left" -> arrowAltFromLeft
                "arrows-left-right" -> arrowsLeftRight
                "arrow-up" -> arrowUp
                "arrows-h" -> arrowsH
                "arrows-v" -> arrowsV
                "arrow-rotate-forward" -> arrowRotateForward
                "arrows-to-dot" -> arrowsToDot
                "arrows-to-eye" -> arrowsToEye
                "atom-simple" -> atomSimple
                "arrow-left-long-to-line" -> arrowLeftLongToLine
                "arrow-trend-up" -> arrowTrendUp
                "anchor-circle-exclamation" -> anchorCircleExclamation
                "arrow-left-long" -> arrowLeftLong
                "arrow-up-to-line" -> arrowUpToLine
                "arrow-alt-square-down" -> arrowAltSquareDown
                "arrow-alt-square-left" -> arrowAltSquareLeft
                "arrow-down-1-9" -> arrowDown19
                "arrow-down-9-1" -> arrowDown91
                "arrow-down-a-z" -> arrowDownAZ
                "arrow-down-z-a" -> arrowDownZA
                "arrow-to-right" -> arrowToRight
                "align-left" -> alignLeft
                "arrow-down-up-lock" -> arrowDownUpLock
                "alarm-clock" -> alarmClock
                "arrows-from-dotted-line" -> arrowsFromDottedLine
                "audio-description" -> audioDescription
                "alarm-plus" -> alarmPlus
                "air-freshener" -> airFreshener
                "airplay" -> airplay
                "arrow-right-arrow-left" -> arrowRightArrowLeft
                "alicorn" -> alicorn
                "arrow-from-bottom" -> arrowFromBottom
                "arrow-up-arrow-down" -> arrowUpArrowDown
                "arrows-down-to-people" -> arrowsDownToPeople
                "angle-90" -> angle90
                "angle-up" -> angleUp
                "angles-right" -> anglesRight
                "angle-double-up" -> angleDoubleUp
                "arrow-alt-to-left" -> arrowAltToLeft
                "archive" -> archive
                "archway" -> archway
                "angle-double-right" -> angleDoubleRight
                "angles-up" -> anglesUp
                "arrow-rotate-right" -> arrowRotateRight
                "avocado" -> avocado
                "arrow-alt-down" -> arrowAltDown
                "arrow-alt-left" -> arrowAltLeft
                "arrows-minimize" -> arrowsMinimize
                "arrow-up-right-dots" -> arrowUpRightDots
                "american-sign-language-interpreting" -> americanSignLanguageInterpreting
                "arrow-alt-circle-up" -> arrowAltCircleUp
                "anchor-circle-check" -> anchorCircleCheck
                "apple-core" -> appleCore
                "anchor-circle-xmark" -> anchorCircleXmark
                "arrow-up-from-arc" -> arrowUpFromArc
                "arrow-alt-to-bottom" -> arrowAltToBottom
                "album-collection" -> albumCollection
                "arrows-from-line" -> arrowsFromLine
                "arrow-right-long" -> arrowRightLong
                "arrow-right-rotate" -> arrowRightRotate
                "arrow-right-to-arc" -> arrowRightToArc
                "arrow-circle-right" -> arrowCircleRight
                "austral-sign" -> australSign
                "asterisk" -> asterisk
                "arrows-to-line" -> arrowsToLine
                "arrow-down-to-arc" -> arrowDownToArc
                "arrow-alt-from-top" -> arrowAltFromTop
                "arrow-to-left" -> arrowToLeft
                "area-chart" -> areaChart
                "arrow-up-small-big" -> arrowUpSmallBig
                "arrows-up-to-line" -> arrowsUpToLine
                "arrow-down-left-and-arrow-up-right-to-center" -> arrowDownLeftAndArrowUpRightToCenter
                "arrow-right-from-arc" -> arrowRightFromArc
                "arrow-down-to-square" -> arrowDownToSquare
                "arrow-down-triangle-square" -> arrowDownTriangleSquare
                "arrow-turn-up" -> arrowTurnUp
                "angle-double-down" -> angleDoubleDown
                "angle-double-left" -> angleDoubleLeft
                "arrow-alt-square-up" -> arrowAltSquareUp
                "a" -> a
                "ad" -> ad
                "at" -> at
                "add" -> add
                "alt" -> alt
                "axe" -> axe
                "ankh" -> ankh
                "atom" -> atom
                "arrow-turn-right" -> arrowTurnRight
                "allergies" -> allergies
                "axe-battle" -> axeBattle
                "acorn" -> acorn
                "album" -> album
                "alien" -> alien
                "angel" -> angel
                "angle" -> angle
                "angry" -> angry
                "atlas" -> atlas
                "award" -> award
                "arrow-down-from-dotted-line" -> arrowDownFromDottedLine
                "apostrophe" -> apostrophe
                "arrow-down-to-dotted-line" -> arrowDownToDottedLine
                "arrow-up-from-dotted-line" -> arrowUpFromDottedLine
                "arrow-right-from-file" -> arrowRightFromFile
                "arrow-right-from-line" -> arrowRightFromLine
                "address-book" -> addressBook
                "address-card" -> addressCard
                "angle-right" -> angleRight
                "angle-down" -> angleDown
                "angle-left" -> angleLeft
                "arrow-up-left-from-circle" -> arrowUpLeftFromCircle
                "automobile" -> automobile
                "arrows-repeat-1" -> arrowsRepeat1
                "arrows-to-circle" -> arrowsToCircle
                "atom-alt" -> atomAlt
                "arrow-from-top" -> arrowFromTop
                "arrow-down-arrow-up" -> arrowDownArrowUp
                "arrow-pointer" -> arrowPointer
                "arrow-down-square-triangle" -> arrowDownSquareTriangle
                "arrows-up-down" -> arrowsUpDown
                "align-right" -> alignRight
                "align-slash" -> alignSlash
                "arrow-up-left" -> arrowUpLeft
                "arrow-up-long" -> arrowUpLong
                "arrows-up-down-left-right" -> arrowsUpDownLeftRight
                "amp-guitar" -> ampGuitar
                "arrows-down-to-line" -> arrowsDownToLine
                "arrow-circle-down" -> arrowCircleDown
                "arrow-circle-left" -> arrowCircleLeft
                "arrow-up-from-square" -> arrowUpFromSquare
                "arrows-split-up-and-left" -> arrowsSplitUpAndLeft
                "apple-crate" -> appleCrate
                "apple-whole" -> appleWhole
                "arrow-right" -> arrowRight
                "arrow-square-right" -> arrowSquareRight
                "arrow-up-from-water-pump" -> arrowUpFromWaterPump
                "align-center" -> alignCenter
                "aperture" -> aperture
                "arrow-left-to-line" -> arrowLeftToLine
                "arrow-rotate-backward" -> arrowRotateBackward
                "arrows-turn-right" -> arrowsTurnRight
                "album-circle-plus" -> albumCirclePlus
                "album-circle-user" -> albumCircleUser
                "ampersand" -> ampersand
                "arrow-alt-from-bottom" -> arrowAltFromBottom
                "arrow-square-down" -> arrowSquareDown
                "arrow-square-left" -> arrowSquareLeft
                "arrow-down-small-big" -> arrowDownSmallBig
                "arrow-right-long-to-line" -> arrowRightLongToLine
                "arrows-maximize" -> arrowsMaximize
                "arrow-down-right" -> arrowDownRight
                "arrow-turn-down" -> arrowTurnDown
                "arrow-alt-circle-right" -> arrowAltCircleRight
                "arrow-up-big-small" -> arrowUpBigSmall
                "alien-monster" -> alienMonster
                "alien-8bit" -> alien8Bit
                "arrow-up-from-line" -> arrowUpFromLine
                "arrow-from-left" -> arrowFromLeft
                "arrow-trend-down" -> arrowTrendDown
                "arrow-right-to-city" -> arrowRightToCity
                "arrow-right-to-file" -> arrowRightToFile
                "arrow-right-to-line" -> arrowRightToLine
                "arrow-up-right" -> arrowUpRight
                "arrow-up-wide-short" -> arrowUpWideShort
                "arrows-turn-to-dots" -> arrowsTurnToDots
                "arrows-to-dotted-line" -> arrowsToDottedLine
                "award-simple" -> awardSimple
                "arrow-left-from-line" -> arrowLeftFromLine
                "accent-grave" -> accentGrave
                "arrow-up-from-bracket" -> arrowUpFromBracket
                "arrow-down-wide-short" -> arrowDownWideShort
                "assistive-listening-systems" -> assistiveListeningSystems
                "album-collection-circle-plus" -> albumCollectionCirclePlus
                "album-collection-circle-user" -> albumCollectionCircleUser
                "arrow-up-triangle-square" -> arrowUpTriangleSquare
                "arrow-up-from-ground-water" -> arrowUpFromGroundWater
                "arrows-retweet" -> arrowsRetweet
                "apartment" -> apartment
                "arrow-down-up-across-line" -> arrowDownUpAcrossLine
                "ambulance" -> ambulance
                "arrows-left-right-to-line" -> arrowsLeftRightToLine
                "arrow-right-to-bracket" -> arrowRightToBracket
                "alarm-exclamation" -> alarmExclamation
                "arrow-from-right" -> arrowFromRight
                else -> null
            }
        }
    }

    /**
     * Unlike fromCodeValue, getIcon takes the constant name exactly as declared and uses
     * Enum.valueOf, which throws IllegalArgumentException instead of returning null for an unknown
     * key. For example, getIcon("arrowUp") returns arrowUp, while getIcon("arrow-up") throws. The
     * declared return type is the app.icons.Icon interface, so callers get the character and
     * typeface without depending on this enum.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /** The resource ID of the font asset */
    override val fontResId: Int
        get() = R.font.fa_regular_a

    /** Maps icon names to their character values */
    private val characters: Map<String, Char> by lazy { Icon.values().associate{ it.name to it.character } }
}
