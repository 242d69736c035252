/*
 * A directed edge to a RouteNode; Path multiplies the straight-line distance to the target by this
 * multiplier to weight the edge.
 */
package com.dalvino.parkguide.model.directions;

public class Connection {
  public float multiplier = 0;
  public RouteNode to = null;

  public Connection(RouteNode to, float multiplier) {
    this.to = to;
    this.multiplier = multiplier;
  }

  public float getMultiplier() {
    return multiplier;
  }

  public RouteNode getTo() {
    return to;
  }
}
