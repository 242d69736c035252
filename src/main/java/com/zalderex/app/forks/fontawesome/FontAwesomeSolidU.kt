/*
 * Serves the U-group FontAwesome Solid glyphs by the same pattern as the T group. An Icon enum
 * holds one Char per name, getIcon resolves an exact name to its constant, and each constant's
 * typeface leads back to this object and its font resource. Several entries are aliases that share
 * one code point. Values are computed once, on first access.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Icon font for the FontAwesome Solid glyphs of the 'U' group.
 */
@Suppress("EnumEntryName")
object FontAwesomeSolidU : IconFont {
    /**
     * Entry order sets ordinals and the order of values() only; lookups go by name. Names must be
     * unique within this enum, but they may repeat names from other group objects, because each
     * group has its own Icon type.
     */
    enum class Icon constructor(override val character: Char) : app.icons.Icon {
        space(' '),

        undo(0xF0E2.toChar()),
        university(0xF19C.toChar()),
        userChart(0xF6A3.toChar()),
        usdCircle(0xF2E8.toChar()),
        userCircle(0xF2BD.toChar()),
        /**
         * Written as a small hex value below the other code points; it still converts to a single
         * Char drawn from the icon font.
         */
        usd(0x0024.toChar()),
        utensilFork(0xF2E3.toChar()),
        utensilsAlt(0xF2E6.toChar()),
        utensilKnife(0xF2E4.toChar()),
        unlink(0xF127.toChar()),
        undoAlt(0xF2EA.toChar()),
        usersClass(0xF63D.toChar()),
        unsorted(0xF0DC.toChar()),
        utensilSpoon(0xF2E5.toChar()),
        usdSquare(0xF2E9.toChar()),
        /**
         * A literal uppercase letter, drawn with the icon font rather than a text font.
         */
        u('U'),
        ufo(0xE047.toChar()),
        ufoBeam(0xE048.toChar()),
        umbrella(0xF0E9.toChar()),
        umbrellaBeach(0xF5CA.toChar()),
        umbrellaSimple(0xE2BC.toChar()),
        umbrellaAlt(0xE2BC.toChar()),
        underline(0xF0CD.toChar()),
        unicorn(0xF727.toChar()),
        uniformMartialArts(0xE3D1.toChar()),
        union(0xF6A2.toChar()),
        universalAccess(0xF29A.toChar()),
        unlock(0xF09C.toChar()),
        unlockKeyhole(0xF13E.toChar()),
        unlockAlt(0xF13E.toChar()),
        up(0xF357.toChar()),
        upDown(0xF338.toChar()),
        upDownLeftRight(0xF0B2.toChar()),
        upFromBracket(0xE590.toChar()),
        upFromDottedLine(0xE456.toChar()),
        upFromLine(0xF346.toChar()),
        upLeft(0xE2BD.toChar()),
        upLong(0xF30C.toChar()),
        upRight(0xE2BE.toChar()),
        upRightAndDownLeftFromCenter(0xF424.toChar()),
        upRightFromSquare(0xF35D.toChar()),
        upToDottedLine(0xE457.toChar()),
        upToLine(0xF34D.toChar()),
        upload(0xF093.toChar()),
        usbDrive(0xF8E9.toChar()),
        user(0xF007.toChar()),
        userAlien(0xE04A.toChar()),
        userAstronaut(0xF4FB.toChar()),
        userBountyHunter(0xE2BF.toChar()),
        userCheck(0xF4FC.toChar()),
        userChef(0xE3D2.toChar()),
        userClock(0xF4FD.toChar()),
        userCowboy(0xF8EA.toChar()),
        userCrown(0xF6A4.toChar()),
        userDoctor(0xF0F0.toChar()),
        userMd(0xF0F0.toChar()),
        userDoctorHair(0xE458.toChar()),
        userDoctorHairLong(0xE459.toChar()),
        userDoctorMessage(0xF82E.toChar()),
        userMdChat(0xF82E.toChar()),
        userGear(0xF4FE.toChar()),
        userCog(0xF4FE.toChar()),
        userGraduate(0xF501.toChar()),
        userGroup(0xF500.toChar()),
        userFriends(0xF500.toChar()),
        userGroupCrown(0xF6A5.toChar()),
        usersCrown(0xF6A5.toChar()),
        userHair(0xE45A.toChar()),
        userHairBuns(0xE3D3.toChar()),
        userHairLong(0xE45B.toChar()),
        userHairMullet(0xE45C.toChar()),
        userHeadset(0xF82D.toChar()),
        /**
         * userHelmetSafety, userConstruction and userHardHat share 0xF82C. They are distinct
         * constants that draw the same glyph.
         */
        userHelmetSafety(0xF82C.toChar()),
        userConstruction(0xF82C.toChar()),
        userHardHat(0xF82C.toChar()),
        userInjured(0xF728.toChar()),
        userLarge(0xF406.toChar()),
        userAlt(0xF406.toChar()),
        userLargeSlash(0xF4FA.toChar()),
        userAltSlash(0xF4FA.toChar()),
        userLock(0xF502.toChar()),
        userMinus(0xF503.toChar()),
        userMusic(0xF8EB.toChar()),
        userNinja(0xF504.toChar()),
        userNurse(0xF82F.toChar()),
        userNurseHair(0xE45D.toChar()),
        userNurseHairLong(0xE45E.toChar()),
        userPen(0xF4FF.toChar()),
        userEdit(0xF4FF.toChar()),
        userPilot(0xE2C0.toChar()),
        userPilotTie(0xE2C1.toChar()),
        userPlus(0xF234.toChar()),
        userPolice(0xE333.toChar()),
        userPoliceTie(0xE334.toChar()),
        userRobot(0xE04B.toChar()),
        userRobotXmarks(0xE4A7.toChar()),
        userSecret(0xF21B.toChar()),
        userShakespeare(0xE2C2.toChar()),
        userShield(0xF505.toChar()),
        userSlash(0xF506.toChar()),
        userTag(0xF507.toChar()),
        userTie(0xF508.toChar()),
        userTieHair(0xE45F.toChar()),
        userTieHairLong(0xE460.toChar()),
        userUnlock(0xE058.toChar()),
        userVisor(0xE04C.toChar()),
        userVneck(0xE461.toChar()),
        userVneckHair(0xE462.toChar()),
        userVneckHairLong(0xE463.toChar()),
        userXmark(0xF235.toChar()),
        userTimes(0xF235.toChar()),
        users(0xF0C0.toChar()),
        usersBetweenLines(0xE591.toChar()),
        usersGear(0xF509.toChar()),
        usersCog(0xF509.toChar()),
        usersLine(0xE592.toChar()),
        usersMedical(0xF830.toChar()),
        usersRays(0xE593.toChar()),
        usersRectangle(0xE594.toChar()),
        usersSlash(0xE073.toChar()),
        usersViewfinder(0xE595.toChar()),
        utensils(0xF2E7.toChar()),
        utensilsSlash(0xE464.toChar()),
        utilityPole(0xE2C3.toChar()),
        utilityPoleDouble(0xE2C4.toChar()),
        ;

        /**
         * Each entry's lazy delegate resolves to FontAwesomeSolidU on first read, so every U icon
         * reports this object as its font.
         */
        override val typeface: IconFont by lazy { FontAwesomeSolidU }

        companion object
    }

    /**
     * The keys are unique entry names, while values repeat for aliases; for example, "userGear"
     * and "userCog" both map to the 0xF4FE character.
     */
    private val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    /**
     * Resolves only U-group names; a T-group name such as "tv" makes valueOf throw
     * IllegalArgumentException here.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    /**
     * Returns the same font resource as the T group on every access.
     */
    override val fontResId: Int get() = R.font.fa_6_solid_900
}
