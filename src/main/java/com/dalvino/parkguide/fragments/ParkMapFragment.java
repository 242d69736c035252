/*
 * Shows the park on a Google map with activity markers, info cards and walking directions. The
 * child SupportMapFragment delivers the map asynchronously, and onMapReady then configures the
 * camera, tiles and style, starts clustering and rotation tracking, and subscribes to position
 * updates. Tapping a marker slides in an activity card or fades in an accessibility card, and the
 * activity and directions cards push the where-am-I button up by their height. Directions start
 * from the user's in-park location, are drawn as two stacked polylines, and are requested again
 * when position updates show the user has moved far enough. The flags directionsActive,
 * whereAmIActive and viewOnMap, plus activityForDirections from the arguments, decide camera
 * behaviour, menu contents and what cancelling does.
 */
package com.dalvino.parkguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.BaseActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.activities.TutorialActivity;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.extensions.NavigationUtilsKt;
import com.dalvino.parkguide.interfaces.AddsToList;
import com.dalvino.parkguide.interfaces.DirectionsCallback;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.DirectionsInformation;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.HFEActivityKt;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.CustomDirections;
import com.dalvino.parkguide.service.MapClustering;
import com.dalvino.parkguide.service.MapRotation;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.service.Prefs;
import com.dalvino.parkguide.utils.MapTileDownloader;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.views.CardViewHolder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.utils.Alerts;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddsToListDefaults;

/**
 * Receives location updates as a PositionListener, and forwards each AddsToList method to the
 * matching AddsToListDefaults helper.
 */
public class ParkMapFragment extends MapOrListFragment implements PositionListener, AddsToList {
    /**
     * Null until onMapReady runs; most methods that touch the map or clustering assume it has
     * already been delivered.
     */
    public GoogleMap map;
    public MapClustering clustering;
    public MapRotation rotation;

    @BindView(R.id.mapWhereAmI) public ToggleButton whereAmI;
    @BindView(R.id.mapWhereAmIHolder) public View whereAmIHolder;

    @BindView(R.id.goodBadADACard) public View goodBadADACard;
    @BindView(R.id.goodBadADACardText) public TextView goodBadADACardText;
    @BindView(R.id.goodBadADACardImage) public ImageView goodBadADACardImage;

    @BindView(R.id.locationServicesAlert) public View locationServicesAlert;
    @BindView(R.id.locationServicesAlertText) public TextView locationServicesAlertText;
    @BindView(R.id.locationServicesAlertButton) public Button locationServicesAlertButton;

    public CardViewHolder cardHolder;
    @BindView(R.id.commerceCTA) public View cardCommerceCTA;

    @BindView(R.id.mapDirectionsCard) public View directionsCard;
    @BindView(R.id.mapDirectionsCardTitle) public TextView directionsCardTitle;
    @BindView(R.id.mapDirectionsCardText) public TextView directionsCardText;
    @BindView(R.id.mapDirectionsCardSubtitle) public TextView directionsCardSubtitle;
    @BindView(R.id.mapDirectionsCardCancel) public Button directionsCardCancel;

    @BindView(R.id.searchToast) public View toastView;

    @BindView(R.id.mapSearch) public ToggleButton searchButton;
    @BindView(R.id.searchToastText) public TextView toastLabel;
    @BindView(R.id.searchToastButton) public Button toastButton;

    /**
     * The destination of the route being shown, set by startDirectionsTo and read by
     * requestDirections and showDirectionsCard.
     */
    public HFEActivity directionsActivity;
    /**
     * Comes from the fragment arguments. When non-null, cancelling finishes the whole host
     * activity and card taps don't open details.
     */
    public HFEActivity activityForDirections;
    /**
     * The location the last route was requested from; null makes hasMovedFarEnough return true.
     */
    public Location directionsOrigin;
    /**
     * Holds the two route polylines, or null when no route is drawn; onDirectionsError treats
     * non-null as "a route is already showing".
     */
    public ArrayList<Polyline> routePolylines;

    public boolean directionsActive = false;
    public boolean viewOnMap = false;
    public boolean whereAmIActive = false;

    /**
     * setHasOptionsMenu(true) is required for onCreateOptionsMenu and onOptionsItemSelected to be
     * called for this fragment.
     */
    public static ParkMapFragment newInstance() {
        ParkMapFragment fragment = new ParkMapFragment();
        fragment.setHasOptionsMenu(true);

        return fragment;
    }

    /**
     * Returns true only for accessibility markers; for any other marker it returns false, so the
     * map's default marker handling still runs.
     */
    public boolean onMarkerClicked(Marker marker) {
        centerOnLatLng(marker.getPosition());
        clustering.selectMarker(marker);

        boolean handled = false;
        Object tag = marker.getTag();

        // A Boolean tag marks an accessibility marker, and its value chooses the good or bad card.
        if (tag instanceof Boolean) {
            showAdaCardFor((boolean)tag);
            handled = true;
        }

        return handled;
    }

    public void centerOnLatLng(LatLng latlng) {
        // Where-am-I is turned off first, so the next position update does not pull the camera
        // back to the user.
        setWhereAmIChecked(false);
        map.animateCamera(CameraUpdateFactory.newLatLng(latlng));
        hideAllCards();
    }

    /**
     * If the fragment was opened for one activity's directions, cancelling closes the host
     * activity. Otherwise it removes the route, resets the state and layout, and shows every
     * marker again.
     */
    public final void cancelDirections() {
        Activity activity = getLifecycleActivity();

        if (activityForDirections != null) {
            if (activity != null) {
                activity.finish();
            }
        } else {
            clearPolylines();
            directionsActive = false;
            directionsOrigin = null;

            resetWhereAmIHolder();
            directionsCard.setVisibility(View.GONE);
            // Rebuilding the menu with directionsActive false lets onCreateOptionsMenu show the
            // action bar and normal menu again.
            if (activity != null) activity.invalidateOptionsMenu();

            // Reloading the activities undoes the showOnlyActivity filter applied in
            // showDirectionsCard.
            clearClusters();
        }
    }

    public final void clearClusters() {
        clustering.loadActivities();
    }

    public final void onCancelDirectionsClick(View v) { cancelDirections(); }

    /**
     * Needs directionsActivity to be set already; startDirectionsTo assigns it before calling
     * this.
     */
    public final void showDirectionsCard() {
        hideAllCards();

        Activity activity = getLifecycleActivity();
        if (activity == null) return;

        activity.setTitle(activity.getString(R.string.map_getting_directions_title) + " " + directionsActivity.getTitle() + "…");
        // Placeholders remain until onDirectionsReceived fills in the time and distance.
        directionsCardTitle.setText("…");
        directionsCardText.setText("…");
        directionsCardSubtitle.setText(String.format(directionsCardSubtitle.getContext().getString(R.string.map_directions_to_activity), directionsActivity.getTitle()));

        // The height is 0 before the card's first layout, so the dimen value is used instead.
        float cardHeight = directionsCard.getHeight();
        if (cardHeight == 0) {
            cardHeight = getLifecycleActivity().getResources().getDimension(R.dimen.map_directions_card_height);
        }

        float whereAmIBottom = getLifecycleActivity().getResources().getDimension(R.dimen.map_whereami_margin_bottom);

        // The card starts one card-height below its place and fully transparent, then slides up
        // and fades in. The where-am-I holder rises by card height plus its margin, for example
        // 120 + 16 gives a translation of -136.
        directionsCard.setTranslationY(cardHeight);
        directionsCard.setAlpha(0);
        directionsCard.setVisibility(View.VISIBLE);

        DecelerateInterpolator interpolator = new DecelerateInterpolator();

        whereAmIHolder.animate().setInterpolator(interpolator).translationY(-( cardHeight + whereAmIBottom ));
        directionsCard.animate().setInterpolator(interpolator).translationY(0).alpha(1);

        // directionsActive is already true here, so the rebuilt menu is cleared and left empty.
        activity.invalidateOptionsMenu();
        clustering.showOnlyActivity(directionsActivity);
    }

    /**
     * Removes each line from the map and sets the list to null, which later marks "no route
     * drawn".
     */
    public final void clearPolylines() {
        if (routePolylines != null) {
            for (Polyline polyline : routePolylines) {
                polyline.remove();
            }
            routePolylines = null;
        }
    }

    /**
     * centerOnLatLng first hides every card, then this card is rebound, offset below its place and
     * animated in. It always returns true.
     */
    public boolean showCardFor(HFEActivity hfeActivity) {
        centerOnLatLng(hfeActivity.getLocation());
        clustering.addSelectedMarker(hfeActivity);

        cardHolder.bind(hfeActivity);
        cardHolder.setParkMapFragment(this);
        cardHolder.view.setAlpha(0);
        // onCardClick reads this tag to know which activity to open.
        cardHolder.view.setTag(hfeActivity);
        cardHolder.view.setOnClickListener(this::onCardClick);

        float cardHeight = cardHolder.view.getHeight();
        if (cardHeight == 0) {
            cardHeight = getLifecycleActivity().getResources().getDimension(R.dimen.card_view_default_height);
        }

        cardHolder.view.setTranslationY(cardHeight);
        cardHolder.view.setVisibility(View.VISIBLE);

        // When the commerce call-to-action shows, its height is added to the button offset;
        // otherwise it adds 0.
        boolean hasCta = HFEActivityKt.getShouldShowCommerceCTA(hfeActivity);
        cardCommerceCTA.setVisibility(hasCta ? View.VISIBLE : View.GONE);
        float ctaHeight = hasCta ? getLifecycleActivity().getResources().getDimension(R.dimen.commerceCTAHeight) : 0;

        Analytics.Builder event = Analytics.Builder.forEvent("map_tapped_marker");
        event.withString("id", hfeActivity.getId());
        event.withString("title", hfeActivity.getTitle());
        event.send();

        float whereAmIBottom = getLifecycleActivity().getResources().getDimension(R.dimen.map_whereami_margin_bottom);

        DecelerateInterpolator interpolator = new DecelerateInterpolator();

        // For example, a 16 margin, 200 card and 48 CTA give -(32 + 200 + 48) = -280.
        whereAmIHolder.animate().setInterpolator(interpolator).translationY(-( whereAmIBottom * 2 + cardHeight + ctaHeight));
        cardHolder.view.animate().setInterpolator(interpolator).translationY(0).alpha(1);

        return true;
    }

    public final void onCardClick(View v) {
        // Details only open in the general map, not while the fragment serves a single activity's
        // directions.
        if (v.getTag() instanceof HFEActivity && activityForDirections == null) {
            Utils.openDetails(getLifecycleActivity(), (HFEActivity)v.getTag());
        }
    }

    /**
     * Unlike the activity card, this card only fades in and does not move the where-am-I holder.
     */
    public final void showAdaCardFor(boolean isGoodADA) {
        Analytics.Builder event = Analytics.Builder.forEvent("map_tapped_ada_marker");
        event.withBoolean("isGood", isGoodADA);
        event.send();

        goodBadADACard.setAlpha(0);

        int contentText = isGoodADA ? R.string.map_accessibility_good : R.string.map_accessibility_bad;
        int contentDrawable = isGoodADA ? R.drawable.icon_accessibility_good_path : R.drawable.icon_accessibility_bad_path;

        goodBadADACardText.setText(contentText);
        goodBadADACardImage.setImageResource(contentDrawable);

        goodBadADACard.setVisibility(View.VISIBLE);
        goodBadADACard.animate().alpha(1);
    }

    public final void hideAdaCard() {
        // The marker selection is cleared even if the card is already gone.
        clustering.clearSelection();

        if (goodBadADACard.getVisibility() != View.GONE) {
            goodBadADACard.setVisibility(View.GONE);
        }
    }

    public void hideCard() {
        clustering.clearSelection();

        // The holder is reset only when the card was showing, so calling this with no card visible
        // triggers no animation.
        if (cardHolder.view.getVisibility() != View.GONE) {
            cardHolder.view.setVisibility(View.GONE);
            cardCommerceCTA.setVisibility(View.GONE);

            resetWhereAmIHolder();
        }
    }

    public final void resetWhereAmIHolder() {
        whereAmIHolder.animate().setInterpolator(new DecelerateInterpolator()).translationY(0);
    }

    /**
     * Hides the activity card, the location alert and the accessibility card, in that order.
     */
    public final void hideAllCards() {
        hideCard();
        hideLocationAlert();
        hideAdaCard();
    }

    /**
     * Does nothing unless a route is active. Leaving the park cancels directions, while staying
     * inside requests a new route only after enough movement.
     */
    public final void updateDirections() {
        if (!directionsActive) return;

        Location location = PositionManager.getLocationInGeofence();

        if (location != null) {
            if (hasMovedFarEnough()) {
                directionsOrigin = location;
                // animateMap is false, so the camera and card stay as they are and only the route
                // and labels refresh.
                startDirectionsTo(directionsActivity, false);
            }
        } else {
            cancelDirections();
        }
    }

    /**
     * True when there is no origin or the distance is at least the configured minimum. With a
     * minimum of 10, a distance of 9.9 gives false and 10 gives true. Written as !(distance <
     * minDistance), a NaN distance also gives true.
     */
    public final boolean hasMovedFarEnough() {
        if (directionsOrigin == null) return true;

        float minDistance = Config.mapDirectionsMinDistance;
        double distance = PositionManager.distanceFromLocation(directionsOrigin);

        MyLog.debug("Last directions location: " + directionsOrigin);
        MyLog.debug("Distance: " + distance + " : " + minDistance);

        return !(distance < minDistance);
    }

    /**
     * Entry point from the UI and onMapReady; it always animates the camera and shows the card.
     */
    public void startDirections(HFEActivity targetActivity) {
        startDirectionsTo(targetActivity, true);
    }

    public void startDirectionsTo(HFEActivity targetActivity, boolean animateMap) {
        Location location = PositionManager.getLocationInGeofence();

        // Outside the park nothing is set up, so no flag, card or request appears.
        if (location == null) {
            MyLog.debug("User not inside the park, canceling directions");
            return;
        }

        if (animateMap) {
            // Checking where-am-I makes later position updates keep the camera on the user; the
            // zoom is one step below the maximum.
            setWhereAmIChecked(true);

            LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, Config.mapMaxZoom - 1));
        }

        // directionsActive must be true before showDirectionsCard rebuilds the menu, so the menu
        // comes up empty.
        directionsActive = true;

        directionsActivity = targetActivity;
        directionsOrigin = location;

        if (animateMap) {
            showDirectionsCard();
        }

        // Runs after directionsOrigin and directionsActivity are set, because the request reads
        // both.
        requestDirections();

        Analytics.Builder event = Analytics.Builder.forEvent("get_directions");
        event.withString("id", targetActivity.getId());
        event.withString("title", targetActivity.getTitle());
        event.withString("source", "map");
        event.send();
    }

    /**
     * The request is asynchronous, so the callbacks may run after the fragment is detached or the
     * directions are cancelled.
     */
    public final void requestDirections() {
        CustomDirections customDirections = new CustomDirections();
        customDirections.requestDirections(directionsOrigin, directionsActivity.getCoordinateForDirections(), new DirectionsCallback() {
            @Override
            public void onDirectionsReceived(List<LatLng> latLngs, DirectionsInformation routeInformation) {
                // Skips the result once the fragment is no longer attached, because resources and
                // views would be unavailable.
                if (!isAdded() || getLifecycleActivity() == null) return;

                // A result that arrives after cancelDirections is dropped, so no stale route is
                // drawn.
                if (directionsActive) {
                    // Replaces any earlier route. Both lines share the same points, and route2 at
                    // z-index 11 draws over route1 at 10, above the tile overlay at 5.
                    clearPolylines();
                    Resources res = getLifecycleActivity().getResources();
                    Polyline route1 = map.addPolyline(new PolylineOptions()
                            .width(res.getDimensionPixelSize(R.dimen.map_route1_width))
                            .zIndex(10)
                            .color(res.getColor(R.color.map_route1_color))
                    );
                    route1.setPoints(latLngs);
                    Polyline route2 = map.addPolyline(new PolylineOptions()
                            .width(res.getDimensionPixelSize(R.dimen.map_route2_width))
                            .zIndex(11)
                            .color(res.getColor(R.color.map_route2_color))
                    );
                    route2.setPoints(latLngs);
                    routePolylines = new ArrayList<>();
                    routePolylines.add(route1);
                    routePolylines.add(route2);

                    directionsCardTitle.setText(routeInformation.getTimeLabel(directionsCardText.getContext()));
                    directionsCardText.setText(routeInformation.getDistanceAndClock(directionsCardText.getContext()));

                    Analytics.Builder.forEvent("get_directions_succeed").send();
                }
            }

            @Override
            public void onDirectionsError(String code) {
                // A null code is logged and reported as "no error".
                code = code == null ? "no error" : code;
                MyLog.error("Error getting directions: " + code);

                // If an earlier route is still drawn, a failed refresh keeps it and reports
                // silently. The first failure shows an alert whose action cancels the directions.
                boolean silent = false;
                if (routePolylines != null) {
                    silent = true;
                } else {
                    FragmentActivity activity = getLifecycleActivity();
                    if (activity != null) {
                        Alerts.INSTANCE.showResourceAlertWithAction(activity, R.string.map_directions_error_title, R.string.map_directions_error_text, () -> {
                            cancelDirections();
                            return Unit.INSTANCE;
                        });
                    }
                }

                Analytics.Builder event = Analytics.Builder.forEvent("get_directions_failed");
                event.withString("error", code);
                event.withBoolean("silent", silent);
                event.send();
            }
        });
    }

    public final void onAdaCardClick(View view) {
        hideAdaCard();
    }

    public final void hideLocationAlert() {
        locationServicesAlert.setVisibility(View.GONE);
    }

    /**
     * The card starts hidden; showCardFor sets its click listener again each time it binds a card.
     */
    public final void setupCardListener() {
        cardHolder.view.setVisibility(View.GONE);
        cardHolder.view.setOnClickListener(this::onCardClick);
    }

    public final void setupAdaCard() {
        goodBadADACard.setVisibility(View.GONE);
        goodBadADACard.setOnClickListener(this::onAdaCardClick);
    }

    /**
     * Runs from setupListeners and again on every resume. It hides the alert when fine-location
     * permission is granted and location is on; otherwise it leaves the alert as is and logs the
     * event each time.
     */
    public final void setupLocationAlert() {
        locationServicesAlertButton.setOnClickListener(this::onOpenSettingsClick);

        if (PositionManager.hasFineLocationPermission(getLifecycleActivity()) &&
                PositionManager.isLocationEnabled(getLifecycleActivity())) {
            hideLocationAlert();
        } else {
            Analytics.Builder.forEvent("map_showed_location_services_disabled_alert").send();
        }
    }

    public final void onOpenSettingsClick(View view) {
        Analytics.Builder.forEvent("map_clicked_location_services_disabled_alert").send();
        Intent intent = new Intent();
        // Opens the system details page for this app's package, where location permission can be
        // granted.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getLifecycleActivity().getPackageName(), null));
        startActivity(intent);
    }

    public final void onCommerceCtaClick(View view) {
        Activity activity = getLifecycleActivity();
        // Purchasing needs a BaseActivity host; with any other host the tap does nothing.
        if (activity instanceof BaseActivity) {
            NavigationUtilsKt.purchase((BaseActivity) activity, "map");
        }
    }

    /**
     * The initial camera comes from, in order of priority: the target activity in view-on-map
     * mode, a fixed off-park centre when the user is outside the park, or the user's position.
     * moveCamera applies it without animation.
     */
    public final void setupMap() {
        CameraPosition initialCamera;

        // Set initial center depending on whether we're currently inside the park or not
        if (activityForDirections != null && viewOnMap) {
            initialCamera = CameraPosition.builder()
                    .target(activityForDirections.getLocation())
                    .zoom(Config.mapInparkDefaultZoom)
                    .bearing(Config.mapBearing)
                    .build();
        } else if (!PositionManager.isCurrentlyInGeofence()) {
            initialCamera = CameraPosition.builder()
                    .target(Config.mapOffparkCenter)
                    .zoom(Config.mapOffparkDefaultZoom)
                    .bearing(Config.mapBearing)
                    .build();
        } else {
            initialCamera = CameraPosition.builder()
                    .target(PositionManager.getLatLng())
                    .zoom(Config.mapInparkDefaultZoom)
                    .bearing(Config.mapBearing)
                    .build();
        }
        map.moveCamera(CameraUpdateFactory.newCameraPosition(initialCamera));

        // Zoom is clamped to the configured range and the camera target is limited to the park
        // bounds.
        map.setMinZoomPreference(Config.mapMinZoom);
        map.setMaxZoomPreference(Config.mapMaxZoom);

        map.setLatLngBoundsForCameraTarget(Config.mapBounds);

        try {
            // setMyLocationEnabled(true) throws SecurityException without location permission; the
            // catch only logs it so the rest of setup still runs.
            boolean hasPermission = PositionManager.hasFineLocationPermission(getLifecycleActivity());
            map.setMyLocationEnabled(hasPermission);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // The custom tiles sit at z-index 5, below both route polylines.
        TileOverlayOptions tileOpts = new TileOverlayOptions().tileProvider(new MapTileDownloader(getLifecycleActivity()));
        tileOpts.fadeIn(true);
        tileOpts.zIndex(5);
        map.addTileOverlay(tileOpts);

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        map.setBuildingsEnabled(false);
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this.getContext(), R.raw.map_style));

        // Bearing is managed by MapRotation and Config.mapBearing, and the built-in location
        // button is replaced by the fragment's own where-am-I toggle.
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);

        map.setOnCameraMoveStartedListener(this::onCameraMoveStarted);
        map.setOnMapClickListener(this::onMapClicked);
    }

    /**
     * If the child map fragment is not found, onMapReady never runs and map stays null.
     */
    public final void initMapFragment() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this::onMapReady);
        }

    }

    @Override
    public ToggleButton getToggleButton() { return searchButton; }

    /**
     * Called from onCreateView after ButterKnife binding, because every view used here is a bound
     * field.
     */
    public final void setupListeners() {
        whereAmI.setOnClickListener(this::onWhereAmIClick);
        directionsCardCancel.setOnClickListener(this::onCancelDirectionsClick);

        cardCommerceCTA.setOnClickListener(this::onCommerceCtaClick);

        setupLocationAlert();
        setupCardListener();
        setupAdaCard();
    }

    @Override
    public void refreshList() {
        // Rebinding the current card refreshes its contents; nothing happens if no activity has
        // been bound.
        HFEActivity hfeActivity = cardHolder.getHfeActivity();
        if (hfeActivity != null) {
            cardHolder.bind(hfeActivity);
        }
    }

    public boolean isWhereAmIActive() {
        return whereAmIActive;
    }

    /**
     * Called by PositionManager and directly from onMapReady and onWhereAmIClick. It reads the
     * position from PositionManager, not from the argument, and always ends by updating
     * directions.
     */
    @Override
    public void onPositionChanged(Location location) {
        if (PositionManager.isCurrentlyInGeofence()) {
            whereAmI.setVisibility(View.VISIBLE);

            if (isWhereAmIActive()) {
                // Following keeps the user's current zoom and only resets the bearing.
                CameraPosition currCamera = map.getCameraPosition();
                CameraPosition newCamera = CameraPosition.builder()
                        .target(PositionManager.getLatLng())
                        .zoom(currCamera.zoom)
                        .bearing(Config.mapBearing)
                        .build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(newCamera));
            }
        } else {
            whereAmI.setVisibility(View.GONE);
            // Outside the park the toggle is hidden and unchecked, so following stops.
            setWhereAmIChecked(false);
        }

        updateDirections();
    }

    @Override
    public Button getActionButton() {return toastButton;}

    @Override
    public void addActivityToList(HFEActivity hfeActivity, boolean makeVisible) {
        AddsToListDefaults.addActivityToList(this, hfeActivity, makeVisible);
    }

    @Override
    public View getContainerView() {return toastView;}

    @Override
    public Activity getHostActivity() {
        return AddsToListDefaults.getHostActivity(this);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AddsToListDefaults.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public String getScreenName() {
        return "MapView";
    }

    /**
     * Keeps the target and zoom and animates only the bearing back to the configured value.
     */
    public void recenterCamera() {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder(map.getCameraPosition()).bearing(Config.mapBearing).build()));
    }

    public void stopClustering() {
        // Reloads all activities; the null check makes it safe to call before the map is ready.
        if (clustering != null)
            clustering.loadActivities();
    }

    @Override
    public TextView getResultTextView() {return toastLabel;}

    public void onWhereAmIClick(View v) {
        // Turning following on jumps to the user at once instead of waiting for the next update;
        // turning it off restores the bearing.
        setWhereAmIChecked(!isWhereAmIActive());

        if (isWhereAmIActive()) {
            onPositionChanged(PositionManager.getLastLocation());
        } else {
            recenterCamera();
        }
    }

    /**
     * Updates the flag and the toggle together so they never differ.
     */
    public void setWhereAmIChecked(boolean checked) {
        whereAmIActive = checked;
        whereAmI.setChecked(checked);
    }

    /**
     * The map field is set first, because setupMap and the later steps use it. Registering as a
     * listener and then calling onPositionChanged right away makes the UI match the current
     * position without waiting for an update.
     */
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        setupMap();

        clustering = new MapClustering(this);
        clustering.reloadMarkers();

        rotation = new MapRotation(this);
        rotation.startTracking(getLifecycleActivity());

        PositionManager.getInstance().addListener(this);
        onPositionChanged(PositionManager.getLastLocation());

        if (activityForDirections != null) {
            // View-on-map mode only sets the title, since setupMap already centred the camera on
            // the activity.
            if (!viewOnMap) {
                startDirections(activityForDirections);
            } else {
                Activity activity = getLifecycleActivity();
                if (activity != null) {
                    activity.setTitle(activityForDirections.getTitle());
                }
            }
        }
    }

    public void stopRotation() {
        if (rotation != null) {
            rotation.resetCameraBearing();
        }
    }

    public void onCameraMoveStarted(int reason) {
        // Only user gestures stop following and hide cards. Programmatic moves from following or
        // centring would otherwise cancel themselves.
        boolean wasManualMotion = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;

        if (wasManualMotion && isWhereAmIActive())
            setWhereAmIChecked(false);

        if (wasManualMotion)
            hideAllCards();
    }

    public final void onMapClicked(LatLng latLng) {
        hideAllCards();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child map fragment is looked up here, after onCreateView has inflated the layout
        // that contains it.
        initMapFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys read are "activityForDirections" (a serialized HFEActivity) and "viewOnMap";
        // missing keys keep the field defaults.
        if (getArguments() != null) {
            Bundle arguments = getArguments();

            if (arguments.containsKey("activityForDirections")) {
                activityForDirections = (HFEActivity) arguments.getSerializable("activityForDirections");
            }

            if (arguments.containsKey("viewOnMap")) {
                viewOnMap = arguments.getBoolean("viewOnMap");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is rebuilt from scratch each time. While directions are active, and only when
        // an action bar exists, the method returns with the menu left empty.
        menu.clear();

        AppCompatActivity appCompatActivity = (AppCompatActivity) getLifecycleActivity();
        if (appCompatActivity != null) {
            ActionBar ab = appCompatActivity.getSupportActionBar();
            if (ab != null) {
                if (directionsActive) {
                    return;
                } else {
                    ab.show();
                }
            }
        }

        if (viewOnMap) {
            inflater.inflate(R.menu.map_directions, menu);
        } else {
            // Outside view-on-map mode, the title and map menu appear only when the host is a
            // TabsActivity.
            if (getLifecycleActivity() == null || !(getLifecycleActivity() instanceof TabsActivity))
                return;
            TabsActivity activity = (TabsActivity)getLifecycleActivity();

            activity.showTitle(R.string.map_title);
            inflater.inflate(R.menu.map, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Views are bound before CardViewHolder and setupListeners run, because both use the bound
        // fields.
        ButterKnife.bind(this, view);

        cardHolder = new CardViewHolder(view);

        setupListeners();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each show or hide refreshes the card and rechecks the route against the current
        // position.
        if (cardHolder.getHfeActivity() != null) {
            cardHolder.bind(cardHolder.getHfeActivity());
        }

        if (directionsActive) {
            updateDirections();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mapMenuCancelDirections) {
            cancelDirections();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Sensor tracking stops while paused; onResume registers the sensors again.
        if (rotation != null) {
            rotation.stopTracking();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setupLocationAlert();

        if (rotation != null) {
            rotation.registerSensors();
        }

        if (cardHolder.getHfeActivity() != null) {
            cardHolder.bind(cardHolder.getHfeActivity());
        }

        // The tutorial is launched only from a TabsActivity, with the tab bar height and the
        // search button's y position. The preference is set right after so it is not shown again.
        if (!Prefs.hasShowedMapTutorial()) {
            Activity activity = getLifecycleActivity();
            if (activity instanceof TabsActivity) {
                TabsActivity tabsActivity = ((TabsActivity)activity);

                Intent intent = new Intent(tabsActivity, TutorialActivity.class);
                intent.putExtra("tabBarHeight", tabsActivity.getNavigationHeight());
                intent.putExtra("searchY", searchButton.getY());
                startActivity(intent);

                Prefs.setShowedMapTutorial();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setUpSearchViews();
    }

    /**
     * Left empty, so this fragment does nothing when asked to refresh a commerce CTA.
     */
    @Override
    public void updateCommerceCta() {}
}
