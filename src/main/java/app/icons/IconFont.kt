package app.icons

import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

/**
 * This interface enables you to easily implement new font files.
 */
interface IconFont {

    /** Should return the icon based on a key */
    fun getIcon(key: String): Icon?

    /** return id from resource */
    val fontResId: Int

    /** return a new Typeface */
    fun createTypeface(): Typeface = TypefaceLoader.loadTypeface(this)

    class TypefaceLoader {
        companion object {
            @JvmStatic
            fun loadTypeface(font: IconFont): Typeface {
                // runCatching swallows every failure, the missing-context exception included.
                // Callers therefore always get a Typeface and never see an exception.
                return Result.runCatching {

                    // try to load the font based on the appContext
                    val context = IconFontRegistry.appContext
                        ?: throw RuntimeException("A 'Iconics.init(context)' has to happen first. Call from your application. Usually this happens via an 'IconicsDrawable' usage.")
                    ResourcesCompat.getFont(context, font.fontResId)

                }.getOrNull()
                    // or set to default
                    ?: Typeface.DEFAULT
            }
        }
    }
}
