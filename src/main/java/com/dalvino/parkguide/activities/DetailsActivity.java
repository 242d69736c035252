/*
 * Shows the detail screen for one park activity passed in through the launching intent. onCreate
 * reads the activity and an optional calendar entry, binds views, fills the content, then sets
 * which sections are visible. The activity object and the calendar entry are shared by every later
 * method. bindActivityData writes text and listeners, and updateVisibilities decides what is shown
 * and refreshes the alert, list and wait-time widgets. updateVisibilities runs again on resume,
 * after data syncs, after alert changes and after the schedule-alert screen returns.
 */
package com.dalvino.parkguide.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.extensions.NavigationUtilsKt;
import com.dalvino.parkguide.interfaces.AddsToList;
import com.dalvino.parkguide.interfaces.DataSyncListener;
import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.model.CalendarActivity;
import com.dalvino.parkguide.model.DietaryOption;
import com.dalvino.parkguide.model.HFEActivity;
import com.dalvino.parkguide.model.LinkAction;
import com.dalvino.parkguide.model.LooseArticlePolicy;
import com.dalvino.parkguide.model.MyList;
import com.dalvino.parkguide.model.WaitTime;
import com.dalvino.parkguide.model.WebViewConfig;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Info;
import com.dalvino.parkguide.service.PositionManager;
import com.dalvino.parkguide.service.ScheduleAlertManager;
import com.dalvino.parkguide.service.WaitTimeAlertManager;
import com.dalvino.parkguide.utils.MyLog;
import com.dalvino.parkguide.utils.UIUtils;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.views.CardViewHolder;
import com.dalvino.parkguide.views.HeightRequirementView;
import com.dalvino.parkguide.R;
import com.dalvino.parkguide.utils.Alerts;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddsToListDefaults;

/**
 * Screen that can add its activity to a user list (AddsToList) and that is told when data syncs
 * (DataSyncListener). The list behaviour is passed on to AddsToListDefaults.
 */
public class DetailsActivity extends BaseActivity implements AddsToList, DataSyncListener {
    @BindView(R.id.detailsRootView)
    public View rootView;
    @BindView(R.id.detailsBackButton)
    public ImageButton backButton;
    @BindView(R.id.detailsImage)
    public ImageView image;
    @BindView(R.id.detailsScrollView)
    public ScrollView scrollView;

    @BindView(R.id.cardHeightRequirement)
    public HeightRequirementView cardHeightRequirement;

    @BindView(R.id.cardRideStatusImage)
    public ImageView cardRideStatusImage;
    @BindView(R.id.cardRideWaitTime)
    public View cardRideWaitTime;
    @BindView(R.id.cardRideWaitTimeValue)
    public TextView cardRideWaitTimeValue;

    @BindView(R.id.detailsTypesPrimary)
    public View typesPrimary;
    @BindView(R.id.detailsTypePrimary)
    public TextView typePrimary;
    @BindView(R.id.detailsTypesSecondary)
    public View typesSecondary;
    @BindView(R.id.detailsTypesSecondaryHolder)
    public LinearLayout typesSecondaryHolder;

    @BindView(R.id.detailsTitle)
    public TextView title;
    @BindView(R.id.detailsHeight)
    public TextView height;
    @BindView(R.id.detailsTimes)
    public TextView times;
    @BindView(R.id.detailsTimesRow)
    public LinearLayout timesRow;
    @BindView(R.id.detailsDuration)
    public TextView duration;
    @BindView(R.id.detailsDates)
    public TextView dates;
    @BindView(R.id.detailsLocation)
    public TextView location;
    @BindView(R.id.detailsDescription)
    public TextView description;
    @BindView(R.id.detailsDescriptionReadMore)
    public Button descriptionReadMore;
    @BindView(R.id.detailsGetDirections)
    public Button getDirections;
    @BindView(R.id.detailsViewOnMap)
    public Button viewOnMap;
    @BindView(R.id.detailsFastPassButton)
    public Button fastPassButton;
    @BindView(R.id.detailsLooseArticlePolicies)
    public LinearLayout looseArticlePolicies;
    @BindView(R.id.detailsAddToList)
    public ImageButton addToList;
    @BindView(R.id.detailsDiningCategories)
    public TextView diningCategories;
    @BindView(R.id.detailsDietaryOptionsHolder)
    public LinearLayout dietaryOptions;
    @BindView(R.id.detailsVideoHolder)
    public View videoHolder;
    @BindView(R.id.detailsVideoImage)
    public ImageView videoImage;
    @BindView(R.id.detailsVideoButton)
    public ImageButton videoButton;
    @BindView(R.id.detailsLinksHolder)
    public LinearLayout linksHolder;
    @BindView(R.id.detailsWaitTimeAlertButton)
    public Button waitTimeAlertButton;
    @BindView(R.id.detailsScheduleAlertButton)
    public Button scheduleAlertButton;

    @BindView(R.id.cardRideWaitTimeMin)
    public TextView waitTimeMin;
    @BindView(R.id.cardRideTrainScheduleNext)
    public TextView waitTimeScheduleNext;
    @BindView(R.id.cardRideTrainScheduleValue)
    public TextView waitTimeScheduleValue;

    @BindView(R.id.commerceCTA)
    public View commerceCTA;

    /**
     * The activity being shown. onCreate finishes the screen when this can't be read, so every
     * later method can use it without a null check.
     */
    public HFEActivity activity;
    /**
     * Optional calendar entry. It comes from the "calendarActivity" extra or is built from an open
     * scheduled wait time, and it stays null when neither exists. It drives the times row, the
     * schedule alert and the "scheduled" flag used when adding to a list.
     */
    public CalendarActivity calendarActivity;
    /**
     * Read-more toggle state that onReadMoreClicked flips: false means the description is limited
     * to 3 lines.
     */
    public boolean descriptionExpanded = false;

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after super.onCreate, no views are set up and no
        // listener is registered.
        if (isFinishing()) return;

        // Android needs window features requested before setContentView; requesting them later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_details);
        // Must follow setContentView, because the bound views are looked up in the layout that was
        // just inflated.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        // Without an "activity" extra there is nothing to show, so the screen closes before any
        // view is read.
        if (bundle == null || !bundle.containsKey("activity")) {
            finish();
            return;
        }

        this.activity = (HFEActivity) bundle.getSerializable("activity");

        if (this.activity == null) {
            finish();
            return;
        }

        if (bundle.containsKey("calendarActivity")) {
            this.calendarActivity = (CalendarActivity) bundle.getSerializable("calendarActivity");
        }

        if (this.calendarActivity == null) {
            WaitTime waitTime = activity.getScheduledActivityWaitTime();
            if (waitTime != null && waitTime.isOpen()) {
                this.calendarActivity = waitTime.toFakeCalendarActivity(this.activity);
            }
        }

        // Content is bound before visibility is set. The layout listener is attached last so it
        // measures the description text that was just set.
        bindActivityData();
        updateVisibilities();
        setupDescriptionLayoutListener();

        // From here on, onDataSynced refreshes this screen when wait-time, restaurant or
        // train-schedule data changes.
        Info.getInstance().addDataSyncListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds again on return from another screen, where alerts or list membership may have
        // changed.
        bindActivityData();
        updateVisibilities();
    }

    /**
     * Shows or hides each section from the activity's data and refreshes the add-to-list icon,
     * both alert buttons, the wait-time card and the purchase banner. It only changes state and
     * listeners, so it can be called repeatedly.
     */
    public final void updateVisibilities() {
        height.setVisibility((activity.hasCompanionData() ? View.VISIBLE : View.GONE));
        // The times row is hidden when there is no calendar entry, when the entry is all-day, or
        // when it has no hours.
        timesRow.setVisibility(calendarActivity == null|| calendarActivity.isAllDayEvent() || !calendarActivity.hasHours() ? View.GONE : View.VISIBLE);
        duration.setVisibility((activity.getDuration().isEmpty() ? View.GONE : View.VISIBLE));
        dates.setVisibility((activity.hasDates() ? View.VISIBLE : View.GONE));
        location.setVisibility(activity.hasLocationText() ? View.VISIBLE : View.GONE);
        description.setVisibility((activity.hasDescription() ? View.VISIBLE : View.GONE));
        // Shown whenever there is a description. The layout listener later hides it if the text
        // fits without an ellipsis.
        descriptionReadMore.setVisibility((activity.hasDescription() ? View.VISIBLE : View.GONE));

        // Map data counts when the activity has a location, or when it is a show with coordinates.
        // Example: a show with coordinates but no location still qualifies.
        boolean locationData = activity.hasLocation() || (activity.isShow() && activity.hasCoordinates());
        // Directions also need location services turned on, while View on map needs only the data.
        boolean showGetDirections = PositionManager.isLocationEnabled(this) && locationData;
        getDirections.setVisibility((showGetDirections ? View.VISIBLE : View.GONE));

        viewOnMap.setVisibility((locationData ? View.VISIBLE : View.GONE));

        looseArticlePolicies.setVisibility((activity.hasLooseArticlePolicies()) ? View.VISIBLE : View.GONE);
        fastPassButton.setVisibility((activity.hasFastPass()) ? View.VISIBLE : View.GONE);
        diningCategories.setVisibility((activity.hasDiningCategories()) ? View.VISIBLE : View.GONE);
        dietaryOptions.setVisibility((activity.hasDietaryOptions()) ? View.VISIBLE : View.GONE);
        videoHolder.setVisibility((activity.hasVideo()) ? View.VISIBLE : View.GONE);
        linksHolder.setVisibility((activity.hasLinks()) ? View.VISIBLE : View.GONE);

        updateAddToListButton();
        setupWaitTimeAlertButton();
        setupScheduleAlertButton();

        // Lets CardViewHolder fill the shared wait-time card views (height requirement, status
        // image, wait value, minutes, train schedule) for this activity.
        CardViewHolder.updateWaitTime(activity, cardHeightRequirement, cardRideStatusImage, cardRideWaitTime, cardRideWaitTimeValue, waitTimeMin, waitTimeScheduleValue, waitTimeScheduleNext);

        boolean shouldShowFastPass = Info.getInstance().shouldShowUpsellBanner() && activity.hasFastPass();
        // The banner appears only when upsell is enabled and the activity has a fast pass.
        commerceCTA.setVisibility(shouldShowFastPass ? View.VISIBLE : View.GONE);
    }

    public final void setupScheduleAlertButton() {
        // The button is hidden when the activity says no schedule alert applies to the current
        // calendar entry. Text, icon and listener are set only when it is shown.
        scheduleAlertButton.setVisibility(activity.shouldShowScheduleAlertOption(calendarActivity) ? View.VISIBLE : View.GONE);
        if (activity.shouldShowScheduleAlertOption(calendarActivity)) {
            boolean setAlert = ScheduleAlertManager.getInstance().hasAlertForActivityDay(activity.getId(), calendarActivity);
            // The same button reads "alert on" or "set alert" depending on whether an alert exists
            // for this activity's day.
            int alertText = setAlert ? R.string.alerts_alert_on : R.string.alerts_set_alert;
            scheduleAlertButton.setText(getString(alertText).toUpperCase());

            int res = setAlert ? R.drawable.icons_alert_on : R.drawable.icons_alert;
            Drawable background = ResourcesCompat.getDrawable(getResources(), res, null);
            scheduleAlertButton.setCompoundDrawablesWithIntrinsicBounds(background, null, null, null);

            scheduleAlertButton.setOnClickListener(this::onScheduleAlertClicked);
        }
    }

    public final void onScheduleAlertClicked(View view) {
        Intent intent = new Intent(DetailsActivity.this, ScheduleAlertActivity.class);
        intent.putExtra("activity", activity);
        intent.putExtra("calendarActivity", calendarActivity);
        // Request code 501 is the one onActivityResult checks to show the returned toast and
        // refresh.
        startActivityForResult(intent, 501);
    }

    public final void setupVideo() {
        // The black drawable is the fallback image for the video thumbnail.
        UIUtils.loadImage(activity.getAppVideoThumbnail(), R.drawable.black, videoImage);
        videoButton.setOnClickListener(this::onVideoClicked);
    }

    public final void setupWaitTimeAlertButton() {
        waitTimeAlertButton.setVisibility(activity.shouldShowWaitTimeAlertOption() ? View.VISIBLE : View.GONE);
        if (activity.shouldShowWaitTimeAlertOption()) {

            // The label and icon follow whether a valid wait-time alert already exists for this
            // activity.
            boolean setAlert = WaitTimeAlertManager.getInstance().hasValidAlert(activity.getId());
            int alertText = setAlert ? R.string.alerts_alert_on : R.string.alerts_set_alert;
            waitTimeAlertButton.setText(getString(alertText).toUpperCase());

            int res = setAlert ? R.drawable.icons_alert_on : R.drawable.icons_alert;
            Drawable background = ResourcesCompat.getDrawable(getResources(), res, null);
            waitTimeAlertButton.setCompoundDrawablesWithIntrinsicBounds(background, null, null, null);

            waitTimeAlertButton.setOnClickListener(this::onWaitTimeAlertClicked);
        }
    }

    public final void onWaitTimeAlertClicked(View view) {
        // Works as a toggle: an existing alert is removed at once, and a new one needs
        // confirmation in a prompt.
        if (WaitTimeAlertManager.getInstance().hasValidAlert(activity.getId())) {
            WaitTimeAlertManager.getInstance().removeAlert(activity.id);
            updateVisibilities(); // refresh button text
        } else {
            String text = String.format(getString(R.string.alerts_alert_set_text), activity.getTitle(),
                    activity.getWaitTimeAlertMinValue());
            // The confirm callback returns Unit.INSTANCE because the prompt takes a function
            // returning Unit. Cancel has no action.
            Alerts.INSTANCE.showPrompt(this, getString(R.string.alerts_alert_set_title), text, getString(R.string.generic_ok), getString(R.string.generic_cancel), () -> {
                setWaitTimeAlert(null, 0);
                return Unit.INSTANCE;
            }, null);
        }
    }

    /**
     * Adds the wait-time alert, tells the user with a toast, and refreshes the screen so the
     * button shows "alert on".
     */
    private void setWaitTimeAlert(DialogInterface dialog, int which) {
        WaitTimeAlertManager.getInstance().addAlert(activity);

        String confirmationToast = String.format(getString(R.string.alerts_alert_set_toast), activity.getTitle());
        UIUtils.showToast(this, confirmationToast);

        updateVisibilities(); // refresh button text and state
    }

    public final void setupFastPassButton() {
        int icon = activity.getFastPassIcon();
        // An icon of 0 means no resource, so the button keeps its default drawables and only gets
        // text and a click action.
        if (icon != 0) {
            Drawable drawable = getResources().getDrawable(icon);
            Drawable nextArrow = getResources().getDrawable(R.drawable.arrow_red_small);
            fastPassButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, nextArrow, null);
        }
        fastPassButton.setText(activity.getFastPassLinkText());
        fastPassButton.setOnClickListener(this::onFastPassClicked);
    }

    public final void setupDescriptionLayoutListener() {
        // Whether the text is ellipsized is known only after layout, so the check waits for a
        // global layout pass.
        description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                descriptionReadMore.setVisibility(UIUtils.isEllipsized(description) ? View.VISIBLE : View.GONE);
                // The listener removes itself so the check runs once. Later toggles are handled by
                // onReadMoreClicked.
                description.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void pressedAddToList(View view) {
        // An item added from here counts as scheduled when it has a calendar entry or is a show.
        addActivityToList(this.activity, this.calendarActivity != null || this.activity.isShow());
    }

    public final void bindActivityData() {
        ActivityList activityList = activity.getActivityList();
        // With no activity list, the primary type label is empty instead of null.
        typePrimary.setText(activityList == null ? "" : activityList.getTitle());
        populateTypes();

        title.setText(activity.getTitle());
        height.setText(activity.getCompanionData());

        // Start hours are written only when the calendar entry has hours, matching the times row
        // visibility rule.
        if (calendarActivity != null && calendarActivity.hasHours()) {
            times.setText(calendarActivity.getStartHours(this));
        }

        duration.setText(activity.getDuration());
        dates.setText(activity.getSeasonalDatesWithTitle(this));
        location.setText(activity.getLocationText());
        description.setText(activity.getDescription());

        viewOnMap.setOnClickListener(this::onViewOnMapClicked);
        descriptionReadMore.setOnClickListener(this::onReadMoreClicked);
        getDirections.setOnClickListener(this::onGetDirectionsClicked);
        backButton.setOnClickListener(this::onBackClicked);

        activity.loadImageInto(image, false, false);

        addToList.setOnClickListener(this::pressedAddToList);

        // The optional sections are filled only when their data exists, and updateVisibilities
        // hides the empty ones.
        if (activity.hasLooseArticlePolicies()) {
            populateLooseArticlePolicies();
        }

        if (activity.hasFastPass()) {
            setupFastPassButton();
        }

        diningCategories.setText(activity.getDiningCategoriesAsString());

        if (activity.hasDietaryOptions()) {
            populateDietaryOptions();
        }

        if (activity.hasVideo()) {
            setupVideo();
        }

        if (activity.hasLinks()) {
            populateLinks();
        }

        commerceCTA.setOnClickListener(this::onCommerceClicked);
    }

    public final void onCommerceClicked(View view) {
        NavigationUtilsKt.purchase(this, "details");
    }

    public final void onFastPassClicked(View view) {
        // While upsell is enabled, the fast-pass button opens the purchase flow instead of the
        // fast-pass link.
        if (Info.getInstance().shouldShowUpsellBanner()) {
            NavigationUtilsKt.purchase(this, "details");
        } else {
            // Opens the activity's fast-pass URL in the app's web view, with an empty first config
            // value.
            WebViewConfig config = new WebViewConfig("", activity.getFastPassLinkUrl());
            Utils.openWebView(this, config);
        }
    }

    public final void populateTypes() {
        ArrayList<String> types = activity.getType();

        // With no types, the secondary row is hidden and its old chips are left in place.
        if (activity.hasNoTypes()) {
            typesSecondary.setVisibility(View.GONE);
            return;
        }

        typesSecondary.setVisibility(View.VISIBLE);
        // Cleared first because this runs on every bindActivityData, including on each resume, so
        // chips would otherwise pile up.
        typesSecondaryHolder.removeAllViews();

        if (types != null) {
            // Shows at most four types. Example: six types give four chips, and two give two.
            for (int i = 0; i < Math.min(4, types.size()); i++) {
                // Inflated without attaching so the holder's layout params apply, then added on
                // the next line.
                TextView type = (TextView) LayoutInflater.from(this).inflate(R.layout.details_secondary_type, typesSecondaryHolder, false);
                type.setText(types.get(i));
                typesSecondaryHolder.addView(type);
            }
        }
    }

    public final void populateLooseArticlePolicies() {
        // Cleared so repeated binding doesn't duplicate the policy rows.
        looseArticlePolicies.removeAllViews();
        List<LooseArticlePolicy> policies = activity.getLooseArticlesPolicies();
        if (policies != null && policies.size() > 0) {

            for (LooseArticlePolicy policy : activity.getLooseArticlesPolicies()) {
                View root = LayoutInflater.from(this).inflate(R.layout.details_loose_article_policy, looseArticlePolicies, false);
                looseArticlePolicies.addView(root);
                TextView titleView = (TextView) root.findViewById(R.id.detailsLooseArticlePolicyTitle);
                TextView textView = (TextView) root.findViewById(R.id.detailsLooseArticlePolicyText);

                titleView.setText(policy.title);
                textView.setText(policy.getBody());

                // A policy with an empty title shows its body only.
                if (policy.title.isEmpty()) {
                    titleView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void populateLinks() {
        linksHolder.removeAllViews();
        List<LinkAction> links = activity.getLinks();
        if (links != null && links.size() > 0) {

            // One header row goes before the link rows. It is added only when there is at least
            // one link.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.cell_info_group, linksHolder, false);
            textView.setText(R.string.details_additional_information_header);
            linksHolder.addView(textView);

            for (LinkAction link : activity.getLinks()) {
                LinearLayout linkLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.cell_info_row, linksHolder, false);
                TextView linkLabel = (TextView) linkLayout.findViewById(R.id.infoItemTitle);
                linkLabel.setText(link.getLinkText());
                // The row carries its LinkAction as a tag, which is how onLinkClicked finds the
                // link to run.
                linkLayout.setTag(link);
                linkLayout.setOnClickListener(this::onLinkClicked);
                linksHolder.addView(linkLayout);
            }
        }
    }

    public final void onLinkClicked(View view) {
        LinkAction link = (LinkAction) view.getTag();
        link.performAction(this, "details_tapped_link");
    }

    public final void populateDietaryOptions() {
        dietaryOptions.removeAllViews();

        List<DietaryOption> options = activity.getDietaryRestrictions();
        if (options != null && options.size() > 0) {

            for (DietaryOption option : options) {
                int icon = option.getIcon();
                // Options with no icon resource (0) are skipped, so the row may show fewer icons
                // than options.
                if (icon != 0) {
                    ImageView view = new ImageView(this);
                    view.setImageResource(icon);

                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // The end margin sets the spacing between the dietary icons.
                    params.setMarginEnd(
                            getResources().getDimensionPixelSize(R.dimen.details_dietary_option_margin_right)
                    );


                    dietaryOptions.addView(view, params);
                }
            }

        }
    }

    public final void onGetDirectionsClicked(View view) {
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("activityForDirections", this.activity);
        startActivity(intent);
    }

    /**
     * Switches between a 3-line limit and an unlimited one, and swaps the button label and
     * plus/minus icon to match.
     */
    public final void onReadMoreClicked(View view) {
        int maxLines;
        if (descriptionExpanded) {
            descriptionReadMore.setText(R.string.details_readmore);
            descriptionReadMore.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.read_more_plus), null, null, null);
            maxLines = 3;
            descriptionExpanded = false;
        } else {
            // effectively no line limit
            maxLines = 9999;
            descriptionReadMore.setText(R.string.details_readless);
            descriptionReadMore.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, R.drawable.read_more_minus), null, null, null);
            descriptionExpanded = true;
        }

        description.setMaxLines(maxLines);
        if (descriptionExpanded) {
            // On expand, the scroll view moves to the top of the description so the full text
            // starts in view.
            scrollView.smoothScrollTo(0, description.getTop());
        }
    }

    public final void onViewOnMapClicked(View view) {
        // Checks the same map-data rule as updateVisibilities, so a tap does nothing when there is
        // no location data.
        boolean locationData = activity.hasLocation() || (activity.isShow() && activity.hasCoordinates());
        if (locationData) {
            Analytics.Builder analytics = Analytics.Builder.forEvent("view_on_map");
            analytics.withString("id", activity.getId());
            analytics.withString("title", activity.getTitle());
            analytics.send();

            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("activityForDirections", this.activity);
            // The "viewOnMap" flag marks this intent as different from Get directions, which sends
            // the same activity extra without it.
            intent.putExtra("viewOnMap", true);
            startActivity(intent);
        }
    }

    public final void onBackClicked(View view) {
        finish();
    }

    public final void onVideoClicked(View view) {
        Utils.openVideo(this, activity.getAppVideoUrl());
    }

    public void updateAddToListButton() {
        // The icon shows whether the activity is already in any list.
        addToList.setImageResource(MyList.isActivityInAnyList(activity) ? R.drawable.my_list_addto_list_added_lg : R.drawable.my_list_addto_list_lg);
    }

    @Override
    public void refreshList() {
        updateAddToListButton();
    }

    @Override
    public String getScreenName() {
        return "ActivityDetails";
    }

    @Override
    public void onDataSynced(String type) {
        // Only wait, restaurant and trainSchedule syncs refresh the screen; other types are
        // ignored.
        if (type.equals("wait") || type.equals("restaurant") || type.equals("trainSchedule")) {
            MyLog.log("Got sync notification for wait times / closed status / train schedule, refreshing details view");
            updateVisibilities();
        }
    }

    @Override
    public void addActivityToList(HFEActivity activity, boolean scheduled) {
        // The list logic lives in AddsToListDefaults, which receives this screen as the host.
        AddsToListDefaults.addActivityToList(this, activity, scheduled);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AddsToListDefaults.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public Activity getHostActivity() {
        return AddsToListDefaults.getHostActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A 501 result that is not OK goes to the else branch and is handled by
        // handleActivityResult. An OK result shows the returned "toast" extra, if there is one,
        // then refreshes the alert buttons.
        if (requestCode == 501 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String toast = data.getStringExtra("toast");
                if (toast != null) {
                    UIUtils.showToast(this, toast);
                }
            }
            updateVisibilities();
        } else {
            handleActivityResult(requestCode, resultCode, data);
        }
    }

}
