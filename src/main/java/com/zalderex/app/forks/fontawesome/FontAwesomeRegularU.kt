/*
 * Supplies the U-named glyphs of an icon font. Each enum entry pairs a Kotlin name with the
 * character to draw, and the enclosing object implements IconFont by resolving names to entries.
 * There are three lookups, with different keys. The characters map and getIcon use the camelCase
 * entry name, while Icon.fromCodeValue takes a hyphenated code value such as "user-tie" and
 * returns null when nothing matches. Each entry points back to this object through typeface, so a
 * caller holding only an Icon can reach the font and its fontResId.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont

/**
 * Declared as a singleton, so the typeface of every entry resolves to this same instance, and the
 * characters map is built at most once, on its first read.
 */
object FontAwesomeRegularU : IconFont {
    // Icon name to glyph character
    val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }

    /**
     * Resolves by exact enum entry name through valueOf. "userTie" works, but "user-tie" throws
     * IllegalArgumentException, as does any unknown name. Use Icon.fromCodeValue for hyphenated
     * keys where a null result is wanted instead of an exception.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Integer font resource id. FontAwesomeRegularV declares the same value, so both glyph sets
     * draw from one font resource.
     */
    override val fontResId = 2131296257

    // Icons
    enum class Icon(override val character: Char) : app.icons.Icon {
        /**
         * Holds a plain space character. fromCodeValue has no case for it, so only the entry name
         * "space" reaches it, through getIcon or characters.
         */
        space(' '),
        undo('\uF0E2'),
        university('\uF19C'),
        userChart('\uF6A3'),
        usdCircle('\uF2E8'),
        userCircle('\uF2BD'),
        /**
         * Like u below, this entry uses a code below 0x80 rather than a code in the private glyph
         * range used by most entries.
         */
        usd('\u0024'),
        utensilFork('\uF2E3'),
        utensilsAlt('\uF2E6'),
        utensilKnife('\uF2E4'),
        unlink('\uF127'),
        undoAlt('\uF2EA'),
        usersClass('\uF63D'),
        unsorted('\uF0DC'),
        utensilSpoon('\uF2E5'),
        usdSquare('\uF2E9'),
        u('\u0055'),
        ufo('\uE047'),
        ufoBeam('\uE048'),
        umbrella('\uF0E9'),
        umbrellaBeach('\uF5CA'),
        umbrellaSimple('\uE2BC'),
        /**
         * Shares its character with umbrellaSimple. Aliases are separate entries, so both names
         * appear as keys in characters and render the same glyph.
         */
        umbrellaAlt('\uE2BC'),
        underline('\uF0CD'),
        unicorn('\uF727'),
        uniformMartialArts('\uE3D1'),
        union('\uF6A2'),
        universalAccess('\uF29A'),
        unlock('\uF09C'),
        unlockKeyhole('\uF13E'),
        unlockAlt('\uF13E'),
        up('\uF357'),
        upDown('\uF338'),
        upDownLeftRight('\uF0B2'),
        upFromBracket('\uE590'),
        upFromDottedLine('\uE456'),
        upFromLine('\uF346'),
        upLeft('\uE2BD'),
        upLong('\uF30C'),
        upRight('\uE2BE'),
        upRightAndDownLeftFromCenter('\uF424'),
        upRightFromSquare('\uF35D'),
        upToDottedLine('\uE457'),
        upToLine('\uF34D'),
        upload('\uF093'),
        usbDrive('\uF8E9'),
        user('\uF007'),
        userAlien('\uE04A'),
        userAstronaut('\uF4FB'),
        userBountyHunter('\uE2BF'),
        userCheck('\uF4FC'),
        userChef('\uE3D2'),
        userClock('\uF4FD'),
        userCowboy('\uF8EA'),
        userCrown('\uF6A4'),
        userDoctor('\uF0F0'),
        userMd('\uF0F0'),
        userDoctorHair('\uE458'),
        userDoctorHairLong('\uE459'),
        userDoctorMessage('\uF82E'),
        userMdChat('\uF82E'),
        userGear('\uF4FE'),
        userCog('\uF4FE'),
        userGraduate('\uF501'),
        userGroup('\uF500'),
        userFriends('\uF500'),
        userGroupCrown('\uF6A5'),
        usersCrown('\uF6A5'),
        userHair('\uE45A'),
        userHairBuns('\uE3D3'),
        userHairLong('\uE45B'),
        userHairMullet('\uE45C'),
        userHeadset('\uF82D'),
        userHelmetSafety('\uF82C'),
        userConstruction('\uF82C'),
        userHardHat('\uF82C'),
        userInjured('\uF728'),
        userLarge('\uF406'),
        userAlt('\uF406'),
        userLargeSlash('\uF4FA'),
        userAltSlash('\uF4FA'),
        userLock('\uF502'),
        userMinus('\uF503'),
        userMusic('\uF8EB'),
        userNinja('\uF504'),
        userNurse('\uF82F'),
        userNurseHair('\uE45D'),
        userNurseHairLong('\uE45E'),
        userPen('\uF4FF'),
        userEdit('\uF4FF'),
        userPilot('\uE2C0'),
        userPilotTie('\uE2C1'),
        userPlus('\uF234'),
        userPolice('\uE333'),
        userPoliceTie('\uE334'),
        userRobot('\uE04B'),
        userRobotXmarks('\uE4A7'),
        userSecret('\uF21B'),
        userShakespeare('\uE2C2'),
        userShield('\uF505'),
        userSlash('\uF506'),
        userTag('\uF507'),
        userTie('\uF508'),
        userTieHair('\uE45F'),
        userTieHairLong('\uE460'),
        userUnlock('\uE058'),
        userVisor('\uE04C'),
        userVneck('\uE461'),
        userVneckHair('\uE462'),
        userVneckHairLong('\uE463'),
        userXmark('\uF235'),
        userTimes('\uF235'),
        /**
         * Plural entries such as users and usersGear are distinct from the singular user and
         * userGear and carry different characters.
         */
        users('\uF0C0'),
        usersBetweenLines('\uE591'),
        usersGear('\uF509'),
        usersCog('\uF509'),
        usersLine('\uE592'),
        usersMedical('\uF830'),
        usersRays('\uE593'),
        usersRectangle('\uE594'),
        usersSlash('\uE073'),
        usersViewfinder('\uE595'),
        utensils('\uF2E7'),
        utensilsSlash('\uE464'),
        utilityPole('\uE2C3'),
        utilityPoleDouble('\uE2C4');

        /**
         * Read lazily and cached per entry. Every entry yields FontAwesomeRegularU, which links an
         * icon back to the font it belongs to.
         */
        override val typeface: IconFont by lazy { FontAwesomeRegularU }

        /**
         * Holds the code-value lookup, so it is called as Icon.fromCodeValue without an entry
         * instance.
         */
        companion object {
            /**
             * Maps a hyphenated code value to its entry through a literal string when. Matching is
             * exact and case-sensitive, so "User-Tie" or a value with a trailing space falls to
             * else and yields null. Aliases get their own cases: for example, "user-md" returns
             * userMd, whose character equals userDoctor's. The return type is the nullable Icon,
             * inferred from the else branch.
             */
            fun fromCodeValue(codeValue: String) = when (codeValue) {
                "user-tie-hair" -> userTieHair
                "up-right-and-down-left-from-center" -> upRightAndDownLeftFromCenter
                "user-injured" -> userInjured
                "user-shakespeare" -> userShakespeare
                "up-from-bracket" -> upFromBracket
                "user-circle" -> userCircle
                "user-cowboy" -> userCowboy
                "user-large-slash" -> userLargeSlash
                "user-doctor" -> userDoctor
                "users-between-lines" -> usersBetweenLines
                "users-gear" -> usersGear
                "users-line" -> usersLine
                "users-rays" -> usersRays
                "user-police-tie" -> userPoliceTie
                "up-from-line" -> upFromLine
                "user-police" -> userPolice
                "users-class" -> usersClass
                "users-crown" -> usersCrown
                "user-nurse-hair-long" -> userNurseHairLong
                "user-secret" -> userSecret
                "user-shield" -> userShield
                "users-slash" -> usersSlash
                "user-unlock" -> userUnlock
                "user-nurse-hair" -> userNurseHair
                "umbrella" -> umbrella
                "user-construction" -> userConstruction
                "user-vneck-hair" -> userVneckHair
                "user-hair-buns" -> userHairBuns
                "user-hair-long" -> userHairLong
                "user-bounty-hunter" -> userBountyHunter
                "underline" -> underline
                "user-tie-hair-long" -> userTieHairLong
                "umbrella-simple" -> umbrellaSimple
                "utensils-slash" -> utensilsSlash
                "up-from-dotted-line" -> upFromDottedLine
                "unlock-alt" -> unlockAlt
                "unlink" -> unlink
                "unlock" -> unlock
                "upload" -> upload
                "user-doctor-hair-long" -> userDoctorHairLong
                "usd-circle" -> usdCircle
                "user-doctor-message" -> userDoctorMessage
                "up-right-from-square" -> upRightFromSquare
                "undo-alt" -> undoAlt
                "usd-square" -> usdSquare
                "user-friends" -> userFriends
                "unicorn" -> unicorn
                "up-down" -> upDown
                "up-left" -> upLeft
                "up-long" -> upLong
                "user-alt" -> userAlt
                "user-cog" -> userCog
                "user-pen" -> userPen
                "user-tag" -> userTag
                "user-tie" -> userTie
                "up-right" -> upRight
                "user-alt-slash" -> userAltSlash
                "uniform-martial-arts" -> uniformMartialArts
                "user-md" -> userMd
                "unsorted" -> unsorted
                "u" -> u
                "up" -> up
                "ufo" -> ufo
                "usd" -> usd
                "usb-drive" -> usbDrive
                "undo" -> undo
                "user" -> user
                "union" -> union
                "users" -> users
                "unlock-keyhole" -> unlockKeyhole
                "university" -> university
                "user-group-crown" -> userGroupCrown
                "utensil-knife" -> utensilKnife
                "utensil-spoon" -> utensilSpoon
                "user-chef" -> userChef
                "user-edit" -> userEdit
                "user-gear" -> userGear
                "user-hair" -> userHair
                "user-lock" -> userLock
                "user-plus" -> userPlus
                "user-graduate" -> userGraduate
                "users-medical" -> usersMedical
                "user-hard-hat" -> userHardHat
                "users-cog" -> usersCog
                "users-viewfinder" -> usersViewfinder
                "user-alien" -> userAlien
                "user-chart" -> userChart
                "user-check" -> userCheck
                "user-clock" -> userClock
                "user-crown" -> userCrown
                "user-group" -> userGroup
                "user-large" -> userLarge
                "user-minus" -> userMinus
                "user-music" -> userMusic
                "user-ninja" -> userNinja
                "user-nurse" -> userNurse
                "user-pilot" -> userPilot
                "user-robot" -> userRobot
                "user-slash" -> userSlash
                "user-times" -> userTimes
                "user-visor" -> userVisor
                "user-vneck" -> userVneck
                "user-xmark" -> userXmark
                "utility-pole" -> utilityPole
                "user-robot-xmarks" -> userRobotXmarks
                "utensils" -> utensils
                "users-rectangle" -> usersRectangle
                "umbrella-beach" -> umbrellaBeach
                "user-vneck-hair-long" -> userVneckHairLong
                "utensil-fork" -> utensilFork
                "utensils-alt" -> utensilsAlt
                "utility-pole-double" -> utilityPoleDouble
                "user-helmet-safety" -> userHelmetSafety
                "user-pilot-tie" -> userPilotTie
                "user-astronaut" -> userAstronaut
                "user-headset" -> userHeadset
                "user-md-chat" -> userMdChat
                "ufo-beam" -> ufoBeam
                "user-hair-mullet" -> userHairMullet
                "universal-access" -> universalAccess
                "user-doctor-hair" -> userDoctorHair
                "up-to-dotted-line" -> upToDottedLine
                "up-down-left-right" -> upDownLeftRight
                "up-to-line" -> upToLine
                "umbrella-alt" -> umbrellaAlt
                else -> null
            }
        }
    }
}
