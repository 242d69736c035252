/*
 * Provides two shadow modifiers drawn through the framework canvas. drawShadow paints, behind the
 * content, a transparent rounded rectangle whose paint carries a shadow layer, so only the blurred
 * and offset shadow shows, and a positive spread scales that rectangle about its center.
 * innerShadow draws the content first, then fills the bounds in an offscreen layer and punches out
 * an inset, optionally blurred rounded rectangle with DST_OUT, leaving color only along the inner
 * edges. Both save and restore the canvas so their transforms and layers do not reach later
 * drawing.
 */
package com.zalderex.app.extensions

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Gives the factor that grows a length by spread on each side, e.g. spread 10 px on width 200 px
 * gives 1 + 2 * (10 / 200) = 1.1, so 220 px.
 */
private fun calcSpreadScale(spread: Float, size: Float, ): Float {
    return 1.0f + 2.0f * (spread / size)
}
fun Modifier.drawShadow(
    color: Color = Color.Black ,
    alpha: Float = 0.07f,
    borderRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 7.dp,
    spread: Dp = 0.dp,
    enabled: Boolean = true,
    )
    =if(enabled){
            // When enabled is false the receiver comes back unchanged and no draw step is added.
            drawBehind {
                val transparentColor = (color.copy(alpha = 0.0f)).toArgb()
                val shadowColor = (color.copy(alpha = alpha)).toArgb()
                val canvasWidth = size.width
                val canvasHeight = size.height
                drawIntoCanvas { canvas ->
                    val paint = Paint()
                    paint.asFrameworkPaint().apply {
                        // The fill itself is fully transparent, so only the shadow layer set next
                        // is visible.
                        this.color = transparentColor.toInt()
                        // The shadow uses blurRadius as its blur, the offsets as its shift and the
                        // color with the given alpha.
                        setShadowLayer(
                            blurRadius.toPx(),
                            offsetX.toPx(),
                            offsetY.toPx(),
                            shadowColor.toInt()
                        )
                    }
                    // Paired with restore at the end so the spread scaling does not affect later
                    // drawing.
                    canvas.save()
                    // Spread is tested in dp but applied in pixels; zero or negative spread keeps
                    // the scale at 1.
                    val spreadScaleX = if (spread.value > 0.0f) {
                        calcSpreadScale(spread.toPx(), canvasWidth)
                    } else {
                        1.0f
                    }
                    val spreadScaleY = if (spread.value > 0.0f) {
                        calcSpreadScale(spread.toPx(), canvasHeight)
                    } else {
                        1.0f
                    }
                    // Scale around the center so the shadow grows by the spread on every side.
                    if (spread.value > 0.0f && (spreadScaleX != 1.0f || spreadScaleY != 1.0f)) {
                        val centerX = center.x
                        val centerY = center.y
                        canvas.translate(centerX, centerY)
                        canvas.scale(spreadScaleX, spreadScaleY)
                        canvas.translate(-centerX, -centerY)
                    }
                    // The rectangle covers the whole draw size; with scale 1.1 about the center, a
                    // 200 px width spans from -10 to 210 px.
                    canvas.drawRoundRect(
                        left = 0f,
                        top = 0f,
                        right = canvasWidth,
                        bottom = canvasHeight,
                        radiusX = borderRadius.toPx(),
                        radiusY = borderRadius.toPx(),
                        paint = paint
                    )
                    canvas.restore()
                }
            }
        }
else this

fun Modifier.innerShadow(
    color: Color = Color.Black,
    cornersRadius: Dp = 0.dp,
    spread: Dp = 0.dp,
    blur: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = this.drawWithContent {
    // Content is drawn first so the inner shadow lies over it.
    drawContent()

    val rect = Rect(Offset.Zero, size)

    val shadow = Paint()
    shadow.color = color
    with(shadow.asFrameworkPaint()) {
        isAntiAlias = true
    }

    drawIntoCanvas {

        // The layer keeps the DST_OUT cutout confined to the shadow fill, so the content below is
        // not erased.
        it.saveLayer(rect, shadow)
        it.drawRoundRect(
            left = rect.left,
            top = rect.top,
            right = rect.right,
            bottom = rect.bottom,
            cornersRadius.toPx(),
            cornersRadius.toPx(),
            shadow
        )

        // Cut the offset, blurred shape out of the filled layer so only the inner edge stays visible.
        val paint = shadow.asFrameworkPaint().apply {
            // DST_OUT removes layer pixels wherever the next shape is drawn, in proportion to that
            // shape's alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            // Blur is applied only when positive; blurred edges make the cutout fade out, which
            // softens the shadow.
            if (blur.toPx() > 0) {
                maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
        }

        // A positive offset moves only the near edge inward and a negative one only the far edge,
        // e.g. offsetX 4 dp at density 2 moves left from 0 to 8 px while right stays.
        val left = if (offsetX > 0.dp) rect.left + offsetX.toPx() else rect.left
        val top = if (offsetY > 0.dp) rect.top + offsetY.toPx() else rect.top
        val right = if (offsetX < 0.dp) rect.right + offsetX.toPx() else rect.right
        val bottom = if (offsetY < 0.dp) rect.bottom + offsetY.toPx() else rect.bottom

        // Only the alpha of the cutout matters to DST_OUT, so opaque black erases fully.
        shadow.color = Color.Black
        // Spread insets the cutout by half its value on each side, e.g. spread 8 px on a 100 px
        // width leaves the span 4 to 96.
        it.drawRoundRect(
            left = left + spread.toPx() / 2,
            top = top + spread.toPx() / 2,
            right = right - spread.toPx() / 2,
            bottom = bottom - spread.toPx() / 2,
            cornersRadius.toPx(),
            cornersRadius.toPx(),
            shadow
        )
        paint.xfermode = null
        paint.maskFilter = null
        // Composites the layer, with its cut-out middle, over the content drawn earlier.
        it.restore()
    }
}
