package com.dalvino.parkguide.utils;

import android.content.Context;

import com.dalvino.parkguide.model.Index;
import com.dalvino.parkguide.service.Info;
import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The park's own map tiles, read from the index's tiledMapDirectoryUrl as {dir}/{zoom}/{x}/{y}.png.
 * Without an index or a directory no tile is drawn.
 */
public class MapTileDownloader extends UrlTileProvider {
    public MapTileDownloader(Context context) {
        super(256, 256);
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        Index index = Info.index;
        if (index == null || index.tiledMapDirectoryUrl.isEmpty()) {
            return null;
        }
        try {
            return new URL(String.format(java.util.Locale.US, "%s/%d/%d/%d.png", index.tiledMapDirectoryUrl, zoom, x, y));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
