/*
 * Drives the home tab. It assembles an ordered list of HomeRow entries from the shared Info index,
 * today's schedule, user and config state, and shows them through a HomeAdapter on a RecyclerView.
 * Taps on rows are sent to navigation, web views, purchase flows and analytics events. The whole
 * row list is rebuilt by buildRows on resume and on each position update. The toolbar shows an
 * unread-message badge, which is refreshed by invalidating the options menu.
 */
package com.dalvino.parkguide.fragments;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.adapters.HomeAdapter;
import com.dalvino.parkguide.adapters.ListViewAdapter;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.extensions.BaseFragmentKt;
import com.dalvino.parkguide.extensions.NavigationUtilsKt;
import com.dalvino.parkguide.interfaces.InboxUpdateListener;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.Action;
import com.dalvino.parkguide.model.ActionObject;
import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.CarouselItem;
import com.dalvino.parkguide.model.FeaturedActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.HomeRow;
import com.dalvino.parkguide.model.Index;
import com.dalvino.parkguide.model.LinkAction;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.service.UserManager;
import com.dalvino.parkguide.utils.MessageUtils;
import com.dalvino.parkguide.utils.ProfileUtils;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HomeFragment extends BaseFragment
    implements InboxUpdateListener, PositionListener {

  /**
   * Bound by ButterKnife in onCreateView and null until then, so setupList and anything else that
   * touches the list must run after binding.
   */
  @BindView(R.id.homeList)
  public RecyclerView list;

  public HomeAdapter adapter;

  public static HomeFragment newInstance() {
    HomeFragment fragment = new HomeFragment();
    // Without this flag the host never calls onCreateOptionsMenu, so neither the home title nor
    // the message badge would appear.
    fragment.setHasOptionsMenu(true);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Update the toolbar
    Activity activity = getLifecycleActivity();
    if (activity instanceof TabsActivity) {
      final TabsActivity tabsActivity = (TabsActivity) activity;
      tabsActivity.showHomeTitle();
    }

    inflater.inflate(R.menu.home, menu);
    MenuItem menuItem = menu.findItem(R.id.homeMenuMessage);
    // The message item uses a custom action view, so its count text and icon are looked up inside
    // that view rather than set on the MenuItem.
    View view = MenuItemCompat.getActionView(menuItem);
    TextView countMessageView = (TextView) view.findViewById(R.id.homeMessagesMenuCount);
    ImageView imageMessageView = (ImageView) view.findViewById(R.id.homeMessagesMenuIcon);
    // The badge follows the count read here: 3 unread shows the text 3 with the new-message icon,
    // while 0 hides the count and shows the no-message icon.
    int count = MessageUtils.getUnreadMessageCount(getLifecycleActivity());
    if (count > 0) {
      countMessageView.setVisibility(View.VISIBLE);
      countMessageView.setText(Integer.valueOf(count).toString());
      imageMessageView.setImageResource(R.drawable.icon_messages_new_message);
    } else {
      countMessageView.setVisibility(View.GONE);
      imageMessageView.setImageResource(R.drawable.icon_messages_no_message);
    }
    // Taps land on the custom action view itself, so a listener is attached to it directly to
    // route them to the inbox, and only when the host is a TabsActivity.
    view.setOnClickListener(this::onMessagesMenuClicked);
  }

  private void onMessagesMenuClicked(View view) {
    Activity activity = getLifecycleActivity();
    if (activity instanceof TabsActivity) {
      final TabsActivity tabsActivity = (TabsActivity) activity;
      tabsActivity.showInbox();
    }
  }

  @Override public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    ButterKnife.bind(this, view);
    setupList();
    return view;
  }

  /**
   * Rows are rebuilt on every resume, so changes to login, profile, schedule or index data made on
   * other screens appear when the user comes back.
   */
  @Override public void onResume() {
    super.onResume();
    this.adapter.setRows(buildRows());

    int count = MessageUtils.getUnreadMessageCount(getLifecycleActivity());
    // Reuses the inbox callback to invalidate the options menu, so the badge is redrawn from the
    // current unread count.
    onInboxCountChanged(count);
  }

  @Override public String getScreenName() {
    return "Home";
  }

  //region Setup

  public final ArrayList<HomeRow> buildRows() {
    // Row order here is the on-screen order. For example, with commerce enabled, a logged-out
    // user, no show today and no index, the list is buttons, map, create account, plan my visit,
    // then the social header and social row, with the upsell banner first if Info asks for it.
    final ArrayList<HomeRow> rows = new ArrayList<>();

    // Add commerce upsell banner
    if (Info.getInstance().shouldShowUpsellBanner()) {
      rows.add(HomeRow.commerceCTA());
    }

    // Add today's hours
    final Calendar today = Calendar.getInstance();
    final ShowDay todaysShow = Info.showsByDay.getShowDay(today);
    if (todaysShow != null) {
      rows.add(HomeRow.hours(todaysShow.getParkHours()));
    }

    // Add carousel rows
    final Index carouselIndex = Info.index;
    // One carousel row stands for the whole carousel list. It is skipped when the index is missing
    // or has no carousels.
    if (carouselIndex != null && carouselIndex.getCarousels() != null
        && Info.index.getCarousels().size() > 0) {
      rows.add(HomeRow.carousel());
    }

    // Add the static row of buttons, always
    rows.add(HomeRow.buttons());

    // Add dynamic rows if provided
    final Index buttonIndex = Info.index;
    if (buttonIndex != null) {
      List<?> appHomeButtons = buttonIndex.appHomeButtons;
      if (appHomeButtons != null && appHomeButtons.size() > 0) {
        rows.add(HomeRow.dynamicButtons());
      }
    }

    // Add map button
    rows.add(HomeRow.map());

    // Add the create account button when commerce is enabled and the user is not logged in.
    if (Config.commerceEnabled && !UserManager.INSTANCE.isLoggedIn()) {
      // This row is offered only when commerce is on and nobody is signed in. Once a user logs in,
      // the next rebuild leaves it out.
      rows.add(HomeRow.createAccount());
    }

    // Add featured activities
    final Index featuredIndex = Info.index;
    if (featuredIndex != null && featuredIndex.getFeaturedActivities() != null) {
      for (FeaturedActivity feaure: Info.index.getFeaturedActivities()) {
        rows.add(HomeRow.featured(feaure));
      }
    }

    // Add plan my visit button
    rows.add(HomeRow.planMyVisit());

    //region Profile
    if (!Config.commerceEnabled && ((ProfileUtils.hasNoProfile())|| !ProfileUtils.isProfileComplete())) {
      // Prompt to complete the profile
      int headlineId = R.string.home_profile_complete_text;
      int linkId = R.string.home_profile_complete_link;
      // Both strings default to the complete-profile wording. This check switches them to the
      // create wording when there is no profile at all.
      if (ProfileUtils.hasNoProfile()) {
        // No profile yet
        headlineId = R.string.home_profile_create_text;
        linkId = R.string.home_profile_create_link;
      }

      final Activity activity = getLifecycleActivity();
      // Resolving the link text needs a live activity. When the fragment is detached, for example
      // during a position update, the whole profile group is left out rather than half-added.
      if (activity != null && isAdded()) {
        rows.add(HomeRow.group(R.string.home_profile_header, headlineId));
        rows.add(HomeRow.link(
            new LinkAction(activity.getString(linkId), new Action("profile"))));
      }
    }
    //endregion

    //region Links
    if (Info.index != null && Info.index.hasLinks()) {
      List<LinkAction> links = Info.index.getLinks();
      // The group header is added whenever a non-null list comes back, followed by one link row
      // per entry.
      if (links != null) {
        rows.add(HomeRow.group(R.string.home_more_about));
        for (LinkAction link: links) {
          rows.add(HomeRow.link(link));
        }
      }
    }
    //endregion

    // Add social media options
    rows.add(HomeRow.group(R.string.home_social_header));
    rows.add(HomeRow.social());

    return rows;
  }

  /**
   * Called from onCreateView after binding. It builds the first rows, wires taps to onRowClicked,
   * and registers this fragment with Info for inbox changes and with PositionManager for location
   * updates.
   */
  public final void setupList() {
    this.adapter = new HomeAdapter(buildRows());
    final LinearLayoutManager layout = new LinearLayoutManager(getLifecycleActivity());

    this.list.setLayoutManager(layout);
    this.list.setAdapter(this.adapter);

    this.adapter.setClickListener(this::onRowClicked);

    Info.getInstance().addInboxUpdateListener(this);
    PositionManager.getInstance().addListener(this);
  }

  //endregion

  //region Actions

  public final void onRowClicked(View button) {
    final FragmentActivity activity = getLifecycleActivity();
    if (activity == null) {
      return;
    }

    // Check for built-in button IDs
    switch (button.getId()) {
      // Built-in buttons are matched by view id first. Each case handles the tap and returns, so
      // the tag checks below only see views without one of these ids.
      case R.id.homeButtonTickets:
        NavigationUtilsKt.openTicketsWebView(HomeFragment.this, "home_button");
        return;
      case R.id.homeButtonWaitTimes:
        openRideWaitTimes();
        return;
      case R.id.homeButtonShows:
        openShows();
        return;
      case R.id.homePlanMyVisitButton:
        Action.openMyLists(activity);
        return;
      case R.id.homeCreateAccountButton:
        NavigationUtilsKt.launchCreateAccount(HomeFragment.this, false);
        return;
      case R.id.homeMapButton:
        openMap();
        return;
      case R.id.homeSocialTwitter:
        openWebViewByResource(R.string.home_social_twitter, R.string.config_webviews_home_twitter);
        return;
      case R.id.homeSocialFacebook:
        openWebViewByResource(R.string.home_social_facebook, R.string.config_webviews_home_facebook);
        return;
      case R.id.homeSocialInstagram:
        openWebViewByResource(R.string.home_social_instagram, R.string.config_webviews_home_instagram);
        return;
      case R.id.homeSocialYoutube:
        openWebViewByResource(R.string.home_social_youtube, R.string.config_webviews_home_youtube);
        return;
      case R.id.homeHoursButton:
        openWebViewByResource(R.string.home_todays_hours_webview_title, R.string.config_webviews_home_hours);
        return;
      case R.id.homeFeaturedButton:
        // The featured button carries its HomeRow as its tag. Because it is handled here by id, it
        // runs the featured item's own action instead of reaching the generic path below, which
        // opens the activity's details.
        final HomeRow homeRow = (HomeRow)button.getTag();
        performFeaturedAction(homeRow);
        return;
    }

    // Check for any specialized buttons
    Object object = button.getTag();
    if (object instanceof CarouselItem) {
      CarouselItem carouselItem = (CarouselItem)object;
      carouselItem.performAction(activity, "home_tapped_carousel_item");
      return;
    } else if (object instanceof LinkAction) {
      LinkAction linkAction = (LinkAction) object;
      // A LinkAction tag is not a HomeRow, so after this action runs, the null check below ends
      // the method.
      linkAction.performAction(activity, "home_tapped_dynamic_button");
    }

    // Fall back on generic home rows
    HomeRow row = null;
    if (object instanceof HomeRow) {
      row = (HomeRow)object;
    }

    if (row == null) {
      return;
    }

    // The upsell banner starts a purchase and then still goes on to the link and featured checks
    // for the same row.
    if (row.isCommerceCTA) {
      BaseFragmentKt.purchase(this, "home_banner");
    }
    // Check for any dynamic links that are part of the Info response
    ActionObject link = row.link;
    // A row's link wins over its featured activity: when both are set, only the link runs.
    if (link != null) {
      link.performAction(activity, "home_tapped_dynamic_link");
      return;
    }

    // Check for any featured activity actions
    FeaturedActivity featuredActivity = row.featured;
    if (featuredActivity != null) {
      openFeaturedActivity(featuredActivity);
    }
  }

  public final void openMap() {
    Action.openMap(getLifecycleActivity());
    Analytics.Builder.forEvent("home_tapped_map").send();
  }

  public final void openShows() {
    Action.openShows(getLifecycleActivity());
    Analytics.Builder.forEvent("home_tapped_shows").send();
  }

  /**
   * Opens the ride list in a sort order chosen from live state: by wait time when Info says wait
   * times should show, otherwise by distance inside the park geofence, otherwise alphabetically.
   * For example, outside the geofence with wait times hidden, the list opens alphabetically.
   * Nothing opens and no event is sent without a ride list or a host activity.
   */
  public final void openRideWaitTimes() {
    ActivityList rideList = Info.index.getActivityListByCode("ride");
    FragmentActivity activity = this.getLifecycleActivity();
    if (rideList != null && activity != null) {
      ListViewAdapter.SortBy sortBy = ListViewAdapter.SortBy.ALPHA;
      if (Info.getInstance().shouldShowWaitTimes()) {
        sortBy = ListViewAdapter.SortBy.WAITTIME;
      } else if (PositionManager.isCurrentlyInGeofence()) {
        sortBy = ListViewAdapter.SortBy.DISTANCE;
      }

      Action.openList(activity, rideList.getId(), sortBy);
      Analytics.Builder.forEvent("home_tapped_ride_wait_times").send();
    }
  }

  public final void openWebViewByResource(int titleId, int urlId) {
    final Activity activity = getLifecycleActivity();
    if (activity == null) {
      return;
    }

    final String title = activity.getString(titleId);
    final String url = activity.getString(urlId);
    openWebView(title, url);
  }

  public final void openWebView(final String title, final String url) {
    final FragmentActivity activity = getLifecycleActivity();
    if (activity == null) {
      return;
    }
    Utils.openWebViewUrl(activity, title, url);

    Analytics.Builder builder = Analytics.Builder.forEvent("home_tapped_link");
    builder.withString("title", title);
    builder.withString("url", url);
    builder.send();
  }

  /**
   * Featured rows hold only an id, so the full activity is looked up in the index, and an id it
   * does not know opens nothing.
   */
  public final void openFeaturedActivity(FeaturedActivity featuredActivity) {
    String id = featuredActivity.getId();
    HFEActivity hfeActivity = Info.index.getActivityById(id);
    if (hfeActivity != null) {
      CalendarActivity calendarActivity = Info.getInstance().findCalendarActivity(hfeActivity);
      FragmentActivity activity = this.getLifecycleActivity();
      if (activity != null) {
        // When the activity has a calendar entry, the details screen gets that entry too. Either
        // way, an opened_activity event with source home follows.
        if (calendarActivity != null) {
          Utils.openDetailsWithCalendar(activity, hfeActivity, calendarActivity);
        } else {
          Utils.openDetails(activity, hfeActivity);
        }
        Analytics.Builder builder = Analytics.Builder.forEvent("opened_activity");
        builder.withString("id", hfeActivity.getId());
        builder.withString("title", hfeActivity.getTitle());
        builder.withString("source", "home");
        builder.send();
      }
    }
  }

  public final void performFeaturedAction(HomeRow fhomeRow) {
    final FragmentActivity activity = getLifecycleActivity();
    //noinspection ConstantConditions
    fhomeRow.featured.performAction(activity, "home_tapped_featured_activity_button");
  }
  //endregion

  //region Listeners

  @Override public void onPositionChanged(Location position) {
    // Position updates can arrive while the fragment is detached or before setupList has created
    // the adapter, so the rebuild runs only when both are in place.
    if (isAdded()) {
      if (this.adapter != null) {
        this.adapter.setRows(buildRows());
      }
    }
  }

  @Override public void onInboxCountChanged(int count) {
    final Activity activity = getLifecycleActivity();
    if (activity != null) {
      // Rebuilding the options menu reruns onCreateOptionsMenu, which reads the unread count
      // itself rather than using the value passed in here.
      activity.invalidateOptionsMenu();
    }
  }

  //endregion
}
