package com.zalderex.app.service

internal class PathNode(
    val location: LocationSnapshot?,
    edge: RouteEdge?,
    val previous: PathNode?
) : Comparable<Any> {


    // Cost accumulated from the previous node plus the weighted distance of the edge leading here
    val cost: Float = if (previous != null && edge != null) {
        // This throws if the predecessor's location is null. Example: 10 × edge cost 1.5 +
        // previous cost 4 = 19.
        previous.location!!.location.distanceTo(edge.node.location) * edge.cost + previous.cost
    } else {
        0f
    }

    override fun compareTo(other: Any): Int {
        return (other as? PathNode)?.run {
            this@PathNode.cost.compareTo(cost)
        } ?: 1
    }

    /**
     * This node's location followed by the locations of its predecessors.
     */
    fun toPath(): ArrayList<LocationSnapshot?> {
        // The path runs from this node back to the start. This node's location is kept even when
        // null, but null predecessor locations are skipped.
        val path = arrayListOf(location)
        var previous = previous
        while (previous != null) {
            previous.location?.let { path.add(it) }
            previous = previous.previous
        }
        return path
    }

}
