package com.zalderex.app.service

import logging.log
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.config.RoutingMethod
import java.util.PriorityQueue

/**
 * findRoute rewrites the active flag on the shared snapshots, so concurrent calls over the same
 * routes interfere.
 */
class RouteFinder (private val routes: List<LocationSnapshot>, private val method: RoutingMethod) {

    object NearestRouteFinder {
        /**
         * Linear scan that skips null entries and keeps the first of equal distances; returns null
         * for an empty or all-null list.
         */
        fun findNearest(routes: List<LocationSnapshot?>, location: Location?): LocationSnapshot? {
            location ?: return null
            var nearest: LocationSnapshot? = null
            var distance = Float.MAX_VALUE
            for (segLoc in routes) {
                segLoc ?: continue
                // A null location has already returned null above.
                val dist = segLoc.location.distanceTo(location)
                if (dist < distance) {
                    distance = dist
                    nearest = segLoc
                }
            }
            return nearest
        }
    }

    fun findRoute(from: Location?, to: Location?): RouteDistance? {
        val fromN = NearestRouteFinder.findNearest(routes, from)
        val toN = NearestRouteFinder.findNearest(routes, to)

        // This null case arises when routes holds no usable entry or a location is missing.
        if (fromN == null || toN == null) {
            log("Failed to find closest point for directions", from, to)
            return null
        }

        // using Dijkstra's shortest path
        val graph = routes
        // reset active status
        graph.forEach { it.active = false }
        val queue = PriorityQueue<PathNode>()
        // add the start node, which has no edge and no previous node
        queue.add(PathNode(fromN, null, null))
        // the node at which the target was reached, if any
        val stopTraversal: PathNode? = (fun(): PathNode? {
            while (!queue.isEmpty()) {
                val node = queue.poll() ?: continue
                val location = node.location ?: continue
                // skip nodes already visited
                if (location.active) continue
                // the target is reached
                if (location == toN) return node
                // keep track of all nodes passed
                location.active = true
                // get all connections
                for (edge in location.items) {
                    // Already visited neighbors are still queued; they are dropped when polled.
                    queue.add(PathNode(edge.node, edge, node))
                }
            }
            // Queue drained without meeting toN, so the target is unreachable from fromN.
            return null
        })()

        if (stopTraversal == null) {
            log("Failed to find shortest path", from, to)
            return null
        }

        val coords = stopTraversal.toPath().mapNotNull { it?.location?.run { LatLng(latitude, longitude) } }
        // Sums straight-line meters between consecutive points, e.g. hops of 100 m and 50 m give
        // 150.0; when fromN equals toN the path is one point and the sum stays 0.
        var distance = 0.0
        var prev: LocationSnapshot? = null
        for (path in stopTraversal.toPath() ) {
            if (prev != null && path != null) distance += prev.location.distanceTo(path.location)
            prev = path
        }

        return RouteDistance(coords, distance, method)
    }

}
