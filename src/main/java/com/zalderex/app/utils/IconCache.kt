package com.zalderex.app.utils

import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import com.zalderex.app.R
import com.zalderex.app.extensions.overlayBitmaps
import com.zalderex.app.extensions.tinted

object IconCache {
    val valueCache = mutableMapOf<Int, Int>()
    val drawableCache = mutableMapOf<String, BitmapDescriptor>()
    val bitmapCache = mutableMapOf<String, BitmapDescriptor>()
    val waitTimeCache = mutableMapOf<String, BitmapDescriptor>()

    // Cache for tinted, composited icon bitmaps, keyed by color and selected state
    val tintedIconCache = mutableMapOf<String, Bitmap>()
    var cachedIconDescriptor: BitmapDescriptor? = null

    /**
     * Returns the drawable's own bitmap when it has one; otherwise draws into a new ARGB_8888
     * bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // The drawable needs a positive intrinsic width and height, because createBitmap throws
        // for zero or negative sizes.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw. Empty bounds draw nothing, leaving the bitmap
        // transparent.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun loadBitmap(context: Context, @DrawableRes resId: Int): Bitmap? {
        return ResourcesCompat.getDrawable(context.resources, resId, null)
            ?.let { drawableToBitmap(it) }
    }

    /**
     * Returns the icon for the given line color and selected state: the line layer tinted with
     * [lineColor] and the border layer, combined with the base layer for the state.
     * Results are cached per color and state.
     */
    fun getTintedIcon(context: Context, lineColor: Int, isSelected: Boolean): Bitmap? {
        // For example, color 255 gives "255" unselected and "255_selected" selected. An Int string
        // never contains "_", so the keys cannot collide.
        val cacheKey = "${lineColor}${if (isSelected) "_selected" else ""}"
        tintedIconCache[cacheKey]?.let { return it }

        val lineBitmap = loadBitmap(context, R.drawable.ic_marker_line)
            ?.tinted(lineColor) ?: return null

        val borderBitmap = loadBitmap(context, R.drawable.ic_marker_border) ?: return null

        // Only the base layer depends on the state. The tinted line and the border layers are the
        // same for both.
        val result = if (isSelected) {
            val cutoutBitmap = loadBitmap(context, R.drawable.ic_marker_cutout) ?: return null
            cutoutBitmap.overlayBitmaps(listOf(lineBitmap, borderBitmap))
        } else {
            val collapsedBitmap = loadBitmap(context, R.drawable.ic_marker_collapsed) ?: return null
            collapsedBitmap.overlayBitmaps(listOf(lineBitmap, borderBitmap))
        }
        // Every failed load returns before this point, so a failure is not cached and the next
        // call tries again.
        tintedIconCache[cacheKey] = result
        return result
    }

    /**
     * Returns the descriptor built from the assembly icon, cached once it has been created.
     */
    fun getIconDescriptor(context: Context): BitmapDescriptor? {
        // A stored null is not a hit, so a failed load is retried on the next call.
        cachedIconDescriptor?.let { return it }
        val bitmap = loadBitmap(context, R.drawable.ic_marker_assembly)
        val descriptor = bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
        cachedIconDescriptor = descriptor
        return descriptor
    }
}
