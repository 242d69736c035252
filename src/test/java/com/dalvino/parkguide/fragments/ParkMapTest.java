package com.dalvino.parkguide.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalvino.parkguide.MapStandIn;
import com.dalvino.parkguide.OlderApp;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.activities.TutorialActivity;
import com.dalvino.parkguide.service.Info;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.zalderex.stub.ParkServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.HashSet;

/**
 * The Maps tab in map mode, over a stand-in for the maps SDK's renderer: its tutorial shows once;
 * the served activities get
 * their markers (and the accessible-path and step markers theirs); a guest at the guest services
 * desk taps the coaster's marker and its card's directions: the walking route runs over the
 * served path graph (the desk's gate, the market, the jamboree stage, the ridge, the coaster);
 * outside the park the map opens wide with the activities in a cluster that a tap zooms into, and
 * the card offers no directions.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkMapTest {
    @ClassRule
    public static final ParkServer server = new ParkServer();

    @After
    public void closeScreensAndForgetPosition() {
        OlderApp.closeAll();
        OlderApp.noLocation();
    }

    static LatLng at(String latitude, String longitude) {
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    static boolean startedTutorial(TabsActivity tabs) {
        for (Intent next; (next = shadowOf(tabs).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(TutorialActivity.class.getName())) return true;
        }
        return false;
    }

    @Test
    public void outsideTheParkTheActivitiesClusterUntilZoomedAndACardOffersNoDirections() throws Exception {
        TabsActivity tabs = OlderApp.startTabs().get();
        OlderApp.tab(tabs, R.id.navigation_maps);
        ParkMapFragment fragment = tabs.mapFragment;
        MapStandIn map = new MapStandIn();
        fragment.onMapReady(MapStandIn.map(map));
        map.cameraIdle();
        // Off park the map opens wide, where the activities show in clusters beside the two path
        // markers; tapping one zooms in one level.
        List<LatLng> paths = Arrays.asList(at("40.00380", "-75.00500"), at("40.00580", "-75.00560"));
        OlderApp.await(() -> !paths.containsAll(map.markers()));
        assertFalse(map.markers().toString(), map.markers().contains(at("40.00600", "-75.00500")));
        LatLng cluster = map.markers().stream().filter(p -> !paths.contains(p)).findFirst().get();
        float zoom = map.get(CameraPosition.class).zoom;
        map.tapMarker(cluster);
        assertEquals(zoom + 1, map.get(CameraPosition.class).zoom, 0);

        map.zoomTo(17);
        OlderApp.await(() -> map.markers().contains(at("40.00600", "-75.00500")));
        map.tapMarker(at("40.00600", "-75.00500"));
        assertEquals("Timber Twister", fragment.cardHolder.title.getText().toString());
        assertEquals(View.GONE, fragment.cardHolder.directionsButton.getVisibility());
    }

    @Test
    public void placesServedActivitiesAndWalksBetweenTwoOverTheServedGraph() throws Exception {
        OlderApp.location(40.00350, -75.00625);
        TabsActivity tabs = OlderApp.startTabs().get();
        OlderApp.tab(tabs, R.id.navigation_maps);
        // The map's tutorial shows the first time only.
        assertTrue(startedTutorial(tabs));
        OlderApp.tab(tabs, R.id.navigation_home);
        OlderApp.tab(tabs, R.id.navigation_maps);
        assertFalse(startedTutorial(tabs));
        ParkMapFragment fragment = tabs.mapFragment;
        MapStandIn map = new MapStandIn();
        fragment.onMapReady(MapStandIn.map(map));
        map.cameraIdle();
        OlderApp.await(() -> map.markers().size() >= 11);
        assertEquals(new HashSet<>(Arrays.asList(at("40.00600", "-75.00500"), at("40.00500", "-75.00550"), at("40.00400", "-75.00450"),
                at("40.00450", "-75.00600"), at("40.00550", "-75.00525"), at("40.00480", "-75.00475"), at("40.00520", "-75.00490"),
                at("40.00420", "-75.00575"), at("40.00350", "-75.00625"), at("40.00380", "-75.00500"), at("40.00580", "-75.00560"))),
                new HashSet<>(map.markers()));

        // The park's own tiles come from the served tile directory.
        TileProvider tiles = map.added.stream().map(part -> part.get(TileProvider.class)).filter(t -> t != null).findFirst().get();
        Tile tile = tiles.getTile(38000, 49000, 17);
        assertEquals(256, tile.width);
        assertTrue(tile.data.length > 0);

        map.tapMarker(at("40.00600", "-75.00500"));
        OlderApp.await(() -> fragment.cardHolder.view.getVisibility() == View.VISIBLE);
        assertEquals("Timber Twister", fragment.cardHolder.title.getText().toString());
        fragment.cardHolder.directionsButton.performClick();
        OlderApp.await(() -> fragment.routePolylines != null);
        List<String> route = fragment.routePolylines.get(0).getPoints().stream()
                .map(p -> String.format(Locale.US, "%.5f,%.5f", p.latitude, p.longitude)).collect(Collectors.toList());
        Collections.reverse(route);
        assertEquals(Arrays.asList("40.00350,-75.00625", "40.00420,-75.00575", "40.00450,-75.00600", "40.00580,-75.00560", "40.00600,-75.00500"), route);
        assertTrue(OlderApp.text(fragment.directionsCard), OlderApp.text(fragment.directionsCard).startsWith("4 min\nTo Timber Twister\n0.2 mi"));
    }
}
