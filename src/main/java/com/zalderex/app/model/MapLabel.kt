/*
 * Models a map label placed at a coordinate, shown with either an image or an uppercase text
 * title, within a zoom range and optionally only on some floors. icon turns the title into a
 * rounded-rectangle bitmap and stores the descriptor in a cache shared by all instances.
 * saveToCache lets callers put a descriptor built elsewhere under the same key, which icon then
 * returns first. shouldBeVisible joins the zoom and floor checks, and zIndex stacks image labels
 * above text ones.
 */
package com.zalderex.app.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.res.ResourcesCompat
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.extensions.DoubleAsStringDeserializer
import java.util.Locale
import kotlin.math.floor
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

data class MapLabel(
    var id: String = "",
    var title: String? = null,
    var imageUrl: String? = null,
    @JsonDeserialize(using = DoubleAsStringDeserializer::class)
    var latitude: Double? = null,
    @JsonDeserialize(using = DoubleAsStringDeserializer::class)
    var longitude: Double? = null,
    var zoomMin: Int = 0,
    var zoomMax: Int = 99,
    var target: MutableList<Geofence>? = null,
    var showOnFloorLevel: MutableList<String>? = null
) {
    companion object {
        /**
         * Shared by every label; this class only adds entries, so a rendered bitmap lives as long
         * as the class does.
         */
        private var cache: MutableMap<String, BitmapDescriptor> = mutableMapOf()
        /**
         * Built once, on first access, from a 1x1 alpha-only bitmap.
         */
        val placeholderMarker: BitmapDescriptor by lazy { BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)) }
    }

    /**
     * Prefers imageUrl, then title, then id, so two text labels with the same title and no image
     * share one bitmap.
     */
    private val cacheKey: String
        get() = this.imageUrl ?: this.title ?: this.id

    val type: MapLabelType
        get() {
            // Image wins when both an image URL and a title are set.
            return if (this.imageUrl != null) {
                MapLabelType.Image
            } else if (this.title != null) {
                MapLabelType.Text
            } else {
                MapLabelType.Invalid
            }
        }

    val coordinate: LatLng?
        get() {
            val latitude = this.latitude ?: return null
            val longitude = this.longitude ?: return null
            return LatLng(latitude, longitude)
        }

    /**
     * Looks in the cache first, so a descriptor stored by saveToCache is returned here; otherwise
     * only a title can be drawn.
     */
    fun icon(zoom: Float): BitmapDescriptor? {
        val cachedMarker = cache[this.cacheKey]
        if (cachedMarker != null) { return cachedMarker }

        // An image label with a title but nothing cached under its URL draws its title and caches
        // that under the URL key.
        val title = this.title ?: return null

        val marker = run {
            val text = title.uppercase(Locale.ROOT)

            val resources = HFEApp.context.resources
            val textSize = resources.getDimensionPixelSize(R.dimen.map_label_text_size).toFloat()
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.map_label_corner_radius).toFloat()

            val textColor = ResourcesCompat.getColor(resources, R.color.map_label_text, null)
            val backgroundColor = ResourcesCompat.getColor(resources, R.color.map_label_background, null)

            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.textSize = textSize
                this.color = textColor
                this.textAlign = Paint.Align.LEFT
                typeface = ResourcesCompat.getFont(HFEApp.context, R.font.inter_semi_bold)!!
            }

            // ascent is negative, so negating it gives the distance from the top of the text to
            // its baseline.
            val baseline = -textPaint.ascent()

            val horizontalPadding = resources.getDimensionPixelSize(R.dimen.map_label_horizontal_padding)
            val verticalPadding = resources.getDimensionPixelSize(R.dimen.map_label_vertical_padding)

            // The 0.5f makes the later toInt round to the nearest pixel instead of truncating: a
            // width of 120.6 becomes 121.1 and then 121.
            val width = textPaint.measureText(text) + (horizontalPadding * 2) + 0.5f
            val height = baseline + (verticalPadding * 2) + textPaint.descent() + 0.5f
            val rectF = RectF(0f, 0f, width, height)

            val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = backgroundColor
            }

            val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint)
            // Text starts after the left padding, and its baseline sits one vertical padding below
            // the ascent, leaving the descent plus padding underneath.
            canvas.drawText(text, horizontalPadding.toFloat(), baseline + verticalPadding, textPaint)

            BitmapDescriptorFactory.fromBitmap(bitmap)
        }

        cache[this.cacheKey] = marker
        return marker
    }

    fun saveToCache(bitmapDescriptor: BitmapDescriptor) {
        cache[this.cacheKey] = bitmapDescriptor
    }

    fun shouldBeVisible(zoom: Float, selectedMapLevel: MapLevel?): Boolean {
        // Zoom is floored and both bounds are inclusive: with zoomMin 10 and zoomMax 14, zoom 14.9
        // counts as 14 and shows, but 15.0 does not.
        val floorZoom = floor(zoom).toInt()
        return floorZoom <= this.zoomMax && this.zoomMin <= floorZoom &&
            this.shouldBeVisibleOnMapLevel(selectedMapLevel)
    }

    fun zIndex(labelIndex: Int): Float {
        // Text labels get 1000 plus their index, so image labels draw above them while indices
        // stay below 1000.
        val base = if (this.imageUrl != null) 2000 else 1000
        return (base + labelIndex).toFloat()
    }

    private fun shouldBeVisibleOnMapLevel(mapLevel: MapLevel?): Boolean {
        // With no selected level, no list, or an empty list, the label shows on every floor;
        // otherwise the level id must be in the list.
        if (mapLevel == null) { return true }
        val showOnFloorLevel = this.showOnFloorLevel ?: return true
        if (showOnFloorLevel.isEmpty()) { return true }
        return showOnFloorLevel.contains(mapLevel.id)
    }
}

enum class MapLabelType { Image, Text, Invalid }
