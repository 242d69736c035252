/*
 * A vertex of the route graph: a Location, its outgoing Connection edges, and a visited flag that
 * a search can set and read.
 */
package com.dalvino.parkguide.model.directions;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class RouteNode {
  public boolean visited = false;
  public ArrayList<Connection> connections = new ArrayList<Connection>();
  public Location coordinate = null;

  public RouteNode(Location coordinate) {
    this.coordinate = coordinate;
  }

  public void addConnection(Connection connection) {
    connections.add(connection);
  }

  public float distanceTo(Location location) {
    return coordinate.distanceTo(location);
  }

  public float distanceTo(RouteNode node) {
    return coordinate.distanceTo(node.coordinate);
  }

  /**
   * Two nodes are equal when their coordinates are equal under Location.equals, regardless of
   * their connections or visited state.
   */
  public boolean equals(Object other) {
    if (other instanceof RouteNode) {
      return ((RouteNode)other).coordinate.equals(coordinate);
    }

    return false;
  }

  public ArrayList<Connection> getConnections() {
    return connections;
  }

  /**
   * Builds a new LatLng on each call from the Location's latitude and longitude.
   */
  public LatLng getLatLng() {
    return new LatLng(coordinate.getLatitude(), coordinate.getLongitude());
  }

  public boolean isVisited() {
    return visited;
  }

  public void setVisited(boolean visited) {
    this.visited = visited;
  }
}
