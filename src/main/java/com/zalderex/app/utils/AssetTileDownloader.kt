/*
 * Loads map tiles from the packaged assets, decoding each image and re-encoding it as PNG bytes
 * with its width for getTile.
 */
package com.zalderex.app.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zalderex.app.application.HFEApp
import com.zalderex.app.model.MapLevel

import java.io.ByteArrayOutputStream

/**
 * TileDownloader that loads map tiles from the packaged app assets folder.
 */
class AssetTileDownloader(level: MapLevel?) : TileDownloader(level) {

	override fun loadTile(x: Int, y: Int, z: Int): TileBytesAndSize? {
		// The template built from tileFolder and the tile suffix is filled with z, x and y, in
		// that order.
		val path = java.lang.String.format(
			"map/${tileFolder}${TileDownloader.getTileSuffix()}",
			z, x, y
		)

		// A missing asset or an image that will not decode throws inside this block, so the result
		// is null and getTile returns NO_TILE.
		return runCatching {
			val bitmap = HFEApp.context.assets.open(path).use { stream ->
				BitmapFactory.decodeStream(stream)
			}
			val bitmapSize = bitmap.width
			val bytes = ByteArrayOutputStream()
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)
			val result = bytes.toByteArray()

			TileBytesAndSize(result, bitmapSize)
		}.getOrNull()
	}
}
