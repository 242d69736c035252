/*
 * Registers the Font Awesome icon fonts with IconFontRegistry once at app start through the
 * androidx.startup Initializer contract. There are twenty-six regular fonts, A through Z, and the
 * brands font, each passed to registerFont in a single create call. Declaring IconicsInitializer
 * as a dependency makes the startup library run it first, so the registry is filled only after
 * that step.
 */
package com.zalderex.app.forks.fontawesome

import android.content.Context
import app.icons.IconFontRegistry
import com.mikepenz.iconics.typeface.IconicsInitializer

class Initializer : androidx.startup.Initializer<FontAwesomeRegularA> {
    /**
     * Runs once at startup. Code that looks icons up by font should run after this, or the fonts
     * will not yet be in the registry.
     */
    override fun create(context: Context): FontAwesomeRegularA {
        IconFontRegistry.registerFont(FontAwesomeRegularA)
        IconFontRegistry.registerFont(FontAwesomeRegularB)
        IconFontRegistry.registerFont(FontAwesomeRegularC)
        IconFontRegistry.registerFont(FontAwesomeRegularD)
        IconFontRegistry.registerFont(FontAwesomeRegularE)
        IconFontRegistry.registerFont(FontAwesomeRegularF)
        IconFontRegistry.registerFont(FontAwesomeRegularG)
        IconFontRegistry.registerFont(FontAwesomeRegularH)
        IconFontRegistry.registerFont(FontAwesomeRegularI)
        IconFontRegistry.registerFont(FontAwesomeRegularJ)
        IconFontRegistry.registerFont(FontAwesomeRegularK)
        IconFontRegistry.registerFont(FontAwesomeRegularL)
        IconFontRegistry.registerFont(FontAwesomeRegularM)
        IconFontRegistry.registerFont(FontAwesomeRegularN)
        IconFontRegistry.registerFont(FontAwesomeRegularO)
        IconFontRegistry.registerFont(FontAwesomeRegularP)
        IconFontRegistry.registerFont(FontAwesomeRegularQ)
        IconFontRegistry.registerFont(FontAwesomeRegularR)
        IconFontRegistry.registerFont(FontAwesomeRegularS)
        IconFontRegistry.registerFont(FontAwesomeRegularT)
        IconFontRegistry.registerFont(FontAwesomeRegularU)
        IconFontRegistry.registerFont(FontAwesomeRegularV)
        IconFontRegistry.registerFont(FontAwesomeRegularW)
        IconFontRegistry.registerFont(FontAwesomeRegularX)
        IconFontRegistry.registerFont(FontAwesomeRegularY)
        IconFontRegistry.registerFont(FontAwesomeRegularZ)
        // The brands font is registered alongside the twenty-six regular letter fonts, making
        // twenty-seven calls in all.
        IconFontRegistry.registerFont(FontAwesomeBrands)
        // The startup library needs a result value of the declared type, and the A font object
        // serves as that result.
        return FontAwesomeRegularA
    }

    /**
     * Listing IconicsInitializer here makes androidx.startup run it before create.
     */
    override fun dependencies(): List<Class<out androidx.startup.Initializer<*>>> =
        listOf(IconicsInitializer::class.java)
}
