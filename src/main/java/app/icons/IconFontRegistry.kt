package app.icons

import android.content.Context

import java.util.HashMap

object IconFontRegistry {

    /**
     * The registered fonts, kept by key
     */
    @JvmField
    val fonts = HashMap<String, IconFont>()

    /**
     * Registers the given font under the "faw" key
     *
     * @param font the font to register
     */
    @JvmStatic
    fun registerFont(font: IconFont) {
        // Every call uses the same key, so a later registration replaces the earlier font.
        fonts["faw"] = font
    }

    /** Context used to load the font resources */
    @JvmField
    var appContext: Context? = null

}
