/*
 * Maps icon names to glyph characters in the solid icon font. getIcon turns a name into an Icon
 * constant by exact enum name. Each constant holds its glyph and points back to this object as its
 * typeface, and characters gives the same name-to-glyph lookup as a plain map.
 */
package com.zalderex.app.forks.fontawesome

import app.icons.IconFont
import com.zalderex.app.R

/**
 * Font Awesome solid icons whose names start with "i".
 */
object FontAwesomeSolidI : IconFont {
    override val fontResId: Int get() = R.font.font_awesome_solid

    /**
     * Lookup is by exact, case-sensitive constant name, so "iceCream" resolves but "IceCream" or
     * "ice-cream" makes valueOf throw IllegalArgumentException.
     */
    override fun getIcon(key: String): app.icons.Icon = Icon.valueOf(key)

    enum class Icon constructor(override val character: Char) : app.icons.Icon {
        space(' '),

        institution('\uF19C'),
        infoCircle('\uF05A'),
        i('\u0049'),
        iCursor('\uF246'),
        iceCream('\uF810'),
        iceSkate('\uF7AC'),
        icicles('\uF7AD'),
        icons('\uF86D'),
        idBadge('\uF2C1'),
        idCard('\uF2C2'),
        idCardClip('\uF47F'),
        idCardAlt('\uF47F'),
        igloo('\uF7AE'),
        image('\uF03E'),
        imageLandscape('\uE1B5'),
        imagePolaroid('\uF8C4'),
        imagePolaroidUser('\uE1B6'),
        imagePortrait('\uF3E0'),
        imageSlash('\uE1B7'),
        imageUser('\uE1B8'),
        images('\uF302'),
        imagesUser('\uE1B9'),
        inbox('\uF01C'),
        inboxFull('\uE1BA'),
        inboxIn('\uF310'),
        inboxArrowDown('\uF310'),
        inboxOut('\uF311'),
        inboxArrowUp('\uF311'),
        inboxes('\uE1BB'),
        indent('\uF03C'),
        indianRupeeSign('\uE1BC'),
        indianRupee('\uE1BC'),
        inr('\uE1BC'),
        industry('\uF275'),
        industryWindows('\uF3B3'),
        industryAlt('\uF3B3'),
        infinity('\uF534'),
        info('\uF129'),
        inhaler('\uF5F9'),
        inputNumeric('\uE1BD'),
        inputPipe('\uE1BE'),
        inputText('\uE1BF'),
        integral('\uF667'),
        intersection('\uF668'),
        islandTropical('\uF811'),
        islandTreePalm('\uF811'),
        italic('\uF033'),
        ils('\uF20B'),
        inventory('\uF480'),
        infoSquare('\uF30F'),
        iconsAlt('\uF86E');

        override val typeface: IconFont by lazy { FontAwesomeSolidI }

        companion object
    }

    /**
     * Built once on first access from every constant; keys are the unique constant names, so a
     * shared glyph appears once under each of its names.
     */
    val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }
}
