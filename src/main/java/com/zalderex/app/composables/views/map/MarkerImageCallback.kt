/*
 * Works as a Coil target that turns a loaded drawable into a map BitmapDescriptor. A
 * BitmapDrawable's bitmap is reused as is, or scaled to the drawable's intrinsic size. Any other
 * drawable is painted into a new ARGB_8888 bitmap. The resulting descriptor is stored in the
 * label's cache and handed to the composable, and then the marker state's position is written
 * again.
 */
package com.zalderex.app.composables.views.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.MarkerState
import com.zalderex.app.extensions.copy
import com.zalderex.app.model.MapLabel

class MarkerImageCallback(val label: MapLabel, val markerState: MarkerState, private val onImageSet: (BitmapDescriptor) -> Unit) :
    Target {
    override fun onSuccess(drawable: Drawable) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap =
            if (drawable is BitmapDrawable && drawable.bitmap == null) {
                null
            } else if (drawable is BitmapDrawable) {
                val originBitmap = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
                // Scaling only happens when the intrinsic size differs from the bitmap's pixel
                // size. For example, a 200×200 bitmap reporting 100×100 is shrunk to 100×100.
                if (width == originBitmap.width && height == originBitmap.height) {
                    originBitmap
                } else {
                    Bitmap.createScaledBitmap(originBitmap, width, height, true)
                }
            } else {
                // The bounds are saved and restored around drawing, because setBounds changes the
                // drawable itself and it may be drawn elsewhere.
                val bounds = drawable.bounds
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                // Bitmap.createBitmap needs a positive width and height, so this path relies on
                // the drawable reporting its intrinsic size.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                drawable.setBounds(left, top, right, bottom)
                bitmap
            }
        bitmap?.let {
            val marker = BitmapDescriptorFactory.fromBitmap(it)
            label.saveToCache(marker)
            onImageSet(marker)
            // The position is written back only after onImageSet, so the state change comes after
            // the new icon has been handed over.
            markerState.position = markerState.position.copy()
        }
    }
    /**
     * On a failed load nothing changes, and the marker keeps the label icon or the placeholder.
     */
    override fun onError(drawable: Drawable?) {
    }
}
