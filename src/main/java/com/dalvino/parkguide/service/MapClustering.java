/*
 * Manages park activity markers on a Google Map: activities become cluster items grouped by a
 * custom algorithm and renderer, while path markers with good or bad icons are added directly to
 * the map and shown only above a zoom level. The map's camera-idle and marker-click callbacks are
 * routed through this class, which passes them to the cluster manager or the fragment. Syncs of
 * the "wait" and "restaurant" models post a refresh to the main thread, which reloads items unless
 * directions or a single-item map view is active. A selected marker is raised and drawn 30%
 * larger, then restored or removed when selection is cleared.
 */
package com.dalvino.parkguide.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.fragments.ParkMapFragment;
import com.dalvino.parkguide.interfaces.DataSyncListener;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.clusters.ClusterMarker;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.UIUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.List;

public class MapClustering implements ClusterManager.OnClusterClickListener<ClusterMarker>,
    ClusterManager.OnClusterItemClickListener<ClusterMarker>,
    DataSyncListener {
  public ParkMapFragment fragment;
  public ClusterManager<ClusterMarker> clusterManager;
  public CustomClusterAlgorithm clusterAlgorithm;
  public CustomClusterRenderer clusterRenderer;
  public GoogleMap map;
  /**
   * Path markers kept outside the cluster manager; rebuildMarkers owns their lifetime and each
   * carries a Boolean tag.
   */
  public ArrayList<Marker> markers = new ArrayList<Marker>();
  public Marker selectedMarker;
  /**
   * Z-index the selected marker had before selectMarker raised it, restored by clearSelection.
   */
  public float selectedMarkerZIndex;

  public MapClustering(ParkMapFragment fragment) {
    this.fragment = fragment;
    this.map = fragment.map;
    this.setupClusterManager();
    // Registers with the shared Info instance so onDataSynced is called after model syncs.
    Info.getInstance().addDataSyncListener(this);
  }

  public final void setupClusterManager() {
    FragmentActivity cx = fragment.getLifecycleActivity();
    clusterAlgorithm = new CustomClusterAlgorithm(fragment.map);
    clusterManager = new ClusterManager<ClusterMarker>(cx, fragment.map);
    clusterRenderer = new CustomClusterRenderer(cx, this.map, clusterManager);
    // Clustering is disabled through the algorithm when the fragment has an activity for
    // directions, the case where loadActivities adds only that one item.
    if (fragment.activityForDirections != null) {
      clusterAlgorithm.setClusteringDisabled(true);
    }
    clusterManager.setAlgorithm(clusterAlgorithm);
    clusterManager.setRenderer(clusterRenderer);
    // register this as cluster click and cluster item click listener
    clusterManager.setOnClusterClickListener(this);
    clusterManager.setOnClusterItemClickListener(this);
    // These listeners take the map's callbacks, so the cluster manager only sees camera-idle and
    // marker-click events that are passed on from here.
    map.setOnCameraIdleListener(
        () -> handleCameraIdle()
    );
    map.setOnMarkerClickListener(
        marker -> handleMarkerClick(marker)
    );
  }

  private void handleCameraIdle() {
    float zoom = map.getCameraPosition().zoom;
    // The renderer's zoom is set before clusterManager.onCameraIdle re-renders, so rendering uses
    // the new zoom.
    clusterRenderer.zoom = zoom;
    updateMarkerVisibility(zoom);
    fragment.stopRotation();
    clusterManager.onCameraIdle();
  }

  private boolean handleMarkerClick(Marker marker) {
    // Path markers from addMarker carry a Boolean tag and go to the fragment; other markers go to
    // the cluster manager, which dispatches to onClusterClick or onClusterItemClick.
    if (marker.getTag() instanceof Boolean) {
      return fragment.onMarkerClicked(marker);
    } else {
      return clusterManager.onMarkerClick(marker);
    }
  }

  @Override
  public boolean onClusterClick(Cluster<ClusterMarker> cluster) {
    // Show a zoomed-in view of the cluster when tapped
    CameraPosition position = new CameraPosition(
        cluster.getPosition(),
        fragment.map.getCameraPosition().zoom + 1,
        0,
        Config.mapBearing);
    // Centers on the cluster one zoom level closer, with tilt 0 and the configured bearing; a tap
    // at zoom 15 animates to 16. Returning false does not mark the click as consumed.
    fragment.map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    return false;
  }

  @Override
  public boolean onClusterItemClick(ClusterMarker cm) {
    return fragment.showCardFor(cm.getActivity());
  }

  public void scheduleRefresh() {
    MyLog.log("Refreshing markers on map view");
    // Posting to the main looper runs the refresh on the UI thread whatever thread delivered the
    // sync, after the current message finishes.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(() -> refreshIfReady());
  }

  @Override
  public void onDataSynced(String modelName) {
    // Syncs of any other model name leave the markers as they are.
    if (modelName.equals("wait") || modelName.equals("restaurant")) {
      scheduleRefresh();
    }
  }

  private void refreshIfReady() {
    // No reload while directions or a single-activity map view is on screen, so those views keep
    // their items.
    if (!fragment.directionsActive &&
        !fragment.viewOnMap
    ) {
      loadActivities();
    }
  }

  public void loadActivities() {
    // The card is hidden even when the method returns early for directions.
    fragment.hideCard();
    if (fragment.directionsActive) {
      return;
    }
    // Clearing also rebuilds the path markers from the index.
    clearClusterItems();
    FragmentActivity cx = fragment.getLifecycleActivity();
    List<HFEActivity> activities = null;
    // Items come only from the directions target when set, else from the host TabsActivity; any
    // other host leaves activities null and the map is reclustered with no items.
    if (fragment.activityForDirections != null) {
      // add only the activity for directions
      activities = new ArrayList<HFEActivity>();
      activities.add(fragment.activityForDirections);
    } else if (cx instanceof TabsActivity) {
      activities = ((TabsActivity)cx).getActivities();
    } else {
      MyLog.log("Couldn't get current holder to add markers");
    }
    if (activities != null) {
      for (HFEActivity activity : activities) {
        // either it has a location or it is a show with coordinates
        if (activity.hasLocation() ||
            (activity.isShow() && activity.hasCoordinates())) {
          addClusterItem(activity);
        }
      }
    }
    // recompute the clusters
    clusterManager.cluster();
  }

  public void reloadMarkers() {
    loadActivities();
    // rebuildMarkers runs here even when loadActivities returned early for directions, so path
    // markers are still refreshed.
    rebuildMarkers();
  }

  public void clearClusterItems() {
    clusterManager.clearItems();
    rebuildMarkers();
  }

  public void showOnlyActivity(HFEActivity activity) {
    clearClusterItems();
    addClusterItem(activity);
    clusterManager.cluster();
  }

  public final void rebuildMarkers() {
    // Markers must be removed from the map before the list is cleared, or they would stay drawn
    // with no reference left to remove them.
    for (Marker m : markers) {
      m.remove();
    }
    markers.clear();
    // Good markers are added before bad ones, and visibility is applied at once for the current
    // zoom.
    for (HFEActivity activity : Info.getInstance().index.getGoodADA()) {
      addMarker(activity, true);
    }
    for (HFEActivity activity : Info.getInstance().index.getBadADA()) {
      addMarker(activity, false);
    }
    updateMarkerVisibility(map.getCameraPosition().zoom);
  }

  public void addClusterItem(HFEActivity activity) {
    ClusterMarker item = new ClusterMarker(activity);
    clusterManager.addItem(item);
  }

  public final void addMarker(HFEActivity activity, boolean useGoodIcon) {
    LatLng pos = activity.getLocation();
    // Activities without a location get no path marker.
    if (pos != null) {
      BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(
          useGoodIcon ?
              R.drawable.icon_accessibility_good_path :
              R.drawable.icon_accessibility_bad_path);
      MarkerOptions opts = new MarkerOptions();
      opts.position(pos);
      opts.icon(icon);
      // Centered anchor and z-index 5 keep path markers on their point and below a selected marker
      // at 10.
      opts.anchor(.5f,.5f);
      opts.zIndex(5);
      Marker m = map.addMarker(opts);
      // The Boolean tag records which icon was used, so handleMarkerClick can route the click and
      // getSelectedMarkerBitmap can reload the same drawable.
      m.setTag(useGoodIcon);
      markers.add(m);
    }
  }

  public final void updateMarkerVisibility(float zoom) {
    for (Marker m : markers) {
      // Strict comparison: at zoom exactly equal to Config.markersMinZoomAda the markers are
      // hidden.
      m.setVisible(zoom > Config.markersMinZoomAda);
    }
  }

  public void selectMarker(Marker m) {
    // Selecting the marker that is already selected does nothing, so its icon is not enlarged
    // twice.
    if (m != selectedMarker) {
      selectedMarker = m;
      selectedMarkerZIndex = selectedMarker.getZIndex();
      selectedMarker.setZIndex(10);
      enlargeSelectedIcon();
    }
  }

  public void clearSelection() {
    if (selectedMarker != null) {
      // A marker tagged with an activity was created by addSelectedMarker just for the selection,
      // so it is removed; other markers get back their saved z-index and original-size icon.
      if (selectedMarker.getTag() instanceof HFEActivity) {
        selectedMarker.remove();
      } else {
        selectedMarker.setZIndex(selectedMarkerZIndex);
        Bitmap bitmap = getSelectedMarkerBitmap();
        if (bitmap != null) {
          selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
      }
    }
    selectedMarker = null;
  }

  public void addSelectedMarker(HFEActivity activity) {
    MarkerOptions opts = new MarkerOptions();
    opts.position(activity.getLocation());
    CustomClusterRenderer.setMarkerIcon(fragment.getContext(), activity, opts);
    Marker m = map.addMarker(opts);
    // The activity tag marks this marker as temporary for clearSelection and lets
    // getSelectedMarkerBitmap rebuild its icon.
    m.setTag(activity);
    selectMarker(m);
  }

  public final void enlargeSelectedIcon() {
    Bitmap bitmap = getSelectedMarkerBitmap();
    if (bitmap == null) {
      return;
    }
    // Scaled 1.3 times and truncated, so 48x48 becomes 62x62 (62.4 truncated); false turns off
    // bilinear filtering.
    Bitmap enlargedBitmap = Bitmap.createScaledBitmap(bitmap,
        Double.valueOf(Double.valueOf(bitmap.getWidth()) * 1.3).intValue(),
        Double.valueOf(Double.valueOf(bitmap.getHeight()) * 1.3).intValue(),
        false);
    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(enlargedBitmap));
  }

  public final Bitmap getSelectedMarkerBitmap() {
    if (selectedMarker == null) {
      return null;
    }
    // The tag picks the icon: Boolean gives the good or bad path drawable, an activity gives its
    // own marker bitmap, and any other tag gives null so callers leave the icon unchanged.
    Object tag = selectedMarker.getTag();
    if (tag instanceof Boolean) {
      int drawableId = ((boolean)tag) ?
          R.drawable.icon_accessibility_good_path :
          R.drawable.icon_accessibility_bad_path;
      Drawable dr = fragment.getResources().getDrawable(drawableId);
      return UIUtils.drawableToBitmap(dr);
    } else if (tag instanceof HFEActivity) {
      return ((HFEActivity)tag).getMarker(fragment.getLifecycleActivity());
    }
    return null;
  }
}
