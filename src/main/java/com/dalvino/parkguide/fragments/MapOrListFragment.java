/*
 * Shared search-result handling for the map and list screens. Subclasses hand over their toast
 * container, result label, action button and search toggle through the DisplaysSearchResults
 * getters. setUpSearchViews wires them, showSearchResults fills and shows the toast, and
 * clearSearch hides it. The host TabsActivity is found through the container view's context, so
 * nothing reaches it before the views exist, and each showing or clearing path ends with
 * updateCommerceCta so the subclass can hide or restore its banner.
 */
package com.dalvino.parkguide.fragments;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalvino.parkguide.activities.TabsActivity;
import com.dalvino.parkguide.interfaces.DisplaysSearchResults;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.R;

import java.util.List;

public abstract class MapOrListFragment extends BaseFragment implements DisplaysSearchResults {

    private void onToastClicked(View v) {
        final TabsActivity activity = getTabsActivity();

        if (activity != null) {
            activity.clearSearch();
        }
    }

    private void onSearchButtonClicked(ToggleButton searchButton, View v) {
        // The toggle is unchecked straight away; it only shows as checked once showSearchResults
        // displays results.
        searchButton.setChecked(false);
        final TabsActivity activity = getTabsActivity();
        if (activity != null) {
            activity.startSearch();
        }
    }

    public TabsActivity getTabsActivity() {
        // Stays null while the container view is unbound or its context is not a TabsActivity;
        // every caller in this class checks for that.
        TabsActivity mainActivity = null;

        View container = getContainerView();
        if (container != null) {
            final Context context = container.getContext();
            if (context instanceof TabsActivity) {
                mainActivity = (TabsActivity) context;
            }
        }

        return mainActivity;
    }

    public void setUpSearchViews() {
        final View toast = getContainerView();
        final Button toastButton = getActionButton();
        final ToggleButton searchButton = getToggleButton();

        final TabsActivity activity = getTabsActivity();

        // Restores the toast for a search still active in the host, for example when this fragment
        // starts again; otherwise the toast is hidden.
        if (activity != null && activity.isSearching()) {
            showSearchResults(activity.getSearchText(), activity.getSearchResults());
        } else {
            toast.setVisibility(View.GONE);
        }

        toastButton.setOnClickListener((v) -> onToastClicked(v));
        searchButton.setOnClickListener((v) -> onSearchButtonClicked(searchButton, v));

        if (this instanceof ParkMapFragment) {
            ParkMapFragment fragment = (ParkMapFragment) this;
            // The map hides the search toggle while it is showing directions to an activity.
            getToggleButton().setVisibility(fragment.activityForDirections == null ? View.VISIBLE : View.GONE);
        }
    }

    public abstract void updateCommerceCta();

    public void clearSearch() {
        final View toast = getContainerView();
        final ToggleButton searchButton = getToggleButton();

        // The views may be unbound here; the banner is rechecked either way.
        if (toast != null && searchButton != null) {
            toast.setVisibility(View.GONE);
            searchButton.setChecked(false);
        }

        updateCommerceCta();
    }

    public void showSearchResults(String searchText, List<HFEActivity> searchResults) {
        View toast = getContainerView();
        TextView toastText = getResultTextView();
        ToggleButton searchButton = getToggleButton();

        final TabsActivity activity = getTabsActivity();

        if (activity == null) {
            return;
        }

        // Made visible before updateCommerceCta runs at the end, so the banner check sees the
        // toast and hides the banner.
        toast.setVisibility(View.VISIBLE);
        int resultCount = searchResults.size();

        final Context context = this.getContext();

        if (context != null) {
            String toastMessage;
            String errorMessage = "";
            int allActivitiesCount = activity.getActivities().size();
            if (allActivitiesCount != resultCount) {
                int filteredOutCount = resultCount - allActivitiesCount;
                resultCount = allActivitiesCount;

                String errorMessageRaw = context.getString(
                        filteredOutCount == 1
                                ? R.string.search_results_filtered_out_singular
                                : R.string.search_results_filtered_out_plural);
                errorMessage = " " + String.format(errorMessageRaw, filteredOutCount);
            }

            // Singular or plural wording follows the final count, then the count and search text
            // fill the format, and any filtered-out note is appended after it.
            String toastMessageRaw = context.getString(resultCount == 1
                    ? R.string.search_results_toast_singular
                    : R.string.search_results_toast_plural);
            toastMessage = String.format(toastMessageRaw, resultCount, searchText) + errorMessage;
            // The message is parsed as HTML, so markup in the string resources is rendered.
            toastText.setText(Html.fromHtml(toastMessage));
        }

        searchButton.setChecked(true);

        updateCommerceCta();
    }
}
