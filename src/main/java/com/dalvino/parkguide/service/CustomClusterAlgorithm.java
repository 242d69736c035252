/*
 * Groups map markers into clusters for the maps-utils clustering framework, using a distance
 * threshold derived from the zoom level. The add and remove methods change a copy-on-write item
 * list. getClusters reads that list and either builds clusters greedily by distance or returns one
 * cluster per item. It chooses between the two using the zoom, the clusteringDisabled flag and the
 * share of located activities that are currently items. At or below a forced-clustering zoom, lone
 * markers are folded into other clusters.
 */
package com.dalvino.parkguide.service;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.model.clusters.ClusterMarker;
import com.dalvino.parkguide.model.clusters.CustomCluster;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.algo.AbstractAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomClusterAlgorithm extends AbstractAlgorithm<ClusterMarker> {
    /**
     * When true, getClusters skips grouping and returns one cluster per item at any zoom.
     */
    public boolean clusteringDisabled = false;
    /**
     * A copy-on-write list, so getClusters can iterate it while other methods add or remove items,
     * without a ConcurrentModificationException; each iteration sees a snapshot of the list.
     */
    public List<ClusterMarker> items = new CopyOnWriteArrayList<>();

    public CustomClusterAlgorithm(GoogleMap googleMap) {
    }

    @Override
    public synchronized Set<CustomCluster> getClusters(float zoom) {
        Set<CustomCluster> clusters;
        // Fraction of located activities that are currently markers: 30 items out of 120
        // activities gives 0.25. With 0 items and 0 activities the result is NaN, which fails the
        // less-than test below, so clustering still runs.
        double markersRatio = (double) this.items.size() / (double) Info.index.getActivitiesWithLocation().size();
        // Clusters only when clustering is enabled, the zoom is below
        // markersMinZoomToDisableClustering and the ratio is at least
        // markersMaxPercentageToDisableClustering. Otherwise each item is returned on its own.
        if (!this.clusteringDisabled && !(zoom >= Config.markersMinZoomToDisableClustering) && !(markersRatio < Config.markersMaxPercentageToDisableClustering)) {
            // The grouping distance doubles for each zoom level below the reference zoom and
            // halves for each level above it. With a reference distance of 100 at reference zoom
            // 15, zoom 13 gives 400 and zoom 16 gives 50.
            double distance = ((double) Config.markersReferenceDistance) * Math.pow(2.0d, ((double) Config.markersReferenceZoom) - zoom);
            clusters = new HashSet<>();
            ListIterator<ClusterMarker> it = this.items.listIterator();
            while (it.hasNext()) {
                boolean added = false;
                ClusterMarker item = it.next();
                Iterator<CustomCluster> it2 = clusters.iterator();
                // Greedy pass: the item joins the first existing cluster closer than the distance.
                // The result therefore depends on the list order and the set's iteration order,
                // not on which cluster is nearest.
                while (true) {
                    if (it2.hasNext()) {
                        CustomCluster cluster = it2.next();
                        if (cluster.distance(item) < distance) {
                            cluster.addItem(item);
                            added = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!added) {
                    clusters.add(new CustomCluster(item));
                }
            }
            if (zoom <= ((double) Config.markersForceClusteringOnMinZoom)) {
                // Single markers are merged into their nearest multi-item cluster
                Set<ClusterMarker> singleItemClusters = new HashSet<>();
                List<CustomCluster> clustersToClear = new ArrayList<>();
                // Lone clusters are collected first and removed afterwards, because removing from
                // the set inside this for-each loop would throw.
                for (CustomCluster cluster : clusters) {
                    if (cluster.isSingleItemCluster()) {
                        clustersToClear.add(cluster);
                        singleItemClusters.add((ClusterMarker) cluster.first());
                    }
                }
                if (clustersToClear.size() > 0) {
                    clusters.removeAll(clustersToClear);
                }
                for (ClusterMarker singleItemCluster : singleItemClusters) {
                    CustomCluster nearestCluster = null;
                    double nearestClusterDistance = Double.MAX_VALUE;
                    for (CustomCluster cluster : clusters) {
                        double currentDistance = cluster.distance(singleItemCluster);
                        if (currentDistance < nearestClusterDistance) {
                            nearestCluster = cluster;
                            nearestClusterDistance = currentDistance;
                        }
                    }
                    if (nearestCluster != null) {
                        nearestCluster.addItem(singleItemCluster);
                    } else {
                        // If no multi-item cluster is left, the first lone marker starts a cluster
                        // here. Later lone markers in this loop then join the nearest of the
                        // clusters added so far, with no distance limit.
                        clusters.add(new CustomCluster(singleItemCluster));
                    }
                }
            }
        } else {
            clusters = new HashSet<>();
            for (ClusterMarker clusterMarker : this.items) {
                clusters.add(new CustomCluster(clusterMarker));
            }
        }
        return clusters;
    }

    @Override
    public boolean addItems(Collection<ClusterMarker> items) {
        return this.items.addAll(items);
    }

    @Override
    public void clearItems() {
        this.items.clear();
    }

    @Override
    public synchronized boolean addItem(ClusterMarker item) {
        try {
            return this.items.add(item);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean removeItem(ClusterMarker item) {
        return this.items.remove(item);
    }

    @Override
    public boolean removeItems(Collection<ClusterMarker> items) {
        return this.items.removeAll(items);
    }

    /**
     * Positions are read from the activity on each clustering, so there is nothing to update.
     */
    @Override
    public boolean updateItem(ClusterMarker item) {
        return this.items.contains(item);
    }

    /**
     * The distance comes from Config's marker settings, scaled by zoom in getClusters.
     */
    @Override
    public void setMaxDistanceBetweenClusteredItems(int maxDistance) {
    }

    @Override
    public int getMaxDistanceBetweenClusteredItems() {
        // Returns the unscaled reference distance, not the zoom-adjusted distance that getClusters
        // compares against.
        return Config.markersReferenceDistance;
    }

    @Override
    public Collection<ClusterMarker> getItems() {
        return this.items;
    }

    public void setClusteringDisabled(boolean clusteringDisabled) {
        this.clusteringDisabled = clusteringDisabled;
    }
}
