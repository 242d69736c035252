package com.zalderex.app.utils

import I3.D_2
import I3.G_2

import com.zalderex.app.R
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.localized
import com.zalderex.app.model.MapLevel

abstract class TileDownloader(val level: MapLevel? = null) : G_2 {
	/**
	 * Return null when the tile cannot be produced; the override below then returns G_2.a.
	 */
	abstract fun loadTile(x: Int, y: Int, z: Int) : TileBytesAndSize?

	/**
	 * Subfolder under the tiles directory for this map level, or empty without a level
	 */
	val tileFolder: String
		get() = level?.let { "${it.tileFolderName}/" } ?: ""

	/**
	 * A null result, or one missing bytes or size, yields G_2.a; otherwise size fills both the
	 * first and third argument.
	 */
	final override fun a(x: Int, y:Int, zoom:Int): D_2 {
		val result = loadTile(x, y, zoom)
		val bytes = result?.bytes
		val size = result?.size
		return if (bytes != null && size != null) D_2(size, bytes, size) else G_2.a
	}

	companion object {
		/**
		 * Constructs the file suffix to load tiles with,
		 * prefixed with the density part when the map config enables it
		 */
		fun getTileSuffix(): String {
			val suffix = R.string.mapTileSuffix.localized
			return if(Config.Map.useTileDensity) (R.string.mapTileDensity.localized + suffix) else suffix
		}
	}
}
