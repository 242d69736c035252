/*
 * Draws the markers and clusters produced by the clustering framework. A single item gets its
 * activity's marker bitmap, anchored at its bottom centre. A cluster gets a circle bitmap with its
 * size written on it. Whether a group is drawn as a cluster depends on the zoom field and two
 * Config thresholds. The icon helpers are static, so they need no renderer instance.
 */
package com.dalvino.parkguide.service;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.clusters.ClusterMarker;
import com.dalvino.parkguide.utils.UIUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.dalvino.parkguide.R;

import java.util.HashMap;

public class CustomClusterRenderer extends DefaultClusterRenderer<ClusterMarker> {
    public Context context;
    /**
     * Keyed by the size text, so the bitmap for each cluster size is drawn once and then reused by
     * this renderer.
     */
    public HashMap<String, BitmapDescriptor> iconCache = new HashMap<>();
    /**
     * Zoom level that shouldRenderAsCluster uses to choose between its two size rules.
     */
    public float zoom;

    public static void setMarkerIcon(Context context, HFEActivity activity, MarkerOptions options) {
        setMarkerIconScaled(context, activity, options, 1.0f);
    }

    public static void setMarkerIconScaled(Context context, HFEActivity activity, MarkerOptions options, float scaleFactor) {
        Bitmap marker = activity.getMarker(context);
        if (scaleFactor != 1.0f) {
            // The scaled size is rounded and kept at least 1 pixel, because createScaledBitmap
            // rejects a zero width or height. A 40×60 bitmap at 0.5 becomes 20×30, and at 0.01 it
            // becomes 1×1.
            marker = Bitmap.createScaledBitmap(marker, Math.max(1, Math.round(marker.getWidth() * scaleFactor)), Math.max(1, Math.round(marker.getHeight() * scaleFactor)), true);
        }
        options.icon(BitmapDescriptorFactory.fromBitmap(marker));
        // Places the bottom centre of the bitmap on the marker position, so the icon sits above
        // the location.
        options.anchor(0.5f, 1.0f);
    }

    public CustomClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterMarker> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    public boolean shouldRenderAsCluster(Cluster<ClusterMarker> cluster) {
        // At or below the forced-clustering zoom, any group of two or more is a cluster. Above it,
        // only groups larger than markersMaxItemsToConsiderCluster are; with that value set to 3,
        // a group of 3 shows as separate markers.
        if (this.zoom <= Config.markersForceClusteringOnMinZoom) {
            if (cluster.getSize() > 1) {
                return true;
            }
            return false;
        } else if (cluster.getSize() > Config.markersMaxItemsToConsiderCluster) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBeforeClusterItemRendered(ClusterMarker item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        // Runs after the default setup, so the activity's icon replaces the default marker icon.
        setMarkerIcon(this.context, item.getActivity(), markerOptions);
    }

    @Override
    public void onBeforeClusterRendered(Cluster<ClusterMarker> cluster, MarkerOptions markerOptions) {
        String iconTitle = Integer.valueOf(cluster.getSize()).toString();
        BitmapDescriptor icon;
        if (this.iconCache.containsKey(iconTitle)) {
            icon = this.iconCache.get(iconTitle);
        } else {
            Bitmap bitmap = UIUtils.getBitmapFromResource(this.context, R.drawable.map_circle_cluster);
            Context context = this.context;
            BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(UIUtils.drawTextOnBitmap(context, bitmap, iconTitle, ContextCompat.getColor(context, R.color.chocolate_brown), 14.0f, ResourcesCompat.getFont(this.context, R.font.normal), 1, -2, 2));
            this.iconCache.put(iconTitle, fromBitmap);
            icon = fromBitmap;
        }
        markerOptions.icon(icon);
    }
}
