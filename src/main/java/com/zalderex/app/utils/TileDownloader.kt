package com.zalderex.app.utils

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import com.zalderex.app.R
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.localized
import com.zalderex.app.model.MapLevel

abstract class TileDownloader(val level: MapLevel? = null) : TileProvider {
	/**
	 * Return null when the tile cannot be produced; the override below then returns TileProvider.NO_TILE.
	 */
	abstract fun loadTile(x: Int, y: Int, z: Int) : TileBytesAndSize?

	/**
	 * Subfolder under the tiles directory for this map level, or empty without a level
	 */
	val tileFolder: String
		get() = level?.let { "${it.tileFolderName}/" } ?: ""

	/**
	 * A null result, or one missing bytes or size, yields TileProvider.NO_TILE; otherwise size is both the
	 * width and the height.
	 */
	final override fun getTile(x: Int, y:Int, zoom:Int): Tile {
		val result = loadTile(x, y, zoom)
		val bytes = result?.bytes
		val size = result?.size
		return if (bytes != null && size != null) Tile(size, size, bytes) else TileProvider.NO_TILE
	}

	companion object {
		/**
		 * Constructs the file suffix to load tiles with,
		 * prefixed with the density part when the map config enables it
		 */
		fun getTileSuffix(): String {
			val suffix = R.string.mapTileSuffix.localized
			return if(Config.Map.densitySpecificTiles) (R.string.mapTileDensity.localized + suffix) else suffix
		}
	}
}
