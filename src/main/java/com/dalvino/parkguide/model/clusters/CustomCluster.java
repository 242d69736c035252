/*
 * Groups ClusterMarker items into a cluster whose position is the arithmetic mean of their
 * latitudes and longitudes. That mean is recomputed from scratch whenever an item is added. The
 * distance method measures from the current mean, so a caller can compare a candidate marker
 * against the center before adding it.
 */
package com.dalvino.parkguide.model.clusters;

import com.dalvino.parkguide.service.PositionManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CustomCluster implements Cluster<ClusterMarker> {
  public List<ClusterMarker> items = new ArrayList<ClusterMarker>();
  public LatLng position;

  public CustomCluster(ClusterMarker marker) {
    items.add(marker);
    position = getUpdatedPosition(items);
  }

  /**
   * Keeps the given list itself rather than a copy, so later outside changes show up in getItems
   * but do not refresh position until addItem runs.
   */
  public CustomCluster(List<ClusterMarker> items) {
    this.items = items;
    position = getUpdatedPosition(items);
  }

  private static double average(List<Double> values) {
    double num = 0;

    for (Double val : values) {
      num += val;
    }

    // An empty list gives 0/0, which is NaN in double arithmetic.
    return num / values.size();
  }

  private static List<Double> getCoordAxis(List<ClusterMarker> items, boolean latitude) {
    List<Double> coords = new ArrayList<Double>();

    for (ClusterMarker item : items) {
      LatLng position = item.getPosition();

      if (latitude) {
        coords.add(position.latitude);
      }
      else {
        coords.add(position.longitude);
      }
    }

    return coords;
  }

  // The cluster's position is the mean of its items' coordinates.
  private static LatLng getUpdatedPosition(List<ClusterMarker> items) {
    // Example: markers at (10, 4) and (20, 6) give lats [10, 20] and lngs [4, 6], so the position
    // becomes (15, 5).
    List<Double> lats = getCoordAxis(items, true);
    List<Double> lngs = getCoordAxis(items, false);

    double latitude = average(lats);
    double longitude = average(lngs);

    return new LatLng(latitude, longitude);
  }

  public void addItem(ClusterMarker item) {
    items.add(item);
    position = getUpdatedPosition(items);
  }

  public double distance(ClusterMarker item) {
    return PositionManager.distanceBetween(position, item.getPosition());
  }

  public ClusterMarker first() {
    // Throws if the cluster holds no items.
    return items.get(0);
  }

  @Override
  public Collection<ClusterMarker> getItems() {
    return items;
  }

  @Override
  public LatLng getPosition() {
    return position;
  }

  @Override
  public int getSize() {
    return items.size();
  }

  public boolean isSingleItemCluster() {
    return items.size() == 1;
  }
}
