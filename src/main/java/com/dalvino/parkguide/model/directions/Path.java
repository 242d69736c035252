/*
 * Forms a linked chain of steps through RouteNodes, where each Path points back to its predecessor
 * and carries the running weight to reach its node. Paths compare by that weight, and getNodes
 * walks the chain back to the start.
 */
package com.dalvino.parkguide.model.directions;

import java.util.ArrayList;

public class Path implements Comparable {
  public float cumulativeWeight = 0;
  public RouteNode node = null;
  public Path previousPath = null;

  public Path(RouteNode node) {
    this(node, null, null);
  }

  public Path(RouteNode node, Connection connection, Path previousPath) {
    if (previousPath == null || connection == null) {
      cumulativeWeight = 0;
    }
    else {
      // Example: a previous weight of 100, 50 m to the connection's target and a multiplier of 2
      // give 100 + 50 × 2 = 200.
      cumulativeWeight = previousPath.cumulativeWeight +
          (previousPath.node.distanceTo(connection.getTo()) * connection.getMultiplier());
    }

    this.node = node;
    this.previousPath = previousPath;
  }

  // Orders paths by cumulative weight.
  public int compareTo(Object other) {
    if (other instanceof Path) {
      Path otherPath = (Path)other;

      return Float.compare(cumulativeWeight, otherPath.cumulativeWeight);
    }

    // Any object that is not a Path sorts after this path.
    return 1;
  }

  public double getDistance() {
    ArrayList<RouteNode> nodes = getNodes();
    double distance = 0.0;
    RouteNode prev = null;

    for (RouteNode node : nodes) {
      if (prev != null) {
        // The sum does not depend on node order, so the end-to-start list from getNodes still
        // gives the full length in meters.
        distance += prev.coordinate.distanceTo(node.coordinate);
      }

      prev = node;
    }

    return distance;
  }

  // Nodes from this path's end back to its start.
  public ArrayList<RouteNode> getNodes() {
    ArrayList<RouteNode> nodes = new ArrayList<RouteNode>();
    Path path = this;

    nodes.add(node);

    while (path.previousPath != null) {
      nodes.add(path.previousPath.node);
      path = path.previousPath;
    }

    return nodes;
  }
}
