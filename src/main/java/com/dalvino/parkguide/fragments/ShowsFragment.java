/*
 * Shows the park's shows for one selected day, with a month header, a horizontal day picker and a
 * list below it. Picking a day or a month, or calling showDayAndActivity, goes through
 * setCurrentDay. That refreshes the picker and header and starts an asynchronous fetch from
 * Info.showsByDay, and its reply fills the list adapter and rebuilds the options menu. The filter
 * menu opens FiltersActivity with request code 101, and the search button opens SearchActivity
 * with code 201. onActivityResult applies the filters that come back. currentDay is kept across
 * recreation by Icepick, and onCreateView must bind views before setupViews uses them.
 */
package com.dalvino.parkguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.FiltersActivity;
import com.dalvino.parkguide.activities.MapActivity;
import com.dalvino.parkguide.activities.SearchActivity;
import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.adapters.DayPickerAdapter;
import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.interfaces.AddsToList;
import com.dalvino.parkguide.interfaces.DataSyncListener;
import com.dalvino.parkguide.interfaces.GetDayResponse;
import com.dalvino.parkguide.interfaces.PositionListener;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.model.filters.FilterSection;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.utils.DateFormat;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.views.CenterLayoutManager;
import com.dalvino.parkguide.R;

import icepick.State;

import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.parceler.Parcels;

public class ShowsFragment extends BaseFragment implements AddsToList, DataSyncListener {

  @BindView(R.id.showsDayPicker) RecyclerView dayPicker;
  @BindView(R.id.showsList) RecyclerView list;
  @BindView(R.id.showsMonthToolbar) View monthToolbar;
  @BindView(R.id.showsLoadingView) View loadingView;
  @BindView(R.id.showsErrorView) View errorView;
  @BindView(R.id.showsMonth) TextView month;
  @BindView(R.id.showsMonthPrevious) ImageButton previousMonth;
  @BindView(R.id.showsMonthNext) ImageButton nextMonth;
  @BindView(R.id.showsErrorViewIcon) ImageView errorIcon;
  @BindView(R.id.showsErrorTitle) TextView errorTitle;
  @BindView(R.id.showsErrorText) TextView errorText;
  @BindView(R.id.showsErrorButton) Button errorButton;
  @BindView(R.id.showSearch) ToggleButton searchButton;

  /**
   * Starts at the current time in Config.timeZone. The fetch callbacks compare it by reference, so
   * each new selection has to assign a different Calendar object.
   */
  @State Calendar currentDay = Calendar.getInstance(Config.timeZone);
  private DayPickerAdapter dayPickerAdapter;
  private ShowsAdapter adapter;
  private RecyclerView.SmoothScroller smoothScroller;
  /**
   * Reset to the default filters each time a day loads, and replaced by the result from
   * FiltersActivity.
   */
  private List<FilterSection> filters;
  /**
   * Stays null until the first day loads. While it is null, hasParkHours and hasFeaturedShows
   * return false and the filter menu item is disabled.
   */
  private ShowDay showDay = null;
  // The position manager holds its listeners weakly, so the fragment keeps its own.
  private final PositionListener positionListener = this::onLocationChanged;

  public static ShowsFragment newInstance() {
    ShowsFragment shows = new ShowsFragment();
    // Without this call onCreateOptionsMenu would not be called for this fragment.
    shows.setHasOptionsMenu(true);
    return shows;
  }

  /**
   * Sets up the day picker adapter and its click listener.
   */
  private void setupDayPicker() {
    CenterLayoutManager dayPickerLayoutManager = new CenterLayoutManager(getLifecycleActivity(),
        LinearLayoutManager.HORIZONTAL, false);

    dayPickerAdapter = new DayPickerAdapter();
    dayPicker.setLayoutManager(dayPickerLayoutManager);
    dayPicker.setAdapter(dayPickerAdapter);
    // Each day cell click goes to onDayPicked, which reads the day from the clicked view's tag.
    dayPickerAdapter.setItemClickListener(this::onDayPicked);
  }

  private void setupMonthButtons() {
    // Both arrows share one handler, and onMonthChanged picks the direction from the view id.
    previousMonth.setOnClickListener(this::onMonthChanged);
    nextMonth.setOnClickListener(this::onMonthChanged);
  }

  // Update filters with the changes made in FiltersActivity.
  private void applyFilters(List<FilterSection> newFilters) {
    filters = newFilters;
    // Only the filters change here. The loaded showDay is kept and passed again with the new
    // filters.
    adapter.setDayAndFilters(showDay, newFilters, getLifecycleActivity());
  }

  private void onSearchClicked(View view) {
    // The toggle is unchecked at once, so it acts as a plain button and does not stay checked.
    searchButton.setChecked(false);
    Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
    intent.putExtra("fromShows", true);
    // Starting the search from the activity sends code 201's result to the activity's
    // onActivityResult, not to this fragment.
    getLifecycleActivity().startActivityForResult(intent, 201);
  }

  private void setupSearchButton() {
    searchButton.setOnClickListener(this::onSearchClicked);
  }

  /**
   * Loads and sets the adapter to the shows recyclerview.
   */
  private void setupList() {
    adapter = new ShowsAdapter();
    adapter.setShowClickListener(this::onAddActivityClicked);
    adapter.setCalendarClickListener(this::onHfeActivityClicked);
    adapter.setFooterClickListener(this::onCalendarActivityClicked);
    list.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
    list.setAdapter(adapter);

    // Snapping to start places the target row at the top of the list, which scrollToActivity
    // relies on.
    smoothScroller = new LinearSmoothScroller(list.getContext()) {
      @Override public int getVerticalSnapPreference() {
        return LinearSmoothScroller.SNAP_TO_START;
      }
    };
  }

  /**
   * Initializes and loads data into various views. Should be called after the view is instantiated.
   */
  private void setupViews() {
    // The adapters must exist before setCurrentDay, because refreshAll uses dayPickerAdapter and
    // the load callback uses adapter.
    setupDayPicker();
    setupList();
    setupMonthButtons();

    setupSearchButton();

    PositionManager.getInstance().addListener(positionListener);
    Info.getInstance().addDataSyncListener(this);
    // Runs with the initial or restored day, so a recreated fragment reopens on the day it showed
    // before.
    setCurrentDay(currentDay);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Runs for every request code. Only code 101 with RESULT_OK and a newFilters extra applies
    // filters.
    handleActivityResult(requestCode, resultCode, data);
    if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
      Bundle extras = data.getExtras();
      if (extras != null && extras.containsKey("newFilters")) {
        // Reverses the Parcels.wrap done in onOptionsItemSelected.
        applyFilters(Parcels.unwrap(extras.getParcelable("newFilters")));
      }
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Asks the adapter to refresh each time the fragment is hidden or shown again.
    adapter.refreshIfToday(getLifecycleActivity());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shows, container, false);
    ButterKnife.bind(this, view);

    setupViews();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    adapter.refreshIfToday(getLifecycleActivity());
  }

  @Override public void onDataSynced(String message) {
    FragmentActivity activity = getLifecycleActivity();
    // The sync callback can arrive while the fragment is detached, so the refresh is skipped when
    // there is no activity.
    if (activity != null) {
      adapter.refreshIfToday(activity);
    }
  }

  @Override public void refreshList() {
    adapter.notifyDataSetChanged();
  }

  private void refreshAll() {
    // The picker's month is set first, so indexOfSelectedDay reflects the new day before the
    // picker scrolls to it.
    dayPickerAdapter.setMonth(currentDay);
    updateMonthHeader();
    scrollDayPickerToSelection();
    loadShowDay();
  }

  /**
   * Loads and renders the relevant data for a show day.
   */
  private void loadShowDay() {
    showLoading();
    Info.getInstance();
    // Captured so each callback can tell whether its day is still selected. For example, if day A
    // is picked and then day B before A's reply arrives, A's reply sees A != B and is dropped.
    final Calendar requestedDay = currentDay;
    Info.showsByDay.fetchShowDay(currentDay,
            new GetDayResponse() {
          // A reply for a day that is no longer selected is dropped. The status views are cleared
          // even when detached. Data and menu only change while an activity is present.
          @Override public void onDayLoaded(ShowDay day) {
            if (requestedDay != currentDay) return;
            hideStatusViews();
            Activity activity = getLifecycleActivity();
            if (activity != null) {
              updateShowDay(day);
              adapter.notifyDataSetChanged();

              // Scrolls to the top only when there is a row to scroll to.
              if (adapter.getItemCount() > 0) {
                list.smoothScrollToPosition(0);
              }

              // Rebuilding the menu runs onCreateOptionsMenu again, so the filter item's enabled
              // state matches the new day.
              activity.invalidateOptionsMenu();
            }
          }

          @Override public void onDayError() {
            if (requestedDay != currentDay) return;
            showErrorView();
          }
        });
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The cast requires the host activity to be a TabsActivity.
    TabsActivity activity = (TabsActivity) getLifecycleActivity();
    activity.showTitle(R.string.shows_title);

    inflater.inflate(R.menu.shows, menu);
    MenuItem filterItem = menu.findItem(R.id.showsMenuFilter);
    // Filtering is allowed only when the park is open that day and there is at least one
    // non-calendar featured show. The icon changes to match.
    filterItem.setEnabled(hasParkHours() && hasFeaturedShows());
    filterItem.setIcon(
        filterItem.isEnabled() ? R.drawable.icons_nav_filter : R.drawable.icons_nav_filter_disabled);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.showsMenuFilter) {
      Intent intent = new Intent(getLifecycleActivity(), FiltersActivity.class);
      intent.putExtra("showDay", showDay);
      intent.putExtra("filters", Parcels.wrap(filters));

      // Started from the fragment, so the result comes back to this fragment's onActivityResult
      // with code 101.
      startActivityForResult(intent, 101);
    }

    // The base class also sees the item, even after the filter item has been handled.
    return super.onOptionsItemSelected(item);
  }

  private void onDayPicked(View view) {
    // The cast requires the day picker to tag each cell with its Calendar.
    Calendar newDate = (Calendar) view.getTag();

    Analytics.Builder analytics = Analytics.Builder.forEvent("shows_changed_day");
    analytics.withString("day", DateFormat.formatIsoDate(newDate));
    analytics.send();

    setCurrentDay(newDate);
  }

  private void onMonthChanged(View view) {
    // Goes to the first of the current month, moves one month, then moves forward day by day up to
    // today if that date is in the past. For example, with today on 10 April and currentDay on 15
    // March, next gives 1 April, which then moves forward to 10 April, while next from April gives
    // 1 May unchanged.
    Calendar monthDate = DateUtils.truncate(currentDay, Calendar.MONTH);

    // Any id other than the previous button counts as next.
    int monthChange = view.getId() == R.id.showsMonthPrevious ? -1 : 1;
    monthDate.add(Calendar.MONTH, monthChange);

    Calendar today = Calendar.getInstance();

    while (monthDate.before(today) && !DateUtils.isSameDay(monthDate, today)) {
      monthDate.add(Calendar.DATE, 1);
    }

    setCurrentDay(monthDate);
  }

  private void onErrorRetry(View view) {
    loadShowDay();
  }

  private void scrollDayPickerToSelection() {
    // -1 means the selected day is not in the picker's month, so no scroll is made.
    if (dayPickerAdapter.indexOfSelectedDay() != -1) {
      dayPicker.smoothScrollToPosition(dayPickerAdapter.indexOfSelectedDay());
    }
  }

  /**
   * Selects the given day and then scrolls the list to the given activity.
   *
   * @param day the day to select
   * @param activityCode the code of the activity to scroll to
   */
  public void showDayAndActivity(Calendar day, String activityCode) {
    setCurrentDay(day);
    scrollDayPickerToSelection();

    Handler handler = new Handler(Looper.getMainLooper());
    // The list is searched once, 300 ms later. If the adapter does not hold the activity by then,
    // findActivityPosition returns NO_POSITION and the list stays where it is.
    handler.postDelayed(() -> scrollToActivity(activityCode), 300);
  }

  private void scrollToActivity(String activityCode) {
    int position = adapter.findActivityPosition(activityCode);
    if (position != RecyclerView.NO_POSITION) {
      // The same scroller object is reused for each scroll, with only its target position reset.
      smoothScroller.setTargetPosition(position);
      list.getLayoutManager().startSmoothScroll(smoothScroller);
    }
  }

  public void setCurrentDay(Calendar day) {
    // Replacing the reference is what makes replies to earlier requests stale in loadShowDay.
    currentDay = day;
    refreshAll();
  }

  private void updateShowDay(ShowDay day) {
    showDay = day;
    // Loading a day discards any filters chosen for the previous day.
    filters = FilterSection.getDefaultShowFilters(day);
    adapter.setDayAndFilters(day, filters, getLifecycleActivity());
  }

  private void updateMonthHeader() {
    // The year is added to the month name only when it differs from the year of today.
    boolean isSameYear = Calendar.getInstance().get(Calendar.YEAR) == currentDay.get(Calendar.YEAR);
    String text = isSameYear ? DateFormat.formatMonthName(currentDay)
        : DateFormat.formatMonthYear(currentDay);
    month.setText(text);

    Calendar today = Calendar.getInstance();
    // Truncating to the 1st and going back one day gives the last day of the previous month.
    // Ceiling gives the 1st of the next month, and one day more gives its 2nd.
    Calendar previousMonthDay = DateUtils.truncate(currentDay, Calendar.MONTH);
    previousMonthDay.add(Calendar.DATE, -1);
    Calendar nextMonthDay = DateUtils.ceiling(currentDay, Calendar.MONTH);
    nextMonthDay.add(Calendar.DATE, 1);
    int monthsInAdvance =
        getLifecycleActivity().getResources().getInteger(R.integer.config_shows_months_in_advance);

    // Previous shows only when today is on or before the last day of the previous month. With
    // today on 10 April, it shows while viewing May (30 April) but not while viewing April (31
    // March).
    previousMonth.setVisibility(today.before(previousMonthDay) || DateUtils.isSameDay(today,
        previousMonthDay) ? View.VISIBLE : View.INVISIBLE);

    Calendar lastMonth = (Calendar) today.clone();
    lastMonth.add(Calendar.MONTH, monthsInAdvance);
    // With today on 10 April and a config value of 3, lastMonth is 10 July. Viewing June gives 2
    // July, before that date, so next shows. Viewing July gives 2 August, so next hides.
    nextMonth.setVisibility(nextMonthDay.before(lastMonth) ? View.VISIBLE : View.INVISIBLE);
  }

  private boolean hasParkHours() {
    // Requires a loaded day whose park hours exist and are not closed.
    return showDay != null && showDay.getParkHours() != null && !showDay.getParkHours().isClosed();
  }

  private boolean hasFeaturedShows() {
    return showDay != null && showDay.getNonCalendarFeatured().size() > 0;
  }

  private void showErrorView() {
    hideLoading();
    errorTitle.setText(R.string.shows_error_title);
    errorText.setText(R.string.shows_error_text);
    errorButton.setText(R.string.shows_error_button);
    errorIcon.setImageResource(R.drawable.shows_music_alt);
    errorView.setVisibility(View.VISIBLE);
    // The retry listener is set again each time the error view is shown, and retry reloads the
    // same currentDay.
    errorButton.setOnClickListener(this::onErrorRetry);
  }

  private void hideErrorView() {
    errorView.setVisibility(View.GONE);
  }

  private void showLoading() {
    // Hiding the error first means a retry never shows the error and loading views together.
    hideErrorView();
    loadingView.setVisibility(View.VISIBLE);
  }

  private void hideLoading() {
    loadingView.setVisibility(View.GONE);
  }

  private void hideStatusViews() {
    hideLoading();
    hideErrorView();
  }

  @Override public String getTitle() {
    return "Shows";
  }

  private void onAddActivityClicked(View view) {
    Object tag = view.getTag();
    // Rows whose tag is not a CalendarActivity are ignored.
    if (!(tag instanceof CalendarActivity)) {
      return;
    }
    CalendarActivity activity = (CalendarActivity) tag;

    Utils.openDetailsWithCalendar(getLifecycleActivity(), activity.getActivity(), activity);
  }

  private void onHfeActivityClicked(View view) {
    Object tag = view.getTag();
    // Only HFEActivity tags open the map. That activity is passed as the directions target.
    if (!(tag instanceof HFEActivity)) {
      return;
    }

    Intent intent = new Intent(getLifecycleActivity(), MapActivity.class);
    intent.putExtra("activityForDirections", ((HFEActivity) tag));
    startActivity(intent);
  }

  private void onCalendarActivityClicked(View view) {
    Object tag = view.getTag();
    if (tag == null || !(tag instanceof CalendarActivity)) {
      return;
    }

    CalendarActivity activity = (CalendarActivity) tag;
    // Adds the tagged calendar entry's underlying activity through AddsToList.
    addActivityToList(activity.getActivity(), true);
  }

  private void onLocationChanged(Location position) {
    // Each location update redraws every row of the list.
    adapter.notifyDataSetChanged();
  }
}
