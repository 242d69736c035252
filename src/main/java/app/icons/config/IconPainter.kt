/*
 * Draws one text character with an Android Paint on the native canvas. The text size is reset on
 * every draw from the smaller side, so the glyph follows its box. Alpha and colour filter from
 * Compose are kept on the same Paint and used at the next draw.
 */
package app.icons.config

import android.graphics.Paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import app.icons.Icon

/** Draws the icon's glyph in its font, centred and as large as the painter. */
class IconPainter(private val icon: Icon, private val config: IconConfig) : Painter() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = icon.typeface?.createTypeface()
        textAlign = Paint.Align.CENTER
    }

    override val intrinsicSize: Size get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        paint.textSize = size.minDimension
        // Ascent is negative and descent positive, so this puts the glyph's middle on the centre.
        // For example, ascent -22 and descent 6 give a baseline 8 below centre.y.
        val baseline = center.y - (paint.descent() + paint.ascent()) / 2
        drawContext.canvas.nativeCanvas.drawText(icon.character.toString(), center.x, baseline, paint)
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // An alpha of 0.5 gives 127. Returning true tells Compose the painter applies the alpha
        // itself.
        paint.alpha = (alpha * 255).toInt()
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        paint.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }
}
