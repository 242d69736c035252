/*
 * Shows the host's activities as a sorted, pull-to-refresh list with an empty-state view, a
 * purchase banner and the shared search toast. onCreateView binds the views and calls setUpList,
 * which builds the ListViewAdapter from the hosting TabsActivity and hooks up tag clicks, swipe
 * refresh and position updates. Later calls such as showActivities, onLocationChanged and
 * updateEmptyState rely on that adapter already existing. Location changes re-sort the adapter and
 * recheck the banner, while a manual refresh asks Info to sync wait times, throttled by
 * lastRefreshTime. The toast and toggle views are handed to MapOrListFragment through the getters
 * so its search code can drive them.
 */
package com.dalvino.parkguide.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.BaseActivity;
import com.dalvino.parkguide.activities.MapActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.adapters.ListViewAdapter;
import com.dalvino.parkguide.extensions.NavigationUtilsKt;
import com.dalvino.parkguide.interfaces.AddsToList;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.R;

import java.util.Date;
import java.util.List;

public class ListFragment extends MapOrListFragment implements AddsToList, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.listViewEmptyState)
    public View empty;

    @BindView(R.id.listView)
    public RecyclerView list;

    @BindView(R.id.listViewSwipeToRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.commerceCTA)
    public View commerceCTA;

    @BindView(R.id.searchToast)
    public View toastView;

    @BindView(R.id.searchToastText)
    public TextView toastLabel;

    @BindView(R.id.searchToastButton)
    public Button toastButton;

    @BindView(R.id.listSearch)
    public ToggleButton searchButton;

    public ListViewAdapter listAdapter;
    // The position manager holds its listeners weakly, so the fragment keeps its own.
    private final PositionListener positionListener = location -> onLocationChanged(location);

    /**
     * Start time, in epoch milliseconds, of the last manual refresh whose sync callback ran;
     * starting at zero lets the first pull through the throttle in onRefresh.
     */
    public long lastRefreshTime = 0;

    public static ListFragment newInstance() {
        ListFragment fragment = new ListFragment();
        fragment.setHasOptionsMenu(true);
        // A retained instance survives configuration changes, but onCreateView still runs for each
        // new view, so setUpList builds a fresh adapter every time.
        fragment.setRetainInstance(true);
        return fragment;
    }

    public void updateEmptyState() {
        // Driven by the adapter's item count, so it must run after any change to the adapter's
        // data; the empty view shows only when the count is zero.
        empty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public final void onCommerceClicked(View view) {
        FragmentActivity activity = getLifecycleActivity();
        // Does nothing when the host is not a BaseActivity, including while detached and the
        // activity is null.
        if (activity instanceof BaseActivity) {
            NavigationUtilsKt.purchase((BaseActivity) activity, "list");
        }
    }

    public final void setUpList() {
        // The cast assumes the host is a TabsActivity; any other host makes it throw.
        final TabsActivity activity = ((TabsActivity) getLifecycleActivity());

        listAdapter = new ListViewAdapter(activity.getActivities());

        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(listAdapter);
        listAdapter.setClickListener(tagClickListener);
        listAdapter.setFragment(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        commerceCTA.setOnClickListener(view -> onCommerceClicked(view));

        // should get location updates for the sorting of the activities
        PositionManager.getInstance().addListener(positionListener);

    }

    public void openMap(HFEActivity activity) {
        final Intent intent = new Intent(getLifecycleActivity(), MapActivity.class);
        intent.putExtra("activityForDirections", activity);
        startActivity(intent);
    }

    public View.OnClickListener tagClickListener = this::onTaggedActivityClick;

    private void onTaggedActivityClick(View view) {
        final Object tag = view.getTag();
        // Clicks on views whose tag is not an HFEActivity are ignored.
        if (tag instanceof HFEActivity) {
            HFEActivity activity = (HFEActivity) tag;
            Utils.openDetails(this.getLifecycleActivity(), activity);
        }
    }

    public void refreshList2() {
        // Null until setUpList runs, so calls that arrive before the view exists are skipped.
        if (listAdapter != null) {
            listAdapter.initSortBy();
        }
    }

    public void refreshIfSortedByWaitTime() {
        // Re-sorts only when the current order depends on wait times, so a wait-time update leaves
        // other sort orders alone.
        if (listAdapter != null && listAdapter.getSortBy() == ListViewAdapter.SortBy.WAITTIME) {
            listAdapter.initSortBy();
        }
    }

    public void showActivities(List<HFEActivity> activities, ListViewAdapter.SortBy sortBy, boolean scrollToTop) {
        listAdapter.setActivitiesWithSort(activities, sortBy);

        // Skipped for an empty list, where there is no position 0 to scroll to.
        if (scrollToTop && listAdapter.getItemCount() > 0) {
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            layoutManager.scrollToPosition(0);
        }

        updateEmptyState();
    }

    @Override
    public Button getActionButton() {
        return toastButton;
    }

    @Override
    public View getContainerView() {
        return toastView;
    }

    @Override
    public TextView getResultTextView() {
        return toastLabel;
    }

    @Override
    public ToggleButton getToggleButton() {
        return searchButton;
    }

    @Override
    public void refreshList() {
        // Redraws with the adapter's current data without re-sorting it.
        list.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        final Context context = swipeRefreshLayout.getContext();

        final long currentTime = new Date().getTime();
        // The resource is in seconds and the product is computed as a long; if it held 60, a pull
        // made 30000 ms after the last refresh gives 30000 < 60000 and is blocked.
        final long waitTimesRefreshInterval = Long.valueOf(Utils.getIntegerRes(context, R.integer.config_sync_wait_times_manual_refresh_limit)) * 1000;
        if ((currentTime - lastRefreshTime) < waitTimesRefreshInterval) {
            MyLog.log("Not refreshing wait times, refreshed " + ((currentTime - lastRefreshTime) / 1000) + " seconds ago");
            Analytics.Builder.forEvent("manual_wait_times_refresh_blocked").send();
            // Stops the spinner the layout started, since no sync callback will arrive to do it.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        Analytics.Builder builder = Analytics.Builder.forEvent("wait_times_refresh");
        builder.withString("type", "manual");
        builder.send();

        final Info info = Info.getInstance();
        // currentTime is captured now, so the throttle counts from when the pull began rather than
        // from when the sync returned.
        info.syncWaitTimes(x -> onWaitTimesRefreshed(currentTime, x));
    }

    private void onWaitTimesRefreshed(final long currentTime, final boolean x) {
        // Recorded only once the callback runs, and regardless of the boolean it reports.
        this.lastRefreshTime = currentTime;
        this.swipeRefreshLayout.setRefreshing(false);
    }

    public final void onLocationChanged(Location l) {
        // Called through positionListener; re-sorts the rows for the new position and rechecks the
        // banner.
        listAdapter.sortActivities();
        updateCommerceCta();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ((TabsActivity) getLifecycleActivity()).showTitle(R.string.list_title);
        inflater.inflate(R.menu.list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_list, container, false);
        // Binding must come before setUpList, which uses the bound views.
        ButterKnife.bind(this, view);
        setUpList();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes rows and the empty view whenever the fragment is shown or hidden, since the
        // data may have changed meanwhile.
        list.getAdapter().notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onResume() {
        super.onResume();
        list.getAdapter().notifyDataSetChanged();
        updateEmptyState();
        updateCommerceCta();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so the search views it wires are already bound.
        setUpSearchViews();
    }

    @Override
    public String getTitle() {
        return getString(R.string.list_title);
    }

    @Override
    public void updateCommerceCta() {
        // Null before the views are bound; MapOrListFragment can call this from clearSearch and
        // showSearchResults.
        if (commerceCTA != null) {
            boolean shouldShowBanner = Info.getInstance().shouldShowUpsellBanner();
            // the banner is hidden while the search toast is showing
            boolean toastVisible = toastView != null && toastView.getVisibility() == View.VISIBLE;
            // Example: banner wanted and toast gone gives VISIBLE; banner not wanted, or toast
            // showing, gives GONE.
            commerceCTA.setVisibility(!shouldShowBanner || toastVisible ? View.GONE : View.VISIBLE);
        }

    }
}
