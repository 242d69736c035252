package com.zalderex.app.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface

/**
 * This method will combine the original bitmap with an overlay one too (overlay) and return the new Bitmap
 * @return A new bitmap with the original and overlay ones overlapped
 */
fun Bitmap.overlayBitmap(overlay: Bitmap): Bitmap {

    // The result has the receiver's size and config; overlays are drawn at the top-left corner,
    // and any part beyond these bounds is clipped.
    val finalBitmap = Bitmap.createBitmap(this.width, this.height, this.config)

    val newCanvas = Canvas(finalBitmap)
    newCanvas.drawBitmap(this, Matrix(), null)
    newCanvas.drawBitmap(overlay, Matrix(), null)

    return finalBitmap
}

/**
 * This method will combine the original bitmap with multiple overlays
 * @return A new bitmap with the original and overlay ones overlapped
 */
fun Bitmap.overlayBitmaps(overlays: List<Bitmap>): Bitmap {
    val finalBitmap = Bitmap.createBitmap(this.width, this.height, this.config)

    val newCanvas = Canvas(finalBitmap)
    newCanvas.drawBitmap(this, Matrix(), null)

    // Drawn in list order, so later overlays cover earlier ones; an empty list gives a plain copy.
    overlays.forEach {
        newCanvas.drawBitmap(it, Matrix(), null)
    }

    return finalBitmap
}

/**
 * This method will tint the current bitmap with given color
 *
 * @param color Tinting color
 * @return A new tinted bitmap
 */
fun Bitmap.tinted(color: Int): Bitmap {
    val paint = Paint()
    // SRC_IN keeps the bitmap's alpha and replaces every visible pixel with the color, so
    // transparent areas stay transparent.
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    // Always ARGB_8888, whatever the receiver's config, so the alpha channel is kept.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return bitmap
}

fun Bitmap.withTextOnTop(
    mContext: Context,
    mText: String,
    color: Int,
    fontSize: Float,
    typeface: Typeface?,
    typefaceStyle: Int,
    xCenterOffset: Int,
    yCenterOffset: Int
): Bitmap? {

    try {
        val r: Resources = mContext.getResources()
        val scale = r.getDisplayMetrics().density
        // A mutable copy is drawn on; the receiver is left unchanged.
        val bitmap: Bitmap = copy(getConfig(), true)
        val canvas = Canvas(bitmap)
        // new antialised Paint
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setTypeface(Typeface.create(typeface, typefaceStyle))
        // text color
        paint.setColor(color)
        // text size
        paint.setTextSize(fontSize * scale)

        // With CENTER alignment, x is the middle of the text and y is its baseline, so the text
        // sits slightly above the vertical centre.
        paint.textAlign = Paint.Align.CENTER

        // draw text to the Canvas center
        canvas.drawText(
            mText, bitmap.width / 2f + (xCenterOffset * scale),
            bitmap.height / 2f + (yCenterOffset * scale),
            paint
        )

        return bitmap

    } catch (e: Exception) {
        // Any failure is logged and turns into a null result.
        e.printStackTrace()
    }

    return null
}
