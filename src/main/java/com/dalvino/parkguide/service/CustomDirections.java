/*
 * Computes routes over a graph of route nodes. buildRouteGraph turns JSON into connected RouteNode
 * objects. requestDirections starts a GetDirections task, which snaps the origin and destination
 * to their closest nodes, clears the visited flags and runs findShortestPath. The task passes the
 * resulting node coordinates and path distance to the callback's success method, or an error
 * message to its error method.
 */
package com.dalvino.parkguide.service;

import android.location.Location;
import android.os.AsyncTask;

import androidx.core.util.Pair;

import com.dalvino.parkguide.interfaces.DirectionsCallback;
import com.dalvino.parkguide.interfaces.DirectionsService;
import com.dalvino.parkguide.model.DirectionsInformation;
import com.dalvino.parkguide.model.directions.Connection;
import com.dalvino.parkguide.model.directions.Path;
import com.dalvino.parkguide.model.directions.RouteNode;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomDirections implements DirectionsService {

    /**
     * As an AsyncTask, doInBackground runs off the main thread and onPostExecute runs on the main
     * thread, so the callback is called on the main thread.
     */
    public static class GetDirections extends AsyncTask<Void, Void, Pair<List<LatLng>, DirectionsInformation>> {
        public DirectionsCallback callback;
        public String errorMessage = "";
        public Location origin;
        public Location destination;

        public GetDirections(Location origin, Location destination, DirectionsCallback callback) {
            this.origin = origin;
            this.destination = destination;
            this.callback = callback;
        }

        @Override
        public Pair<List<LatLng>, DirectionsInformation> doInBackground(Void... voids) {
            // A new list holding the same RouteNode objects, so the visited flags set below are
            // shared with Info.routes.
            ArrayList<RouteNode> routes = new ArrayList<>(Info.routes);
            RouteNode startNode = findClosestNode(routes, this.origin);
            RouteNode endNode = findClosestNode(routes, this.destination);
            // These are null when the route list is empty.
            if (startNode == null || endNode == null) {
                this.errorMessage = "Failed to find closest point for directions";
                return null;
            }
            // Must run before the search: findShortestPath skips nodes marked visited, and an
            // earlier search leaves its nodes marked.
            Iterator<RouteNode> it = routes.iterator();
            while (it.hasNext()) {
                it.next().setVisited(false);
            }
            Path result = findShortestPath(startNode, endNode);
            if (result != null) {
                ArrayList<LatLng> pathCoordinates = new ArrayList<>();
                Iterator<RouteNode> it2 = result.getNodes().iterator();
                while (it2.hasNext()) {
                    pathCoordinates.add(it2.next().getLatLng());
                }
                return new Pair<>(pathCoordinates, new DirectionsInformation(result.getDistance()));
            }
            this.errorMessage = "Failed to find shortest path";
            return null;
        }

        @Override
        public void onPostExecute(Pair<List<LatLng>, DirectionsInformation> directionsInformation) {
            if (directionsInformation != null) {
                this.callback.onDirectionsReceived(directionsInformation.first, directionsInformation.second);
            } else {
                this.callback.onDirectionsError(this.errorMessage);
            }
        }
    }

    /**
     * Linear scan that keeps only a strictly smaller distance, so on a tie the earlier node wins;
     * an empty graph returns null.
     */
    public static RouteNode findClosestNode(ArrayList<RouteNode> graph, Location location) {
        RouteNode bestNode = null;
        float bestDistance = Float.MAX_VALUE;
        for (RouteNode node : graph) {
            float distance = node.distanceTo(location);
            if (distance < bestDistance) {
                bestNode = node;
                bestDistance = distance;
            }
        }
        return bestNode;
    }

    /**
     * Two passes over the node ids. The first creates every node from its "p" value, and the
     * second adds connections from "c", so a connection can name a node that appears later in the
     * object.
     */
    public static ArrayList<RouteNode> buildRouteGraph(JSONObject graph) throws JSONException {
        ArrayList<RouteNode> graphArray = new ArrayList<>();
        HashMap<String, RouteNode> nodeMap = new HashMap<>();
        JSONArray nodeIds = graph.names();
        for (int i = 0; i < nodeIds.length(); i++) {
            String nodeId = nodeIds.getString(i);
            // The position is "latitude,longitude", parsed as float and then widened to double.
            String[] positionParts = graph.getJSONObject(nodeId).getString("p").split(",");
            Location location = new Location("");
            location.setLatitude((double) Float.valueOf(positionParts[0]).floatValue());
            location.setLongitude((double) Float.valueOf(positionParts[1]).floatValue());
            RouteNode routeNode = new RouteNode(location);
            graphArray.add(routeNode);
            nodeMap.put(nodeId, routeNode);
        }
        JSONArray connectedNodeIds = graph.names();
        for (int i = 0; i < connectedNodeIds.length(); i++) {
            String nodeId = connectedNodeIds.getString(i);
            JSONArray connections = graph.getJSONObject(nodeId).getJSONArray("c");
            for (int j = 0; j < connections.length(); j++) {
                // Each connection is "targetNodeId,weight"
                String[] connectionParts = connections.getString(j).split(",");
                RouteNode currentNode = nodeMap.get(nodeId);
                // An id missing from the graph makes nodeMap.get return null, so the connection
                // gets a null target.
                RouteNode targetNode = nodeMap.get(connectionParts[0]);
                currentNode.addConnection(new Connection(targetNode, Float.valueOf(connectionParts[1]).floatValue()));
            }
        }
        return graphArray;
    }

    /**
     * Best-first search: paths are polled in Path's natural order, and each node is expanded the
     * first time it is polled. The first path polled at the target is returned.
     */
    public static Path findShortestPath(RouteNode from, RouteNode to) {
        PriorityQueue<Path> pathQueue = new PriorityQueue<>();
        pathQueue.add(new Path(from));
        while (!pathQueue.isEmpty()) {
            Path path = pathQueue.poll();
            // A node can be queued by several paths; once it has been expanded, later paths to it
            // are dropped.
            if (!path.node.isVisited()) {
                if (path.node.equals(to)) {
                    return path;
                }
                path.node.setVisited(true);
                for (Connection connection : path.node.getConnections()) {
                    pathQueue.add(new Path(connection.getTo(), connection, path));
                }
            }
        }
        // The queue ran out without reaching the target, so no route connects the two nodes.
        return null;
    }

    @Override
    public void requestDirections(Location start, Location to, DirectionsCallback callback) {
        new GetDirections(start, to, callback).execute(new Void[0]);
    }
}
