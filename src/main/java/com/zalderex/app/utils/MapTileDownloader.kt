/*
 * Fetches map tiles over the network through a cached Coil image loader. The constructor builds a
 * URL template from the index's tile directory, the level folder and the tile suffix. Each tile
 * request fills in z, x and y, loads the image blocking, and returns it as PNG bytes with its
 * width.
 */
package com.zalderex.app.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import coil.ImageLoader
import coil.disk.DiskCache
import coil.executeBlocking
import coil.memory.MemoryCache
import coil.request.ImageRequest

import com.zalderex.app.application.HFEApp
import com.zalderex.app.model.MapLevel
import com.zalderex.app.service.ApiServiceProvider

import java.io.ByteArrayOutputStream

import kotlin.math.ceil

class MapTileDownloader(level: MapLevel?) : TileDownloader(level) {
	val urlTemplate: String
	/**
	 * The memory cache is capped at a quarter of the app's available memory, and the disk cache at
	 * 5 percent of storage, in map_cache under the app cache directory.
	 */
	val imageLoader = ImageLoader.Builder(HFEApp.context).apply {
		val coilImageCacheDp = 0.25
		memoryCache {
			MemoryCache.Builder(HFEApp.context).apply {
				maxSizePercent(coilImageCacheDp)
			}.build()
		}
		diskCache {
			DiskCache.Builder().apply {
				directory(HFEApp.context.cacheDir.resolve("map_cache"))
				maxSizePercent(0.05)
			}.build()
		}
	}.build()

	init {
		val responseJson = ApiServiceProvider.provide().info.index
		// Adds a slash when one is missing: tiles becomes tiles/, and a missing URL becomes just
		// /.
		val cleanedPath = (responseJson?.tiledMapDirectoryUrl ?: "").let { url ->
			if (url.endsWith("/")) url else url.plus("/")
		}

		urlTemplate = cleanedPath.plus(tileFolder).plus(TileDownloader.getTileSuffix())
		// Display density bucket in the range 1..4; not used further
		val densityInt = ceil(HFEApp.context.resources.displayMetrics.density.toDouble()).toFloat().toInt().coerceIn(1, 4)
	}

	override fun loadTile(x: Int, y: Int, z: Int): TileBytesAndSize? {
		// Construct an image request
		val request = ImageRequest.Builder(HFEApp.context)
			.data(java.lang.String.format(urlTemplate, z, x, y))
			.build()

		// Execute the request with the image loader
		val drawable = imageLoader.executeBlocking(request).drawable
		// A failed request has no drawable, and a drawable that is not a bitmap also returns null,
		// so getTile yields NO_TILE.
		val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return null
		val bitmapSize = bitmap.width
		val bytes = ByteArrayOutputStream()
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
		val result = bytes.toByteArray()

		return TileBytesAndSize(result, bitmapSize)
	}
}
