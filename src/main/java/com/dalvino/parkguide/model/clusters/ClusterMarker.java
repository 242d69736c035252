/*
 * Adapts an HFEActivity to the map clustering library's ClusterItem, so the clusterer reads each
 * marker's position from the activity's location and shows the activity title as both title and
 * snippet.
 */
package com.dalvino.parkguide.model.clusters;

import com.dalvino.parkguide.model.HFEActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class ClusterMarker implements ClusterItem {
  private HFEActivity activity = null;

  /**
   * The activity must not be null, because every getter reads through it.
   */
  public ClusterMarker(HFEActivity activity) {
    this.activity = activity;
  }

  public HFEActivity getActivity() {
    return activity;
  }

  @Override
  public LatLng getPosition() {
    return activity.getLocation();
  }

  @Override
  public String getSnippet() {
    return activity.getTitle();
  }

  @Override
  public String getTitle() {
    return activity.getTitle();
  }

  /**
   * No z-index of its own: markers stack in the renderer's default order.
   */
  @Override
  public Float getZIndex() {
    return null;
  }
}
