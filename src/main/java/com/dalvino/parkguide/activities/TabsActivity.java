/*
 * Runs the main bottom-navigation screen. Each tab id resolves to a fragment, which switchFragment
 * adds to the content frame once and then shows while hiding every other tracked fragment. The
 * activity holds the shared activity list, filters and search state: filterActivities narrows
 * getBaseActivities (search results, or every located activity) with FilterSection, and
 * updateActivities pushes the result to the map and list fragments. Results from the filters
 * screen (request 100) and the search screen (request 201) come back through onActivityResult as
 * new filters, search results or a jump to the shows tab. onCreate registers the activity for
 * inbox, data-sync and ticket events, and a badge on the fifth navigation item tracks the count of
 * valid non-season tickets.
 */
package com.dalvino.parkguide.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.acoustic.mobile.push.sdk.plugin.inbox.InboxMessagesClient;
import co.acoustic.mobile.push.sdk.plugin.inbox.RichContent;
import co.acoustic.mobile.push.sdk.plugin.inbox.RichContentDatabaseHelper;

import com.dalvino.parkguide.adapters.ListViewAdapter;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.config.Theme;
import com.dalvino.parkguide.fragments.BaseFragment;
import com.dalvino.parkguide.fragments.HomeFragment;
import com.dalvino.parkguide.fragments.InformationFragment;
import com.dalvino.parkguide.fragments.ListFragment;
import com.dalvino.parkguide.fragments.MapOrListFragment;
import com.dalvino.parkguide.fragments.MyListsCreateListFragment;
import com.dalvino.parkguide.fragments.MyListsListFragment;
import com.dalvino.parkguide.fragments.ParkMapFragment;
import com.dalvino.parkguide.fragments.ShowsFragment;
import com.dalvino.parkguide.fragments.account.AccountFragment;
import com.dalvino.parkguide.interfaces.DataSyncListener;
import com.dalvino.parkguide.interfaces.InboxUpdateListener;
import com.dalvino.parkguide.model.CarouselItem;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.filters.FilterSection;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.ShowsByDayKt;
import com.dalvino.parkguide.service.ToastManager;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.utils.Event;
import com.dalvino.parkguide.utils.EventCallback;
import com.dalvino.parkguide.utils.MessageUtils;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.UIUtils;
import com.dalvino.parkguide.views.ToastView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.utils.Alerts;

import icepick.State;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcels;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class TabsActivity extends BaseActivity implements InboxUpdateListener, DataSyncListener, EventCallback {

    @BindView(R.id.navigation)
    public BottomNavigationViewEx navigation;
    
    @BindView(R.id.toastView)
    public ToastView toastView;

    /**
     * Both are created in initFragments and are cast to MapOrListFragment wherever search results
     * or a search reset must reach them.
     */
    public ParkMapFragment mapFragment;
    public ListFragment listFragment;

    /**
     * Points at mapFragment or listFragment and decides which one the maps tab shows;
     * showListAsMap, showMapTab, showFilteredActivities and the map/list menu toggle change it
     * before selecting the tab.
     */
    public Fragment currentMapFragment;

    public ShowsFragment showsFragment;
    public AccountFragment accountFragment;

    /**
     * -1 means no tab has been chosen yet. Only selectNavigationItem assigns it, so the tab picked
     * from the navigation bar is what gets saved and reopened after recreation.
     */
    @State
    public int selectedMenuId = -1;


    /**
     * Holds every fragment switchFragment has added to the content frame, so it can hide all but
     * the one being shown; entries are never removed.
     */
    public ArrayList<Fragment> fragments= new ArrayList<Fragment>();
    public MyListsCreateListFragment createListFragment = null;
    public MyListsListFragment myListsFragment = null;

    // List of all our activities
    public List<HFEActivity> activities;

    public List<FilterSection> filters;

    // For search
    public String searchText = null;
    /**
     * Non-null while a search is active, and then it replaces the full index as the set that
     * filters apply to.
     */
    public List<HFEActivity> searchResults = null;
    /**
     * Time of the last accepted showInbox call on the elapsedRealtime clock, used for the
     * one-second guard there.
     */
    public long lastInboxRefreshTime = 0L;
    /**
     * Created the first time the ticket count is positive; after that only its number is changed.
     */
    public Badge inboxBadge = null;

    /**
     * Routes navigation taps through selectNavigationItem, so the chosen id is recorded before the
     * tab switches.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> selectNavigationItem(item);

    @BindView(R.id.content)
    public FrameLayout contentHolder;

    /**
     * The boolean goes back to the navigation view; false leaves an unknown item unselected.
     */
    private boolean selectNavigationItem(MenuItem item) {
        selectedMenuId = item.getItemId();
        return selectTab(selectedMenuId);
    }

    /**
     * Maps a menu id to a fragment and shows it without animation. Home always gets a new
     * instance, as does Information when commerce is off; the shows, account and lists fragments
     * are cached. Unknown ids return false and show nothing.
     */
    public final boolean selectTab(int id) {
        Fragment fragmentToShow = null;
        BaseFragment myListsFragmentToShow = null;
        switch (id) {
            case R.id.navigation_home:
                fragmentToShow = HomeFragment.newInstance();
                break;
            case R.id.navigation_shows:
                if (showsFragment == null)
                    showsFragment = ShowsFragment.newInstance();
                fragmentToShow = showsFragment;
                break;
            case R.id.navigation_mylists:
                // With no saved lists the create-list screen is shown. Once any list exists, the
                // lists screen is used and the cached create-list reference is cleared, so a later
                // empty state builds a fresh one.
                if (Info.myLists.size() == 0) {
                    if (createListFragment == null)
                        createListFragment = MyListsCreateListFragment.newInstance();
                    myListsFragmentToShow = createListFragment;
                } else {
                    if (myListsFragment == null)
                        myListsFragment = MyListsListFragment.newInstance();
                    createListFragment = null;
                    myListsFragmentToShow = myListsFragment;
                }
                showFragment(myListsFragmentToShow);
                return true;
            case R.id.navigation_maps:
                // Example: after showListAsMap this is listFragment, so the maps tab opens the
                // list instead of the map.
                fragmentToShow = currentMapFragment;
                break;
            case R.id.navigation_information:
                if (Config.commerceEnabled) {
                    if (accountFragment == null) {
                        accountFragment = AccountFragment.Companion.newInstance();
                    }
                    fragmentToShow = accountFragment;
                } else {
                    fragmentToShow = InformationFragment.newInstance();
                }
                break;
            default:
                return false;
        }

        showFragment(fragmentToShow);

        return true;
    }
    
    /**
     * Opens list index 0, and only when the lists fragment exists and is not hidden.
     */
    private void resetMyListsScroll() {
        if (myListsFragment != null && !myListsFragment.isHidden()) {
            myListsFragment.openList(0);
        }
    }

    // Reapplies the filters with the given sort once the view has picked them up
    private void applySortedFilters(List<FilterSection> newFilters, ListViewAdapter.SortBy sortBy) {
        applyFilters(newFilters, sortBy);
    }

    /**
     * The empty-result alert appears only when the filtered list is empty and the maps tab is set
     * to the map rather than the list. activities must already have been set by updateActivities.
     */
    public void showEmptyFilterMessage() {
        if (activities.size() == 0 && currentMapFragment == mapFragment) {
                Alerts.INSTANCE.showResourceAlert(this, R.string.list_empty_filtered_title, R.string.list_empty_filtered_text);
        }
    }

    /**
     * Returns 0 until the navigation view has been measured.
     */
    public int getNavigationHeight() {
        return navigation.getMeasuredHeight();
    }
    
    public List<HFEActivity> getActivities() {
        return activities;
    }
    public List<FilterSection> getFilters() {
        return filters;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * This is the set that filterActivities narrows: the active search results if present,
     * otherwise every activity with a location from the shared index.
     */
    public final List<HFEActivity> getBaseActivities() {
        if (searchResults != null) {
            return searchResults;
        } else {
            Info.getInstance();
            return Info.index.getActivitiesWithLocation();
        }
    }
    
    public List<HFEActivity> getSearchResults() {
        return searchResults;
    }

    /**
     * Must run before refreshActivities, because updateActivities dereferences mapFragment and
     * listFragment. It also resets filters to the defaults and makes the map the maps tab's
     * default view.
     */
    public void initFragments() { 
        filters = FilterSection.getDefaultActivityFilters();
        mapFragment = ParkMapFragment.newInstance();
        listFragment = ListFragment.newInstance();
        currentMapFragment = mapFragment;
    }

    public final void refreshActivities() {
        // Shows the base list as it is, without applying the current filters.
        showActivities(getBaseActivities());
    }

    public boolean isSearching() {
        return searchText != null;
    }

    public void showInbox() {
        // Ignore repeated taps within a second
        if (SystemClock.elapsedRealtime() - lastInboxRefreshTime < 1000L) {
            return;
        }
        // The timestamp is taken before the cleanup, so a second tap during the cleanup is
        // ignored.
        lastInboxRefreshTime = SystemClock.elapsedRealtime();
        // Remove expired messages before showing the inbox
        List<RichContent> expiredMessages = new LinkedList<>();
        // Expired messages are collected first and deleted only after the cursor is closed, so no
        // rows are removed while the cursor is still walking them.
        RichContentDatabaseHelper.MessageCursor messages = RichContentDatabaseHelper.getRichContentDatabaseHelper(getApplicationContext())
                .getMessages();
        Date now = new Date(System.currentTimeMillis());
        while (messages.moveToNext()) {
            RichContent richContent = messages.getRichContent();
            if (richContent.getExpirationDate().before(now)) {
                expiredMessages.add(richContent);
            }
        }
        messages.close();
        for (RichContent content : expiredMessages) {
            InboxMessagesClient.deleteMessage(getApplicationContext(), content);
        }
        InboxMessagesClient.showInbox(getApplicationContext());
    }

    // Reset all the action bars for our main parent controller
    public void resetActionBar() {
        getSupportActionBar().show();
    }

    // Helper for showing my lists for the other views in this view controller
    public void openMyLists() {
        openMyListsAndScroll(false);
    }

    /**
     * The tab is selected first. The optional list reset is posted to the main looper so it runs
     * after this call returns and the tab switch has been processed.
     */
    public void openMyListsAndScroll(boolean scrollToLastList) {
        setSelectedTab(R.id.navigation_mylists);
        if (scrollToLastList) {
            new Handler(Looper.getMainLooper()).post(() -> resetMyListsScroll());
        }
    }

    public void startSearch() {
        // Request code 201 is the one onActivityResult treats as the search screen.
        startActivityForResult(new Intent(this, SearchActivity.class), 201);
    }

    
    /**
     * searchResults must be null before setFilters runs, so the default filters are applied to the
     * full index rather than to the old results. The list is refreshed only if attached, while
     * both fragments are told to clear whenever they exist.
     */
    public void clearSearch() {
        searchText = null;
        searchResults = null;
        if (listFragment != null && listFragment.isAdded()) {
            listFragment.refreshList2();
        }
        setFilters(FilterSection.getDefaultActivityFilters());
        if (listFragment != null)
            ((MapOrListFragment)listFragment).clearSearch();
        if (mapFragment != null)
            ((MapOrListFragment)mapFragment).clearSearch();
    }

    /**
     * The search state is stored before applyFilters, so the default filters run over the results
     * and sort them by best match; the fragments then get the text and results.
     */
    public void showSearchResults(String text, List<HFEActivity> results) {
        searchText = text;
        searchResults = results;
        applyFilters(FilterSection.getDefaultActivityFilters(), ListViewAdapter.SortBy.BESTMATCH);
        ((MapOrListFragment)mapFragment).showSearchResults(text, results);
        ((MapOrListFragment)listFragment).showSearchResults(text, results);
    }

    /**
     * Shows a plain text title with the home icon and logo turned off.
     */
    public void showTitle(int titleId) {
        resetActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        setTitle(titleId);
    }

    /*
     * Show a set of activities on the map and list views
     */
    public void showActivities(List<HFEActivity> newActivities) {
        updateActivities(newActivities, null, true);
    }
    /**
     * Fragments not yet added are skipped: the map only stops clustering and the list only redraws
     * when attached. The alert check runs on the new list, and any active search is then reapplied
     * to both fragments.
     */
    public void updateActivities(List<HFEActivity> newActivities, ListViewAdapter.SortBy withSort, boolean doAnimate) {
        activities = newActivities;

        if (mapFragment.isAdded())
            mapFragment.stopClustering();

        if (listFragment.isAdded())
            listFragment.showActivities(newActivities, withSort, doAnimate);

        showEmptyFilterMessage();

        // Reapply the search results on top of the filtered activities
        if (searchText != null && searchResults != null) {
            ((MapOrListFragment)mapFragment).showSearchResults(searchText, searchResults);
            ((MapOrListFragment)listFragment).showSearchResults(searchText, searchResults);
        }
    }

    public final void setFilters(List<FilterSection> newFilters) {
        applyFilters(newFilters, null);
    }
    public final void applyFilters(List<FilterSection> newFilters, ListViewAdapter.SortBy withSort) {
        filterActivities(newFilters, withSort, true);
    }
    /**
     * Keeps each base activity that FilterSection accepts under the new filters. Example: 5 search
     * results of which 2 pass the filters leaves 2 for updateActivities; with no search, the whole
     * located index is filtered.
     */
    public final void filterActivities(List<FilterSection> newFilters, ListViewAdapter.SortBy withSort, boolean doAnimate) {
        filters = newFilters;
        List<HFEActivity> filteredActivities = new ArrayList<>();
        for (HFEActivity a : getBaseActivities()) {
            if (FilterSection.isActivityAccepted(filters, a)) {
                filteredActivities.add(a);
            }
        }
        updateActivities(filteredActivities, withSort, doAnimate);
    }

    /**
     * Home title style: the logo is shown in place of text, so the title is set to an empty
     * string.
     */
    public void showHomeTitle() {
        resetActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.logo_nav_bar);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setTitle("");
    }

    /** Unread inbox count notification. */
    @Override
    public void onInboxCountChanged(int i) {
        // Lights the unread indicator on navigation item 0 whenever the unread count is above
        // zero.
        Theme.setUnreadIndicator(navigation, 0, i > 0);
    }

    /**
     * Selecting an item programmatically goes through the navigation listener, so this ends in
     * selectTab and updates selectedMenuId.
     */
    public void setSelectedTab(int id) {
        navigation.setSelectedItemId(id);
    }
    
    /**
     * currentMapFragment is set before the tab is selected, because selectTab reads it to choose
     * what to show.
     */
    public void showListAsMap() {
        currentMapFragment = listFragment;
        setSelectedTab(R.id.navigation_maps);
    }

    public void showMapTab() {
        currentMapFragment = mapFragment;
        setSelectedTab(R.id.navigation_maps);
    }

    /**
     * Starts from the default filters narrowed to the given group. The call adjusts newFilters in
     * place, since its return value is not used here. The filters are applied, the maps tab opens
     * on the map or the list, and a posted second pass applies the sort.
     */
    public void showFilteredActivities(boolean asMap, String group, ListViewAdapter.SortBy withSort) {
        List<FilterSection> newFilters = FilterSection.getDefaultActivityFilters();
        FilterSection.filteredByActivityList(newFilters, group);
        applyFilters(newFilters, withSort);

        if (asMap)
            currentMapFragment = mapFragment;
        else
            currentMapFragment = listFragment;
        setSelectedTab(R.id.navigation_maps);

        // We need to do this in 2 steps so that the filter is applied in the actual view before we apply our sorting
        new Handler(Looper.getMainLooper()).post(() -> applySortedFilters(newFilters, withSort));
    }

    public void openMyListsTab() {
        setSelectedTab(R.id.navigation_mylists);
    }

    /**
     * Any ticket event refreshes the badge; the event type and payload are ignored.
     */
    @Override
    public void onEvent(Event eventType, Object payload) {
        updateInboxBadge();
    }

    public void openShowsTab() {
        openShows(false);
    }

    /**
     * Only the "wait", "restaurant" and "trainSchedule" syncs re-filter. They reuse the current
     * filters with no sort and no animation, so the visible list updates in place.
     */
    @Override
    public void onDataSynced(String programName) {
        // If wait times updated, trigger map / list reload
        if (programName.equals("wait") || programName.equals("restaurant") || programName.equals("trainSchedule")) {
                MyLog.debug("Got sync notification for wait times / closed status / train schedule, refreshing map/list view");
            filterActivities(getFilters(), null, false);
        }
    }
    /**
     * The day is reset only on an existing shows fragment; if none exists yet, selectTab creates
     * it.
     */
    public void openShows(boolean toToday) {
        if (toToday && showsFragment != null)
            showsFragment.setCurrentDay(Calendar.getInstance());
        setSelectedTab(R.id.navigation_shows);
    }

    /**
     * Badges the navigation item at index 4 with the number of valid non-season tickets. Example:
     * 3 tickets creates the badge with 3; a later count of 0 sets the existing badge to 0, and no
     * badge is created while the count stays at 0.
     */
    public final void updateInboxBadge() {

        int items = UserManager.INSTANCE.getValidNonSeasonTickets().size();
        if (items  > 0) {
            // Add a badge
            if (inboxBadge == null) {
                QBadgeView badge = new QBadgeView(this);
                badge.setBadgeNumber(items);
                badge.setGravityOffset(12f, 2f, true);
                View itemView = navigation.getBottomNavigationItemView(4);
                badge.bindTarget(itemView);
                inboxBadge = badge;
            } else {
                inboxBadge.setBadgeNumber(items);
            }
        } else {
            if (inboxBadge != null) {
                inboxBadge.setBadgeNumber(0);
            }
        }
    }

    // Handles results from the filters and search screens
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null && extras.containsKey("newFilters")) {
                    if (listFragment != null) {
                        // The list refresh runs before the new filters are applied.
                        listFragment.refreshIfSortedByWaitTime();
                    }
                    setFilters(Parcels.unwrap(extras.getParcelable("newFilters")));
                }
            }
        } else if (requestCode == 201) {
            if (resultCode == 101) {
                String filterId = data.getStringExtra("filterId");
                String filterTitle= data.getStringExtra("filterTitle");
                // Apply this filter
                if (filterId != null) {
                    // The search is cleared first, so the chosen filter applies to the full index
                    // instead of to leftover results.
                    clearSearch();
                    setFilters(FilterSection.filteredByActivityList(FilterSection.getDefaultActivityFilters(), filterId));
                    String messageFormat = getString(R.string.search_filtered_by);
                    String filterMessage = String.format(messageFormat, filterTitle);
                    UIUtils.showSnackbar(this, filterMessage);
                } else {
                    // show shows
                    openShowsTab();
                }

            } else if (resultCode == 102) {
                String searchText= data.getStringExtra("searchText");
                String searchResultIdsString = data.getStringExtra("searchResultsIds");
                // Ids arrive as one comma-separated string, and ids missing from the index are
                // dropped. Example: "a,b,zz" with no activity "zz" gives two results.
                String[] searchResultIds = searchResultIdsString.split(",");
                List<HFEActivity> searchResults = new ArrayList<>();
                for (String searchResultId : searchResultIds) {
                    HFEActivity activity = Info.index.getActivityById(searchResultId);
                    if (activity != null)
                        searchResults.add(activity);
                }
                showListAsMap();
                // Forces the transaction queued by the tab switch to run now, so the list fragment
                // is attached before it receives the results.
                getSupportFragmentManager().executePendingTransactions();
                showSearchResults(searchText, searchResults);

            } else if (resultCode == 103) {
                String showId = data.getStringExtra("showId");
                // open shows page with this id
                openShowsTab();
                // Runs the shows tab's transaction immediately, so showsFragment is attached
                // before it is told which day to open.
                getSupportFragmentManager().executePendingTransactions();
                // tell the shows fragment about this
                Info.getInstance();
                Calendar day = ShowsByDayKt.getFirstDayWithActivityId(Info.showsByDay, showId);
                // A null day means no day lists this show; the tab then opens as is.
                if (day != null) {
                    showsFragment.showDayAndActivity(day, showId);
                }
            }
        }
    }

    /**
     * Returns early if the activity is already finishing after the base onCreate. The order
     * matters: views are bound before the fragments are created and filled, the listeners are
     * registered, and the restored or home tab is selected directly, which leaves selectedMenuId
     * unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        initFragments();
        refreshActivities();

        navigation.setOnNavigationItemSelectedListener(navigationListener);
        navigation.enableAnimation(false);
        navigation.enableItemShiftingMode(false);
        navigation.enableShiftingMode(false);
        Theme.styleAllTabs(navigation);

        Info.getInstance().addInboxUpdateListener(this);
        Info.getInstance().addDataSyncListener(this);
        UserManager.INSTANCE.getTicketsEvents().addListener(this);
        
        int selectId = (selectedMenuId == -1) ? R.id.navigation_home : selectedMenuId;
        selectTab(selectId);

        updateInboxBadge();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MapOrListFragment fragment = null;
        // The map/list toggle picks the list for mapMenuList and the map for listMenuMap, makes
        // that the maps tab's view and fades between them. Every case still returns the superclass
        // result.
        switch (item.getItemId()) {
            case R.id.listMenuFilter:
            case R.id.mapMenuFilter:
                openFilters();
                break;
            case R.id.listMenuMap:
            case R.id.mapMenuList:
                // Switch between the map and the list view
                fragment = (item.getItemId() == R.id.mapMenuList) ? listFragment : mapFragment;
                currentMapFragment = fragment;
                switchFragment(fragment, true);
                break;

            case R.id.homeMenuMessage:
                showInbox();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The current filters are wrapped with Parceler; the screen's answer comes back as
     * "newFilters" under request 100.
     */
    public final void openFilters() {
        Intent intent = new Intent(this, FiltersActivity.class);
        intent.putExtra("filters", Parcels.wrap(filters));
        startActivityForResult(intent, 100);
    }

    /**
     * The unread indicator is refreshed each time the activity resumes, and at most one pending
     * toast is shown per resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        onInboxCountChanged(MessageUtils.getUnreadMessageCount(this));

        // if toast, show
        CarouselItem toast = ToastManager.instance.nextToastToShow();
        if (toast != null) {
            toastView.showWithDelay(this, toast, false);
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public final void showFragment(Fragment fragment) {
        switchFragment(fragment, false);
    }

    /**
     * A fragment is added under its class name the first time it is shown. Every other tracked
     * fragment that is still visible is hidden in the same transaction, so only one stays visible.
     * The commit is asynchronous; callers that need it done at once call
     * executePendingTransactions.
     */
    public final void switchFragment(Fragment fragmentToShow, boolean useAnimation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragmentToShow.isAdded()) {
            fragments.add(fragmentToShow);
            transaction.add(R.id.content, fragmentToShow, fragmentToShow.getClass().getName());
        }
        for (Fragment fragment : fragments) {
            if (fragment != fragmentToShow && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (useAnimation) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        }
        transaction.show(fragmentToShow);
        transaction.commit();
    }
}
