package com.dalvino.parkguide.activities;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.R;

public class TutorialActivity extends BaseActivity {

    @BindView(R.id.mapSearch)
    public ToggleButton search;
    @BindView(R.id.tutorialSkip)
    public Button skipButton;
    @BindView(R.id.tutorialGotIt)
    public Button gotItButton;

    @BindView(R.id.tutorialView)
    public View layout;

    @BindView(R.id.arrowFilters)
    public View arrowFilter;
    @BindView(R.id.arrowListHorizontal)
    public View arrowListHorizontal;
    @BindView(R.id.arrowListVertical)
    public View arrowListVertical;
    @BindView(R.id.arrowSearchHorizontal)
    public View arrowSearchHorizontal;
    @BindView(R.id.arrowSearchVertical)
    public View arrowSearchVertical;

    @BindView(R.id.tutorialMessage)
    public TextView message;

    public MenuItem filterMenuItem = null;
    public MenuItem listMenuItem = null;
    /**
     * Tab bar height from the "tabBarHeight" extra, or 0 when absent; it is added to pixel
     * dimensions, so it is treated as pixels.
     */
    public int tity = 0;
    /**
     * Steps 0 to 2 have content; reaching 3 finishes the activity.
     */
    public int tutorialStep = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tity = extras.getInt("tabBarHeight", 0);
            extras.getInt("searchY", 0);
        }

        Resources resources = getResources();
        // this is our new search view, I'm usign Margins instead of TopMargin + Height because
        // Android bottom margin is from the bottom of the screen
        search.setEnabled(false);
        // bottomMargin = tity + whereami_margin_bottom, plus whereami_size + whereami_margin_top
        // inside a geofence. Example: tity 150 with dimensions 16, 56 and 8 gives 166 outside a
        // geofence and 230 inside one.
        int searchBottomMargin = tity + resources.getDimensionPixelSize(R.dimen.map_whereami_margin_bottom);
        if (PositionManager.isCurrentlyInGeofence()) {
            // CurrentLocationFAB will be shown probably, shift the search upwards
            searchBottomMargin += resources.getDimensionPixelSize(R.dimen.map_whereami_size) + resources.getDimensionPixelSize(R.dimen.map_whereami_margin_top);
        }
        // The params object is changed in place during onCreate, before the first layout pass
        // reads it.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) search.getLayoutParams();
        params.bottomMargin = searchBottomMargin;

        // background
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {
                    ContextCompat.getColor(this, R.color.tutorial_background_black_transparent),
                    ContextCompat.getColor(this, R.color.tutorial_background_black_transparent),
                    ContextCompat.getColor(this, R.color.tutorial_background_black_transparent),
                    ContextCompat.getColor(this, R.color.tutorial_background_black_transparent),
                    ContextCompat.getColor(this, R.color.tutorial_background_black)
                });

        // Apply new gradient background
        layout.setBackground(gd);
        // The five stops are evenly spaced and the first four are the translucent colour, so the
        // background only darkens to the opaque colour over the last quarter of the height.
        setTitle("");
    }

    /**
     * Keeps the filter and list items so the steps can swap their icons. The filter icon starts
     * highlighted, which matches step 0; the null checks in showCurrentStep cover the time before
     * these items are stored.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Display the options menu and show the filter and map icons
        menu.clear();
        getMenuInflater().inflate(R.menu.map, menu);
        for (int i=0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == R.id.mapMenuFilter) {
                filterMenuItem = item;
                item.setIcon(R.drawable.icons_nav_filter_white);
            }
            if (item.getItemId() == R.id.mapMenuList) {
                listMenuItem = item;
                item.setIcon(R.drawable.icons_nav_list_transparent);
            }
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The current step is redrawn each time the activity becomes visible again.
        showCurrentStep();
    }

    @OnClick(R.id.tutorialGotIt)
    public void pressedGotIt() {
        // Example: at step 2, a tap makes the step 3, which is above 2, so the tutorial finishes.
        tutorialStep++;
        if (tutorialStep > 2) {
            pressedSkip(); // finish
        } else {
            showCurrentStep();
        }
    }

    @OnClick(R.id.tutorialSkip)
    public void pressedSkip() {
        finish();
    }

    @Override
    public String getScreenName() {
        return "MapTutorial";
    }

    /**
     * Every highlight is first reset to dimmed or hidden, and then only the current step's
     * elements are turned on. Step 2 also hides the skip button, which is never shown again
     * because the step only increases.
     */
    public void showCurrentStep() {
        if (filterMenuItem != null) {
            filterMenuItem.setIcon(R.drawable.icons_nav_filter_transparent);
        }
        if (listMenuItem != null) {
            listMenuItem.setIcon(R.drawable.icons_nav_list_transparent);
        }

        search.setVisibility(View.INVISIBLE);
        for (View v : new View[]{arrowFilter, arrowListHorizontal, arrowListVertical, arrowSearchHorizontal, arrowSearchVertical}) {
            v.setVisibility(View.INVISIBLE);
        }

        switch (tutorialStep) {
            case 0:
                if (filterMenuItem != null) {
                    filterMenuItem.setIcon(R.drawable.icons_nav_filter_white);
                }
                arrowFilter.setVisibility(View.VISIBLE);
                message.setText(R.string.tutorial_filters);
                break;
            case 1:
                if (listMenuItem != null) {
                    listMenuItem.setIcon(R.drawable.icons_nav_list_white);
                }
                arrowListHorizontal.setVisibility(View.VISIBLE);
                arrowListVertical.setVisibility(View.VISIBLE);
                message.setText(R.string.tutorial_list);
                break;
            case 2:
                search.setVisibility(View.VISIBLE);
                arrowSearchHorizontal.setVisibility(View.VISIBLE);
                arrowSearchVertical.setVisibility(View.VISIBLE);
                message.setText(R.string.tutorial_search);
                // Skip isn't needed on the last step
                skipButton.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
